/*
 * Builds only the smallest QR symbol: 21 modules, level L and a fixed mask 0. It renders the
 * symbol at 6 pixels per module with a 4-module white border and returns the PNG bytes. General QR
 * encoders choose a larger version when the data needs it and pick the mask by penalty score;
 * here, text over 17 bytes throws instead.
 */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * A QR code (version 1, error correction L, byte mode, mask 0) of a short text (up to 17 bytes) as a PNG, for the
 * check-in codes of the activities: what a phone scans to check in.
 */
final class QrCode {
    private static final int N = 21;

    static byte[] png(String text) {
        boolean[][] dark = new boolean[N][N], fixed = new boolean[N][N];
        for (int i = 0; i < N; i++) {
            set(dark, fixed, 6, i, i % 2 == 0);
            set(dark, fixed, i, 6, i % 2 == 0);
        }
        finder(dark, fixed, 3, 3);
        finder(dark, fixed, N - 4, 3);
        finder(dark, fixed, 3, N - 4);
        int data = 1 << 3; // level L (01), mask 0
        int rem = data;
        for (int i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) set(dark, fixed, 8, i, bit(bits, i));
        set(dark, fixed, 8, 7, bit(bits, 6));
        set(dark, fixed, 8, 8, bit(bits, 7));
        set(dark, fixed, 7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) set(dark, fixed, 14 - i, 8, bit(bits, i));
        for (int i = 0; i < 8; i++) set(dark, fixed, N - 1 - i, 8, bit(bits, i));
        for (int i = 8; i < 15; i++) set(dark, fixed, 8, N - 15 + i, bit(bits, i));
        set(dark, fixed, 8, N - 8, true);

        byte[] codewords = codewords(text.getBytes(StandardCharsets.UTF_8));
        int k = 0;
        for (int right = N - 1; right >= 1; right -= 2) {
            if (right == 6) right = 5;
            for (int vert = 0; vert < N; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j, y = ((right + 1) & 2) == 0 ? N - 1 - vert : vert;
                    if (fixed[y][x] || k >= codewords.length * 8) continue;
                    dark[y][x] = bit(codewords[k >>> 3], 7 - (k & 7)) ^ ((x + y) % 2 == 0);
                    k++;
                }
            }
        }
        int scale = 6, size = (N + 8) * scale;
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int mx = x / scale - 4, my = y / scale - 4;
                boolean on = mx >= 0 && my >= 0 && mx < N && my < N && dark[my][mx];
                img.setRGB(x, y, on ? 0x000000 : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** 19 data codewords (mode, count, bytes, terminator, padding) followed by their 7 error correction codewords. */
    private static byte[] codewords(byte[] text) {
        if (text.length > 17) throw new IllegalArgumentException("too long for a version 1 code");
        byte[] all = new byte[26];
        int[] pos = {0};
        append(all, pos, 0b0100, 4);
        append(all, pos, text.length, 8);
        for (byte b : text) append(all, pos, b & 0xff, 8);
        append(all, pos, 0, Math.min(4, 19 * 8 - pos[0]));
        pos[0] = (pos[0] + 7) / 8 * 8;
        for (int pad = 0xEC; pos[0] < 19 * 8; pad ^= 0xEC ^ 0x11) append(all, pos, pad, 8);
        byte[] divisor = new byte[7];
        divisor[6] = 1;
        int root = 1;
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 7; j++) {
                divisor[j] = (byte) multiply(divisor[j] & 0xff, root);
                if (j + 1 < 7) divisor[j] ^= divisor[j + 1];
            }
            root = multiply(root, 2);
        }
        byte[] ec = new byte[7];
        for (int i = 0; i < 19; i++) {
            int factor = (all[i] ^ ec[0]) & 0xff;
            System.arraycopy(ec, 1, ec, 0, 6);
            ec[6] = 0;
            for (int j = 0; j < 7; j++) ec[j] ^= (byte) multiply(divisor[j] & 0xff, factor);
        }
        System.arraycopy(ec, 0, all, 19, 7);
        return all;
    }

    private static void append(byte[] buf, int[] pos, int value, int len) {
        for (int i = len - 1; i >= 0; i--, pos[0]++) if (((value >>> i) & 1) != 0) buf[pos[0] >>> 3] |= (byte) (0x80 >>> (pos[0] & 7));
    }

    private static int multiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    private static void finder(boolean[][] dark, boolean[][] fixed, int cx, int cy) {
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int d = Math.max(Math.abs(dx), Math.abs(dy)), x = cx + dx, y = cy + dy;
                if (x >= 0 && x < N && y >= 0 && y < N) set(dark, fixed, x, y, d != 2 && d != 4);
            }
        }
    }

    private static void set(boolean[][] dark, boolean[][] fixed, int x, int y, boolean on) {
        dark[y][x] = on;
        fixed[y][x] = true;
    }

    private static boolean bit(int v, int i) {
        return ((v >>> i) & 1) != 0;
    }
}
