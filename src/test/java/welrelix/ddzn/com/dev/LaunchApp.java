package welrelix.ddzn.com.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Not a unit test (surefire's default includes don't match it): starts the app like the launcher
 * does - starts the stand-in backend, resolves the MAIN/LAUNCHER activity from the manifest, follows
 * the activities it starts - and prints each screen.
 * System properties: app.clicks=btn_next,field=text,确定,... (view id names to click in turn, or a shown text to
 * tap, such as a dialog's button; id=text types into a field; id> scrolls to its end), app.png=dir (screenshots).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        backend.StubServer.start();
        // the user allows what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity activity = start(intent);
        String clicks = System.getProperty("app.clicks", "");
        int firstId = app.getResources().getIdentifier(clicks.split(",")[0].trim(), "id", app.getPackageName());
        View first = firstId == 0 ? null : activity.findViewById(firstId);
        activity = follow(activity, first != null && first.isShown() ? 0 : 15000); // a view the splash shows: clicked there at once
        for (String idName : clicks.split(",")) {
            if (idName.trim().isEmpty()) {
                continue;
            }
            String[] typed = idName.trim().split("=", 2); // id=text types the text into that field
            if (typed[0].endsWith(">")) { // id> scrolls to the end of that view on screen: a list's last row, the page down to it
                String endName = typed[0].replace(">", "");
                int endId = activity.getResources().getIdentifier(endName, "id", app.getPackageName());
                View end = find(activity.getWindow().getDecorView(), v -> v.getId() == endId && v.getGlobalVisibleRect(new Rect()));
                if (end instanceof RecyclerView) {
                    RecyclerView list = (RecyclerView) end;
                    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                }
                end.requestRectangleOnScreen(new Rect(0, end.getHeight() - 1, end.getWidth(), end.getHeight()), true);
                idle(1200);
                show(activity, endName + "-end");
                continue;
            }
            int id = activity.getResources().getIdentifier(typed[0], "id", app.getPackageName());
            View target = id == 0 ? null : activity.findViewById(id);
            if (typed.length == 2 && target instanceof android.widget.TextView) {
                ((android.widget.TextView) target).setText(typed[1]);
                System.out.println("\n>>> typed #" + typed[0] + " \"" + typed[1] + "\"");
                continue;
            }
            int toasts = ShadowToast.shownToastCount(); // before the click: a toast that the click shows at once counts
            boolean clicked = target != null ? target.performClick() : tap(activity, typed[0]); // no such id: a text
            System.out.println("\n>>> click #" + idName + " -> " + clicked);
            idle(300);
            toasts = toast(toasts);
            Activity shown = back(follow(activity, 0));
            if (shown == activity) {
                idle(1200); // the same screen changed (a tab, a list): show it again
                show(activity, idName.trim());
            }
            toast(toasts); // also a toast that a newly opened screen showed as it opened
            activity = shown;
        }
    }

    /** Prints the latest toast if one came since {@code seen} were shown; returns how many are shown now. */
    private static int toast(int seen) {
        if (ShadowToast.shownToastCount() > seen) {
            System.out.println(">>> toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        return ShadowToast.shownToastCount();
    }

    /** Taps the middle of this text, in the dialog or popup still shown (its items have no ids), else on the screen. */
    private static boolean tap(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : popup != null && popup.isShowing() ? popup.getContentView().getRootView() : null;
        View found = root == null ? null : withText(root, text);
        if (found == null) {
            root = activity.getWindow().getDecorView();
            found = withText(root, text);
        }
        if (found == null) {
            return false;
        }
        int[] at = new int[2];
        found.getLocationInWindow(at);
        float x = at[0] + found.getWidth() / 2f, y = at[1] + found.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        return root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first shown view under this one that matches. */
    private static View find(View view, java.util.function.Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        return find(view, v -> v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()));
    }

    /** When the shown screen has finished, returns to the one below it, as the back stack does. */
    private Activity back(Activity activity) throws Exception {
        if (!activity.isFinishing() || screens.size() < 2) {
            return activity;
        }
        screens.pop().pause().stop().destroy();
        ActivityController<? extends Activity> below = screens.peek();
        if (!below.get().isFinishing()) {
            below.restart().resume();
            idle(1200);
            show(below.get(), "back");
        }
        return back(below.get());
    }

    /** Starts the activities that the shown one starts, waiting up to waitMillis for the first. */
    private Activity follow(Activity activity, long waitMillis) throws Exception {
        long end = System.currentTimeMillis() + waitMillis;
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            idle(200);
            next = shadowOf(activity).getNextStartedActivity();
        }
        if (next != null && next.getComponent() == null) { // another app's screen (camera, gallery): none here, only its answer
            System.out.println(">>> asks another app: " + next.getAction());
            org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).peekNextStartedActivityForResult();
            if (asked != null && asked.intent.filterEquals(next)) { // the gallery, camera or cropper: answers with a plain photo
                shadowOf(activity).getNextStartedActivityForResult();
                Bitmap photo = Bitmap.createBitmap(375, 250, Bitmap.Config.ARGB_8888);
                photo.eraseColor(0xff2e7d32);
                shadowOf(activity).receiveResult(next, Activity.RESULT_OK,
                        new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")).putExtra("data", photo));
                return follow(activity, 0);
            }
            return activity;
        }
        return next == null ? activity : follow(start(next), 0);
    }

    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = screens.peek();
        if (below != null) {
            below.pause();
        }
        screens.push(Robolectric.buildActivity(cls, intent).setup());
        if (below != null) {
            below.stop();
            if (below.get().isFinishing()) { // a finished screen ends once the next one shows, as the system does
                screens.remove(below);
                below.destroy();
            }
        }
        Activity activity = screens.peek().get();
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
        String name = cls.getSimpleName() + (after.isEmpty() ? "" : "-" + after);
        save(decor, name);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) { // a dialog is a window of its own: shown after its screen
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && owner != activity) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == activity && dialog.isShowing()) {
                System.out.println("--- dialog");
                System.out.print(ScreenDump.dump(dialog.getWindow().getDecorView()));
                save(dialog.getWindow().getDecorView(), name + "-dialog");
            }
        }
    }

    private static void save(View decor, String name) throws Exception {
        String pngDir = System.getProperty("app.png");
        if (pngDir != null && !pngDir.isEmpty()) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File(pngDir, name + ".png");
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
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // the clock runs, so animations end
            Thread.sleep(20);
        }
    }
}
