/*
 * Reads and writes single booleans, strings and ints in the private preferences file "config".
 * Every call opens the file through the given Context, and a getter returns its default when the
 * key is absent.
 */
package welrelix.ddzn.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, in the preferences file "config". */
public class SharePrefUtil {
    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void saveBoolean(Context ctx, String key, boolean value) {
        // commit writes to disk before returning, so a read right after sees the value; its result
        // is ignored.
        prefs(ctx).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        return prefs(ctx).getBoolean(key, defValue);
    }

    /**
     * A null value passed to putString removes the key, so a later getString returns its default.
     */
    public static void saveString(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).commit();
    }

    public static String getString(Context ctx, String key, String defValue) {
        return prefs(ctx).getString(key, defValue);
    }

    public static void saveInt(Context ctx, String key, int value) {
        prefs(ctx).edit().putInt(key, value).commit();
    }

    public static int getInt(Context ctx, String key, int defValue) {
        return prefs(ctx).getInt(key, defValue);
    }
}
