package welrelix.ddzn.com.utils;

import android.widget.Toast;

import welrelix.ddzn.com.gloable.MyApplication;

/** Short toasts on the main thread, from any thread. */
public class ToastUtil {
    public static void showToast(final String text) {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.mContext, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
