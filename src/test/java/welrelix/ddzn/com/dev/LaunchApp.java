package welrelix.ddzn.com.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a unit test (surefire's default includes don't match it): starts the app like the launcher
 * does - starts the stand-in backend, resolves the MAIN/LAUNCHER activity from the manifest, follows
 * the activities it starts - and prints each screen.
 * System properties: app.clicks=btn_next,... (view id names to click in turn), app.png=dir (screenshots).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        backend.StubServer.start();
        Activity activity = follow(start(intent), 15000);
        String clicks = System.getProperty("app.clicks", "");
        for (String idName : clicks.split(",")) {
            if (idName.trim().isEmpty()) {
                continue;
            }
            int id = activity.getResources().getIdentifier(idName.trim(), "id", app.getPackageName());
            View target = activity.findViewById(id);
            System.out.println("\n>>> click #" + idName + " -> " + (target != null && target.performClick()));
            idle(300);
            if (ShadowToast.getLatestToast() != null) {
                System.out.println(">>> toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
            }
            Activity shown = follow(activity, 0);
            if (shown == activity) {
                idle(1200); // the same screen changed (a tab, a list): show it again
                show(activity, idName.trim());
            }
            activity = shown;
        }
    }

    /** Starts the activities that the shown one starts, waiting up to waitMillis for the first. */
    private Activity follow(Activity activity, long waitMillis) throws Exception {
        long end = System.currentTimeMillis() + waitMillis;
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            idle(200);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next == null ? activity : follow(start(next), 0);
    }

    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(1500); // let async work (Glide, network callbacks) land on the main looper
        show(activity, "");
        return activity;
    }

    /** Prints the screen's views and, with app.png, saves its picture (named after the click that changed it). */
    private void show(Activity activity, String after) throws Exception {
        Class<?> cls = activity.getClass();
        View decor = activity.getWindow().getDecorView();
        System.out.println("=== " + cls.getName() + (after.isEmpty() ? "" : " after #" + after) + " \"" + activity.getTitle() + "\" ("
                + decor.getWidth() + "x" + decor.getHeight() + " px)");
        System.out.print(ScreenDump.dump(decor));
        String pngDir = System.getProperty("app.png");
        if (pngDir != null && !pngDir.isEmpty()) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File(pngDir, cls.getSimpleName() + (after.isEmpty() ? "" : "-" + after) + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(screenshot: " + file + ")");
        }
    }

    private static void idle(long millis) throws InterruptedException {
        long wallEnd = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < wallEnd) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
