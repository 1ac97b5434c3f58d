package welrelix.ddzn.com;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import java.util.function.BooleanSupplier;

import backend.Status;
import backend.StubServer;
import butterknife.internal.DebouncingOnClickListener;
import welrelix.ddzn.com.utils.CommonUtils;
import welrelix.ddzn.com.views.login.LoginActivity;

public final class TestUtil {
    private TestUtil() {}

    /** Starts the stand-in backend (once per JVM) and grants the permissions the app asks for. */
    public static void backend() {
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * A rule for every test class: after each test, lets the answers still on their way land while the test's
     * screens are alive, so that none reaches the next test.
     */
    public static TestRule settle() {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                base.evaluate();
                settleNow();
            }
        };
    }

    /** Idles the main looper until nothing has reached it for half a second (at most 5 s). */
    public static void settleNow() {
        long calmSince = System.nanoTime(), end = calmSince + 5_000_000_000L;
        while (System.nanoTime() - calmSince < 500_000_000L && System.nanoTime() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                calmSince = System.nanoTime();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Until {@link #up} or the next reset, the backend answers {@code path} with HTTP 503: the request fails. */
    public static void down(String path) {
        StubServer s = StubServer.get();
        s.data().addProperty(path, 503);
        s.post(path, r -> s.data().has(path) ? new Status(503) : null);
    }

    public static void up(String path) {
        StubServer.get().data().remove(path);
    }

    /** Clicks a view as a user does after a pause: the app's double-click guards let it through. */
    public static void click(View view) {
        try {
            java.lang.reflect.Field last = CommonUtils.class.getDeclaredField("sLastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertTrue(view.performClick());
    }

    /** Logs in through the login screen, as a user does; returns when the screen has closed. */
    public static void login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.email_sign_in_button));
        idleMainUntil(login::isFinishing, 10000);
    }

    /** Waits until a toast with this text has been shown. */
    public static void awaitToast(String text) {
        idleMainUntil(() -> ShadowToast.showedToast(text), 10000);
    }

    /** Waits until the activity starts another one; returns its class name. */
    public static String awaitStarted(Activity activity) {
        String[] started = new String[1];
        idleMainUntil(() -> {
            android.content.Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                started[0] = next.getComponent().getClassName();
            }
            return started[0] != null;
        }, 15000);
        return started[0];
    }

    /**
     * Waits for work done on background threads (OkHttp dispatcher, Glide executors) whose results
     * are posted to the main Looper. Robolectric's main looper is PAUSED: nothing posted to it runs
     * until the test idles it, so keep idling until the condition holds or the timeout expires.
     */
    public static void idleMainUntil(BooleanSupplier condition, long timeoutMillis) {
        long deadline = System.nanoTime() + timeoutMillis * 1_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                fail("condition not met within " + timeoutMillis + " ms");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
