/*
 * Stand-in for cn.zeffectn.view.recordbutton.view.RecordButton (a press-and-hold voice recorder button).
 * The microphone is a device: a click writes a short silent WAV clip and reports its path to the listener.
 */
package cn.zeffectn.view.recordbutton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordButton extends Button {
    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath);
    }

    private OnFinishedRecordListener listener;
    private String savePath;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = record();
                if (path != null && listener != null) {
                    listener.onFinishedRecord(path);
                }
            }
        });
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.listener = listener;
    }

    /** The file the next clip is written to (a new file in the cache directory while unset). */
    public void setSavePath(String path) {
        savePath = path;
    }

    /** One second of 8 kHz 8-bit mono silence as a WAV file. */
    private String record() {
        File file = savePath != null ? new File(savePath)
                : new File(getContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".wav");
        int n = 8000;
        byte[] wav = new byte[44 + n];
        put(wav, 0, "RIFF");
        le(wav, 4, 36 + n, 4);
        put(wav, 8, "WAVEfmt ");
        le(wav, 16, 16, 4);
        le(wav, 20, 1, 2);
        le(wav, 22, 1, 2);
        le(wav, 24, n, 4);
        le(wav, 28, n, 4);
        le(wav, 32, 1, 2);
        le(wav, 34, 8, 2);
        put(wav, 36, "data");
        le(wav, 40, n, 4);
        for (int i = 44; i < wav.length; i++) {
            wav[i] = (byte) 0x80;
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    private static void put(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void le(byte[] b, int at, int v, int len) {
        for (int i = 0; i < len; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }
}
