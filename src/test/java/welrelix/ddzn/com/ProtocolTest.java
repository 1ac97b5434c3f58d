/*
 * Checks the request form the app builds against the stub server's Aes: CommonUtils.getMap must
 * put the parameters, as JSON, encrypted into the s field, and AESUtils must read what Aes
 * encrypts. Two more tests drive real screens against StubServer: a bare 200 answer to the version
 * check must still close the loading dialog, and an answer reaching a destroyed profile screen
 * must throw nothing.
 */
package welrelix.ddzn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Aes;
import backend.Status;
import backend.StubServer;
import welrelix.ddzn.com.utils.AESUtils;
import welrelix.ddzn.com.utils.CommonUtils;
import welrelix.ddzn.com.views.myinformation.MyInformationActivity;
import welrelix.ddzn.com.views.myinformation.setting.SettingActivity;

/** The encrypted form both sides read, blank answers, and answers that arrive after their screen is gone. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    @Rule
    public final TestRule settle = TestUtil.settle();

    @Test
    public void formCarriesEncryptedParamsTheServerReads() {
        HashMap<String, String> params = new HashMap<>();
        // A space, quotes and a newline check that JSON escaping survives encryption: the
        // decrypted form below has each quote as \" and the newline as \n.
        params.put("topic", "党课 \"一\"\n第二行");
        Map<String, String> form = CommonUtils.getMap(params);
        assertEquals("android", form.get("deviceType"));
        assertEquals("1", form.get("versionCode"));
        assertEquals("{\"topic\":\"党课 \\\"一\\\"\\n第二行\"}", Aes.decrypt(form.get("s")));
        assertEquals("{\"ok\":1}", AESUtils.decrypt(Aes.encrypt("{\"ok\":1}")));
        // Text that is not cipher text decrypts to an empty string instead of throwing.
        assertEquals("", AESUtils.decrypt("not a cipher text"));
    }

    @Test
    public void blankAnswerClosesLoadingDialog() {
        TestUtil.backend();
        StubServer.get().reset();
        // While the core area holds the blank flag, the version check is answered with a bare 200
        // status.
        StubServer.get().post("/ggfj/versions/getNewVersions.do", r -> StubServer.get().area("core").has("blank") ? new Status(200) : null);
        StubServer.get().area("core").addProperty("blank", true);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestUtil.click(setting.findViewById(R.id.rl_version));
        Dialog loading = ShadowDialog.getLatestDialog();
        // Checked before any idling, so this is the loading dialog that the click itself opened.
        assertTrue(loading.isShowing());
        TestUtil.idleMainUntil(() -> !loading.isShowing(), 10000);
    }

    @Test
    public void answerAfterScreenClosedIsDropped() {
        TestUtil.backend();
        TestUtil.login("13800000002", "123456");
        synchronized (StubServer.get()) { // holds the server's answer until the screen is gone
            Robolectric.buildActivity(MyInformationActivity.class).setup().pause().stop().destroy();
        }
        // Thirty rounds of 100 ms looper time plus 50 ms real sleep, about 1.5 s of wall time, let
        // the background answer be posted and run; the test passes as long as nothing throws.
        for (int i = 0; i < 30; i++) { // the points answer lands meanwhile
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
