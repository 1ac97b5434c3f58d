/*
 * Sends form posts through one shared OkHttpClient and hands each answer back to a listener.
 * sendComplexForm builds the form, queues the call, and when it returns, posts to the main thread
 * through CommonUtils.runOnUIThread. On that thread it calls onResponse for HTTP 200 or onFail for
 * every other case.
 */
package welrelix.ddzn.com.utils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** One HTTP client for the form posts of the presenters; answers reach the listener on the main thread. */
public class OkHttpUtils {
    private static OkHttpUtils sInstance;
    /**
     * Connects time out after 10 s and reads after 20 s; either one ends in onFail.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public interface OnGetJsonObjectListener {
        void onResponse(String body);

        void onFail(Exception e);
    }

    /**
     * Synchronized, so two threads asking at once still get the same single instance and client.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtils();
        }
        return sInstance;
    }

    public void sendComplexForm(String url, Map<String, String> form, final OnGetJsonObjectListener listener) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            // A null value is sent as an empty field instead of being passed to the form builder.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the network thread, because it cannot be read once the
                // callback has returned.
                final String body = response.body().string();
                final int code = response.code();
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only 200 counts as success; for example a 500 reply reaches onFail as an
                        // IOException with the message "HTTP 500", and its body is dropped.
                        if (code == 200) {
                            listener.onResponse(body);
                        } else {
                            listener.onFail(new IOException("HTTP " + code));
                        }
                    }
                });
            }
        });
    }
}
