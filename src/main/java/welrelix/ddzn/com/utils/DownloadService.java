/*
 * A client binds with the URL. onBind starts a background thread that streams the response into
 * update.apk in the cache folder, and returns a binder through which the client reaches the
 * service and sets its listener. Every progress value passes through report, which stores it and
 * posts it to the main thread.
 */
package welrelix.ddzn.com.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Bound service that downloads the update file named by the extra "download_url" into the cache
 * folder. Progress goes to the listener on the main thread as a fraction from 0 to 1, then 2 when
 * the file is complete.
 */
public class DownloadService extends Service {
    private OnProgressListener mListener;
    /**
     * Last reported value, so a listener set after the download began is told the current progress
     * at once.
     */
    private float mFraction;

    public interface OnProgressListener {
        void onProgress(float fraction);
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    public void setOnProgressListener(OnProgressListener listener) {
        mListener = listener;
        report(mFraction);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind starts its own download thread, and returning the binder does not wait for it.
        final String url = intent.getStringExtra("download_url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        }).start();
        return new DownloadBinder();
    }

    private void download(String url) {
        File file = new File(getCacheDir(), "update.apk");
        // try-with-resources closes the response and both streams on success or failure, and
        // FileOutputStream replaces any earlier file.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
             InputStream in = response.body().byteStream();
             OutputStream out = new FileOutputStream(file)) {
            long total = response.body().contentLength();
            long done = 0;
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // When the length is unknown, contentLength is -1, so no fractions are sent and
                // only the final 2 arrives. With a length of 8192, a first read of 4096 bytes
                // reports 0.5.
                if (total > 0) {
                    report((float) done / total);
                }
            }
            report(2);
        } catch (Exception e) {
            // On failure the error is only logged, and the listener never receives 2.
            LogUtil.e("DownloadService", "download failed: " + e);
        }
    }

    private void report(final float fraction) {
        mFraction = fraction;
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the post runs on the main thread, so a listener set or
                // cleared in the meantime is the one used.
                if (mListener != null) {
                    mListener.onProgress(fraction);
                }
            }
        });
    }
}
