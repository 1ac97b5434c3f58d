/*
 * Robolectric tests of the profile and settings screens against StubServer. Each test resets the
 * server's data first, logs in through TestUtil.login when it needs a user, builds the screen, and
 * then waits with idleMainUntil or awaitToast for answers that arrive on the main looper. Profile
 * tests edit user and points data on the server and compare labels and the badge resource.
 * Settings tests cover the theme, the push toggle, cache size, about, logout, the version update
 * and scan login. Screens that the app starts are read off the shadow's started intents and built
 * by hand.
 */
package welrelix.ddzn.com.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrelix.ddzn.com.TestUtil.awaitStarted;
import static welrelix.ddzn.com.TestUtil.awaitToast;
import static welrelix.ddzn.com.TestUtil.idleMainUntil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.StubServer;
import welrelix.ddzn.com.R;
import welrelix.ddzn.com.TestUtil;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.views.myinformation.MyInformationActivity;
import welrelix.ddzn.com.views.myinformation.setting.SettingActivity;
import welrelix.ddzn.com.views.myinformation.setting.about.AboutActivity;

/** Profile and settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {
    @Rule
    public final TestRule settle = TestUtil.settle();

    @Before
    public void setUp() {
        TestUtil.backend();
        // Server data edited by an earlier test, such as a removed version entry or changed
        // points, would otherwise carry into this one.
        StubServer.get().reset();
    }

    /**
     * Reads a view's text as a String; the id must name a TextView on this screen, or the cast or
     * the call fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsPointsBadgeAndDetails() {
        TestUtil.login("13800000004", "123456");
        ActivityController<MyInformationActivity> controller = Robolectric.buildActivity(MyInformationActivity.class).setup();
        MyInformationActivity profile = controller.get();
        // The points arrive asynchronously, so the test waits for the label's prefix before
        // comparing the whole text.
        idleMainUntil(() -> text(profile, R.id.point).startsWith("当前积分"), 10000);
        int points = StubServer.get().points("4");
        assertEquals("当前积分：" + points, text(profile, R.id.point));
        // This is the badge that the level test expects at exactly 500 points.
        assertEquals(R.mipmap.pic_ff, shadowOf(((ImageView) profile.findViewById(R.id.iv_change)).getDrawable()).getCreatedFromResId());
        assertEquals("刘芳", text(profile, R.id.tv_name));
        assertEquals("女", text(profile, R.id.tv_sex));
        assertEquals("党员", text(profile, R.id.tv_position));
        // The four characters at indexes 8 to 11 of the shown card number must include a
        // non-digit, so that part of the number is not shown as given.
        assertFalse(text(profile, R.id.tv_card).substring(8, 12).matches("\\d+"));
        // another account logs in from the profile's settings: back on the profile, its points show
        TestUtil.login("13800000001", "123456");
        // Pausing and resuming the still-open profile makes it load again for the account now
        // logged in, so the label changes to user 1's points.
        controller.pause().resume();
        idleMainUntil(() -> text(profile, R.id.point).equals("当前积分：" + StubServer.get().points("1")), 10000);
    }

    @Test
    public void levelBadgeFollowsPointBounds() {
        TestUtil.login("13800000005", "123456");
        // Each pair is points and the expected badge; 100 against 101 and 500 against 501 test
        // both sides of a bound.
        int[][] cases = {{100, R.mipmap.pic_xie}, {101, R.mipmap.pic_t}, {300, R.mipmap.pic_th}, {400, R.mipmap.pic_f},
                {500, R.mipmap.pic_ff}, {501, R.mipmap.pic_o}};
        for (int[] c : cases) {
            // The points for user 5 are written before each new profile is built, so every screen
            // loads that case's value.
            StubServer.get().area("core").getAsJsonObject("integral").addProperty("5", c[0]);
            MyInformationActivity profile = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
            // Waiting for the exact value keeps an earlier case's label from being mistaken for
            // this one.
            idleMainUntil(() -> text(profile, R.id.point).equals("当前积分：" + c[0]), 10000);
            assertEquals("points " + c[0], c[1],
                    shadowOf(((ImageView) profile.findViewById(R.id.iv_change)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void profileShowsShortIdCardAsGiven() {
        // Set before login so the profile gets the four-character card; it is too short to be cut
        // at index 8, so it shows unchanged.
        StubServer.get().user("3").addProperty("idCard", "4101");
        TestUtil.login("13800000003", "123456");
        MyInformationActivity profile = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        assertEquals("4101", text(profile, R.id.tv_card));
    }

    @Test
    public void guestProfileSaysGuest() {
        MyInformationActivity profile = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        assertEquals("游客", text(profile, R.id.tv_position));
        // INVISIBLE, not GONE: the hidden points row keeps its space in the layout.
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.ll_point).getVisibility());
    }

    @Test
    public void themePushCacheAndAbout() throws Exception {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();
        assertEquals("设置", text(setting, R.id.title));
        // With no login, the quit row reads as login; once a user is logged in it reads as quit.
        assertEquals("登录", text(setting, R.id.functionset_quit));
        TestUtil.click(setting.findViewById(R.id.rl_stytle));
        Dialog themes = ShadowDialog.getLatestDialog();
        TextView red = findText(themes.getWindow().getDecorView(), "红色");
        red.performClick();
        // The red item sets the title bar to 0xffff4040 and stores the same colour as the string
        // #ff4040.
        assertEquals(0xffff4040, ((ColorDrawable) setting.findViewById(R.id.top).getBackground()).getColor());
        assertEquals("#ff4040", setting.mCurrent_color);

        View push = setting.findViewById(R.id.iv_getcode);
        assertFalse(push.isSelected());
        TestUtil.click(push);
        assertTrue(push.isSelected());

        // 2048 bytes are written to the cache; after the pause and resume the screen measures
        // again, and 2048 / 1024 is shown as 2.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(setting.getCacheDir(), "cached.bin"))) {
            out.write(new byte[2048]);
        }
        controller.pause().resume();
        assertEquals("2.00KB", text(setting, R.id.tv_size));
        TestUtil.click(setting.findViewById(R.id.rel_clearcache));
        // The toast reports the size that was freed, and the label then drops to 0B.
        awaitToast("成功清除缓存2.00KB");
        assertEquals("0B", text(setting, R.id.tv_size));

        TestUtil.click(setting.findViewById(R.id.rel_abouts));
        // Robolectric only records the intent, so the About screen is built from it by hand.
        Intent about = shadowOf(setting).getNextStartedActivity();
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("V1.0", text(aboutActivity, R.id.version));
    }

    /**
     * Depth first, in child order, the first TextView whose text equals this one exactly; null
     * when none matches.
     */
    private static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView b = findText(((ViewGroup) root).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void logoutClearsUserAndOpensLogin() {
        TestUtil.login("13800000001", "123456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("退出", text(setting, R.id.functionset_quit));
        TestUtil.click(setting.findViewById(R.id.functionset_quit));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView message = findText(dialog, "是否退出程序？"); // sized as a share of the screen: shown whole
        // The layout exists only once the text has been measured, so the test waits for it before
        // reading its height.
        idleMainUntil(() -> message.getLayout() != null, 5000);
        // The view must be at least as tall as its text plus padding, so no line of the message is
        // cut off.
        assertTrue(message.getHeight() >= message.getCompoundPaddingTop() + message.getLayout().getHeight() + message.getCompoundPaddingBottom());
        findText(dialog, "确定").performClick();
        // Confirming clears the stored user: the string fields become empty and the flags zero.
        assertEquals("", MyApplication.mUserInfo.getId());
        assertEquals(0, MyApplication.mUserInfo.getIsSecretary());
        assertEquals(0, MyApplication.mUserInfo.getIsAdministrators());
        assertEquals("", MyApplication.mUserInfo.getAuthorityOrgName());
        assertEquals("", MyApplication.mUserInfo.getGroupName());
        assertEquals("welrelix.ddzn.com.views.login.LoginActivity", awaitStarted(setting));
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent carries type logout.
        assertEquals("logout", sent.get(sent.size() - 1).getStringExtra("type"));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void guestScanOpensLogin() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestUtil.click(setting.findViewById(R.id.rl_scan));
        assertEquals("welrelix.ddzn.com.views.login.LoginActivity", awaitStarted(setting));
    }

    @Test
    public void updateUpToDateAndDownload() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With the second entry of the versions list removed, the app reports that it is already
        // up to date.
        StubServer.get().list("core", "versions").remove(1);
        TestUtil.click(setting.findViewById(R.id.rl_version));
        awaitToast("当前为最新版本，无需升级");

        // The reset restores the list, so the next check offers an update with a confirm button.
        StubServer.get().reset();
        // the host binds the app's own DownloadService for real (robolectric.bindRealServices)
        ActivityController<SettingActivity> again = Robolectric.buildActivity(SettingActivity.class).setup();
        TestUtil.click(again.get().findViewById(R.id.rl_version));
        // The download dialog shows only after the version answer lands, so the test waits for its
        // positive button.
        idleMainUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "确定".contentEquals(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText()), 10000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("下载完成！");
        // The downloaded file must exist in the cache and not be empty.
        assertTrue(new File(again.get().getCacheDir(), "update.apk").length() > 0);
    }

    @Test
    public void scanLoginForMembersOnly() {
        TestUtil.login("13800000006", "123456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestUtil.click(setting.findViewById(R.id.rl_scan));
        // Account 6 gets the toast saying that non-party-members have no such permission, and no
        // scan screen opens.
        awaitToast("非党员无此权限！");

        TestUtil.login("13800000001", "123456");
        ActivityController<SettingActivity> member = Robolectric.buildActivity(SettingActivity.class).setup();
        TestUtil.click(member.get().findViewById(R.id.rl_scan));
        // The scanner's intent is taken from the started-for-result queue, and the capture screen
        // is built from it so that its own result can be handed back.
        Intent scan = shadowOf(member.get()).getNextStartedActivityForResult().intent;
        Activity capture = Robolectric.buildActivity(com.ertanhydro.zxing.CaptureActivity.class, scan).setup().get();
        ((EditText) capture.findViewById(android.R.id.edit)).setText("{\"code\":1,\"data\":\"uuid-123\"}");
        capture.findViewById(android.R.id.button1).performClick();
        // The capture screen's own result code and intent go back to the settings screen, as the
        // system would deliver them.
        shadowOf(member.get()).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        awaitToast("登录成功！");

        TestUtil.click(member.get().findViewById(R.id.rl_scan));
        scan = shadowOf(member.get()).getNextStartedActivityForResult().intent;
        // This time result code 101 and the same code are delivered without a capture screen; the
        // server's answer ends in the failure toast.
        shadowOf(member.get()).receiveResult(scan, 101, new Intent().putExtra("resultString", "{\"code\":1,\"data\":\"uuid-123\"}"));
        awaitToast("登录失败！");

        // showedToast matches any toast shown so far, so the earlier failure toast has to be
        // cleared before waiting for the same text again.
        ShadowToast.reset();
        StubServer.get().area("core").addProperty("qrLogins", "none"); // the server answers an error page
        TestUtil.click(member.get().findViewById(R.id.rl_scan));
        scan = shadowOf(member.get()).getNextStartedActivityForResult().intent;
        shadowOf(member.get()).receiveResult(scan, 101, new Intent().putExtra("resultString", "{\"code\":1,\"data\":\"uuid-456\"}"));
        awaitToast("登录失败！");
    }
}
