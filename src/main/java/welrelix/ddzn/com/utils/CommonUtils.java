package welrelix.ddzn.com.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared helpers: the encrypted request form, the app's version, the device id, the main thread,
 * a double-click guard, and sizing helpers for lists and videos.
 */
public class CommonUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static long sLastClickTime;

    /** The form every request posts: s (the encrypted JSON of the params), deviceType, versionCode. */
    public static Map<String, String> getMap(HashMap<String, String> params) {
        Map<String, String> map = new HashMap<>();
        map.put("s", AESUtils.encrypt(MapToJson.simpleMapToJsonStr(params)));
        map.put("deviceType", "android");
        map.put("versionCode", getVerCode(welrelix.ddzn.com.gloable.MyApplication.mContext));
        return map;
    }

    public static void runOnUIThread(Runnable r) {
        sHandler.post(r);
    }

    public static String getVerName(Context ctx) {
        PackageInfo info = packageInfo(ctx);
        return info == null ? "" : info.versionName;
    }

    public static String getVerCode(Context ctx) {
        PackageInfo info = packageInfo(ctx);
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    private static PackageInfo packageInfo(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceId(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** True when the click may go ahead: more than one second since the last allowed one. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < 1000) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }

    /** Gives a ListView inside a ScrollView the height of all its rows. */
    public static void measureListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /** First frame of a video at a URL, or null; call it off the main thread. */
    public static Bitmap createVideoThumbnail(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
