/*
 * Turns request text into Base64 cipher text and back again. It builds a fresh Cipher for each
 * call because a Cipher object holds per-operation state.
 */
package welrelix.ddzn.com.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding over UTF-8, Base64 text (NO_WRAP): the request field "s" and every
 * response body of the backend. decrypt answers "" when the text cannot be read.
 */
public class AESUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Both byte arrays are 16 bytes long: the key length selects AES-128, and the IV matches the
     * 16-byte AES block.
     */
    private static final byte[] KEY = "ggfj2017ddzn0831".getBytes(UTF8);
    private static final byte[] IV = "0831ddzn2017ggfj".getBytes(UTF8);

    public static String encrypt(String plain) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(UTF8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e("AESUtils", "encrypt: " + e);
            // Failures are logged and return an empty string instead of throwing.
            return "";
        }
    }

    public static String decrypt(String cipherText) {
        try {
            // Trimming first removes surrounding whitespace. A null input throws inside the try
            // and returns an empty string.
            byte[] in = Base64.decode(cipherText.trim(), Base64.NO_WRAP);
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), UTF8);
        } catch (Exception e) {
            LogUtil.e("AESUtils", "decrypt: " + e);
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
