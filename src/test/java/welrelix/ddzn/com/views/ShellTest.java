/*
 * Robolectric tests for the app's opening path: the welcome screen with its link pages and
 * countdown, auto-login from a stored user, the main screen's tabs, the login form and the daily
 * question dialog. Before each test the StubServer is reset after TestUtil.backend(), and some
 * tests then change its "core" area so the app meets an empty, failing or refused answer. The app
 * does its work off the test thread, so each test builds an activity and then polls the main
 * looper with idleMainUntil, awaitStarted or awaitToast until the result shows. Login tests read
 * the global MyApplication.mUserInfo and authorityList, and the daily question tests find today's
 * answer in the server's dayQuestions list.
 */
package welrelix.ddzn.com.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrelix.ddzn.com.TestUtil.awaitStarted;
import static welrelix.ddzn.com.TestUtil.awaitToast;
import static welrelix.ddzn.com.TestUtil.idleMainUntil;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;
import welrelix.ddzn.com.R;
import welrelix.ddzn.com.TestUtil;
import welrelix.ddzn.com.bean.UserInfos;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.utils.SharePrefUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.MainPagerActivity;
import welrelix.ddzn.com.views.welcome.WelcomeActivity;

/** The start, auto-login, main screen, login and the daily question. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * The rule built by TestUtil.settle() wraps every test in this class.
     */
    @Rule
    public final TestRule settle = TestUtil.settle();

    @Before
    public void setUp() {
        // This runs before every test, backend first and reset second, so each test starts from
        // the state that reset() leaves, whatever an earlier test changed.
        TestUtil.backend();
        StubServer.get().reset();
    }

    @Test
    public void splashShowsLinkPagesThenSkipOpensMainScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.pager_splash_ad);
        // The pager gets its adapter only once the link pages have loaded. Polling for up to 10000
        // ms keeps the count check from running against a null adapter.
        idleMainUntil(() -> pager.getAdapter() != null, 10000);
        assertEquals(3, pager.getAdapter().getCount());
        // Pressing skip before the countdown ends must still lead to the main screen.
        TestUtil.click(welcome.findViewById(R.id.clickkip));
        assertEquals(MainPagerActivity.class.getName(), awaitStarted(welcome));
    }

    @Test
    public void splashCountsDownToMainScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Nothing is clicked here, so the countdown alone has to start MainPagerActivity and
        // finish the welcome screen.
        assertEquals(MainPagerActivity.class.getName(), awaitStarted(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void splashWithoutPagesOpensMainScreenAtOnce() {
        // An empty link page array makes the welcome screen finish without a countdown. The test
        // waits on isFinishing with a shorter limit and then reads the started activity directly.
        StubServer.get().area("core").add("linkPages", new com.google.gson.JsonArray());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idleMainUntil(welcome::isFinishing, 5000);
        assertEquals(MainPagerActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashGoesOnToMainScreenWhenLinkPagesFail() {
        StubServer.get().area("core").addProperty("linkPages", "none"); // the server fails (HTTP 500)
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainPagerActivity.class.getName(), awaitStarted(welcome));
    }

    @Test
    public void splashGoesOnToMainScreenWhenLinkPagesRefused() {
        // The handler for the link page request answers StubServer.fail only while the "core" area
        // holds a "refused" key. That key is set on the next line, before the activity sends its
        // request.
        StubServer.get().post("/ggfj/linkPage/getPage.do", r -> StubServer.get().area("core").has("refused") ? StubServer.fail("暂无") : null);
        StubServer.get().area("core").addProperty("refused", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainPagerActivity.class.getName(), awaitStarted(welcome));
    }

    @Test
    public void autoLoginRefreshesStoredUser() {
        // A stored cellphone and password make the welcome screen log in by itself. The test waits
        // for the name the server returns, then checks the id that login stored.
        MyApplication.mUserInfo.setCellphone("13800000002");
        MyApplication.mUserInfo.setPassword("123456");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        idleMainUntil(() -> "李秀英".equals(MyApplication.mUserInfo.getName()), 10000);
        assertEquals("2", MyApplication.mUserInfo.getId());
    }

    @Test
    public void tabsSwitchTopBarAndAvatarOpensProfile() {
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        TextView title = main.findViewById(R.id.title);
        assertEquals("首页", title.getText().toString());
        // titles and tabs are parallel arrays: titles[i] is the top bar text expected once tabs[i]
        // is checked.
        String[] titles = {"首页", "学习教育", "阳光党务", "绩效考核", "党员管理"};
        int[] tabs = {R.id.rb_home, R.id.rb_study, R.id.rb_sun, R.id.rb_check, R.id.rb_manager};
        // The loop walks from the last tab back to the first. The screen opens on the home tab, so
        // every step switches to a different tab, and home is checked last after a real switch.
        for (int i = tabs.length - 1; i >= 0; i--) {
            ((RadioButton) main.findViewById(tabs[i])).setChecked(true);
            // Idling lets the fragment switch commit before the title is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Each tab fragment carries its own top bar, so the title is taken from the visible
            // fragment and not from the activity's first R.id.title.
            TextView shown = visibleTitle(main);
            assertEquals(titles[i], shown.getText().toString());
            // The top bar's parent must carry the same solid colour, 0xff30a5db, on every tab.
            assertEquals(0xff30a5db, ((ColorDrawable) ((android.view.View) shown.getParent()).getBackground()).getColor());
        }
        TestUtil.click(main.findViewById(R.id.icon));
        assertEquals("welrelix.ddzn.com.views.myinformation.MyInformationActivity", awaitStarted(main));
    }

    /**
     * Returns the title of the first fragment that is not hidden, has a view and contains
     * R.id.title. If no fragment matches, the test fails with an AssertionError.
     */
    private static TextView visibleTitle(MainPagerActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null && f.getView().findViewById(R.id.title) != null) {
                return f.getView().findViewById(R.id.title);
            }
        }
        throw new AssertionError("no top bar shown");
    }

    @Test
    public void loginChecksFieldsAndPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The sign-in button checks the fields in order: empty account, then empty password, then
        // a wrong password from the server. Each step fills in one more field.
        TestUtil.click(login.findViewById(R.id.email_sign_in_button));
        awaitToast("用户名不能为空");
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        TestUtil.click(login.findViewById(R.id.email_sign_in_button));
        awaitToast("密码不能为空");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        TestUtil.click(login.findViewById(R.id.email_sign_in_button));
        awaitToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        // A failed login leaves the screen open and the stored user id empty.
        assertEquals("", MyApplication.mUserInfo.getId());
    }

    @Test
    public void loginStoresUserWithTopAuthorityAndTellsTabs() {
        // Account 13800000001 is seeded with authority type 0 and three authority entries.
        TestUtil.login("13800000001", "123456");
        assertEquals("1", MyApplication.mUserInfo.getId());
        assertEquals("张建国", MyApplication.mUserInfo.getName());
        assertEquals(0, MyApplication.mUserInfo.getAuthorityType());
        assertEquals(3, MyApplication.authorityList.size());
        // The first broadcast after login uses the action "logout" with type "login", and the tabs
        // tell a login from a logout by that extra.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("logout", sent.getAction());
        assertEquals("login", sent.getStringExtra("type"));
        // These setters run on the in-memory user. A fresh UserInfos read from
        // MyApplication.mContext then has to show both the login fields and these values, so they
        // must have been written to storage and not only held in memory.
        MyApplication.mUserInfo.setRemarks("备注");
        MyApplication.mUserInfo.setFirst(true);
        UserInfos stored = new UserInfos(MyApplication.mContext); // as the next start reads the user
        assertEquals("第一党小组", stored.getGroupName());
        assertEquals("机关党委委员、第一党支部书记", stored.getPartyMembership());
        assertEquals("备注", stored.getRemarks());
        assertTrue(stored.getFirst());
    }

    @Test
    public void firstLoginShowsDailyQuestion() {
        TestUtil.login("13800000002", "123456");
        // Logging in sets the FIRST flag. Opening the main screen must show the dialog and clear
        // the flag, and the default of true in the read makes a missing key fail too.
        assertTrue(SharePrefUtil.getBoolean(MyApplication.mContext, "FIRST", false));
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        idleMainUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(SharePrefUtil.getBoolean(main, "FIRST", true));
        // Committing before any pick gives a prompt toast instead of a verdict.
        dialog.findViewById(R.id.buttom_commit).performClick();
        awaitToast("请选择答案");
        // Today's question is the first dayQuestions entry whose daysAgo is 0, and a missing
        // daysAgo counts as -1. Its "answer" field is the letter that counts as right.
        String answer = StubServer.str(StubServer.objects(StubServer.get().list("core", "dayQuestions")).stream()
                .filter(q -> StubServer.num(q, "daysAgo", -1) == 0).findFirst().get(), "answer");
        dialog.show();
        ((RadioButton) dialog.findViewById("A".equals(answer) ? R.id.rbb : R.id.rba)).setChecked(true);
        dialog.findViewById(R.id.buttom_commit).performClick();
        awaitToast("回答错误，正确答案：" + answer);
    }

    @Test
    public void rightPickOfDailyQuestionIsPraised() {
        // Account 13800000004 has not answered yet, so the dialog appears again for this user.
        TestUtil.login("13800000004", "123456");
        Robolectric.buildActivity(MainPagerActivity.class).setup();
        idleMainUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String answer = StubServer.str(StubServer.objects(StubServer.get().list("core", "dayQuestions")).stream()
                .filter(q -> StubServer.num(q, "daysAgo", -1) == 0).findFirst().get(), "answer");
        ((RadioButton) dialog.findViewById("A".equals(answer) ? R.id.rba : R.id.rbb)).setChecked(true);
        dialog.findViewById(R.id.buttom_commit).performClick();
        awaitToast("回答正确!");
        assertNotNull(answer);
    }
}
