package welrelix.ddzn.com.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import welrelix.ddzn.com.gloable.MyApplication;

/** Thumbnail file cache in the app's cache folder, keyed by a video or file id. */
public class BitmapUtil {

    private static File file(String key) {
        return new File(MyApplication.mContext.getCacheDir(), "thumb_" + key + ".jpg");
    }

    /** The cached bitmap decoded down to about reqWidth x reqHeight, or null when there is none. */
    public static Bitmap readBitmapFromFileDescriptor(String key, int reqWidth, int reqHeight) {
        File f = file(key);
        if (!f.exists()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) sample *= 2;
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(f.getPath(), options);
    }

    /** Writes the bitmap as a JPEG under the key; a null bitmap or a write error is ignored. */
    public static void writeBitmapToFile(String key, Bitmap bitmap, int quality) {
        if (bitmap == null) return;
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception ignored) {
        }
    }
}
