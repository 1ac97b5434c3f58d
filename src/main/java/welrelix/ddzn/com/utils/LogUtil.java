/*
 * Wraps Android debug and error logging, passing the message through String.valueOf first.
 */
package welrelix.ddzn.com.utils;

import android.util.Log;

/** Log wrapper. */
public class LogUtil {
    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
