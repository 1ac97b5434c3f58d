/*
 * Robolectric tests of the manager tab inside MainPagerActivity, run against StubServer data that
 * is reset before each test. open() builds the main screen, checks the manager radio button, idles
 * and stores the ManagerFragment. page() then finds a child page's view by fragment type, so
 * open() must run before page() or showDues(). Login state changes through TestUtil.login or the
 * setting screen's quit dialog, and the tests wait for each page's text to follow. Some tests call
 * a fragment's or activity's onSuccess with a fail reply directly to check how a refused reply is
 * shown.
 */
package welrelix.ddzn.com.views.mainpager.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrelix.ddzn.com.TestUtil.awaitStarted;
import static welrelix.ddzn.com.TestUtil.awaitToast;
import static welrelix.ddzn.com.TestUtil.click;
import static welrelix.ddzn.com.TestUtil.idleMainUntil;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

import backend.StubServer;
import welrelix.ddzn.com.R;
import welrelix.ddzn.com.TestUtil;
import welrelix.ddzn.com.views.mainpager.MainPagerActivity;
import welrelix.ddzn.com.views.mainpager.manager.ManagerFragment;
import welrelix.ddzn.com.views.mainpager.manager.myduty.MyDutyFragment;
import welrelix.ddzn.com.views.mainpager.manager.orgsetting.OrgSettingFragment;
import welrelix.ddzn.com.views.mainpager.manager.orgsetting.orgdetails.OrgDetailsActivity;
import welrelix.ddzn.com.views.mainpager.manager.orgsetting.partycommittee.PartyCommitteeActivity;
import welrelix.ddzn.com.views.mainpager.manager.partydues.PartyDuesFragment;
import welrelix.ddzn.com.views.myinformation.setting.SettingActivity;

/** The 党员管理 tab: its three pages, my duty, the organisation pages and the party dues. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest {
    @Rule
    public final TestRule settle = TestUtil.settle();

    private MainPagerActivity main;
    /**
     * Kept so a test can drive pause and resume on the same main screen after setup.
     */
    private ActivityController<MainPagerActivity> mainCtl;
    private ManagerFragment manager;

    @Before
    public void setUp() {
        TestUtil.backend();
        StubServer.get().reset();
    }

    private void open() {
        mainCtl = Robolectric.buildActivity(MainPagerActivity.class).setup();
        main = mainCtl.get();
        ((RadioButton) main.findViewById(R.id.rb_manager)).setChecked(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // If several ManagerFragments were present the last one would win; with none, manager
        // stays null and later calls throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ManagerFragment) manager = (ManagerFragment) f;
        }
    }

    private View page(Class<?> type) {
        for (Fragment f : manager.getChildFragmentManager().getFragments()) {
            // Returns the view of the first child fragment of that type; with no match it fails
            // with an AssertionError naming the type.
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type);
    }

    private void awaitText(View root, int id, String text) {
        idleMainUntil(() -> {
            TextView v = root.findViewById(id);
            // isShown requires the view and all its ancestors to be visible and attached, so text
            // set on a hidden view does not end the wait.
            return v != null && v.isShown() && text.equals(v.getText().toString());
        }, 10000);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int rows(View dues) {
        ListView list = dues.findViewById(R.id.list_record);
        // Answers -1 before an adapter is set. Header views are subtracted because the ListView
        // adapter's count includes them; footers are not subtracted.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    private void showDues() {
        // Moves to the duty page and back to dues. Tests call this after changing data and then
        // wait for the dues page to show the new values.
        click(manager.getView().findViewById(R.id.tv_duty));
        click(manager.getView().findViewById(R.id.tv_dues));
    }

    private static JsonObject managerData() {
        return StubServer.get().area("manager");
    }

    @Test
    public void tabShowsThreePagesThatLoginAndLogoutRefresh() {
        open();
        ViewPager pager = manager.getView().findViewById(R.id.vp_manager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("我的职责 组织建设 党费", text(manager.getView(), R.id.tv_duty) + " "
                + text(manager.getView(), R.id.tv_org) + " " + text(manager.getView(), R.id.tv_dues));
        click(manager.getView().findViewById(R.id.tv_dues));
        // The pager has 3 pages, so clicking the third label selects index 2.
        assertEquals(2, pager.getCurrentItem());
        // While logged out, all three pages show the guest message.
        awaitText(page(MyDutyFragment.class), R.id.tv_contnt, "游客无此权限");
        awaitText(page(OrgSettingFragment.class), R.id.tv_contnt, "游客无此权限");
        awaitText(page(PartyDuesFragment.class), R.id.empty, "游客无此权限");

        TestUtil.login("13800000001", "123456");
        TextView duty = page(MyDutyFragment.class).findViewById(R.id.tv_contnt);
        idleMainUntil(() -> duty.getText().toString().startsWith("1. 主持支部委员会"), 10000);
        RecyclerView orgs = page(OrgSettingFragment.class).findViewById(R.id.oriagnzyion_recy);
        idleMainUntil(() -> orgs.isShown() && orgs.getAdapter() != null && orgs.getAdapter().getItemCount() == 3, 10000);
        awaitText(page(PartyDuesFragment.class), R.id.tv_name, "张建国");

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logging out goes through the setting screen's quit button and the confirmation dialog,
        // and the pages must return to the guest message.
        click(setting.findViewById(R.id.functionset_quit));
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        awaitText(page(MyDutyFragment.class), R.id.tv_contnt, "游客无此权限");
        awaitText(page(OrgSettingFragment.class), R.id.tv_contnt, "游客无此权限");
        awaitText(page(PartyDuesFragment.class), R.id.empty, "游客无此权限");
    }

    private static Button button(View root, String label) {
        // Searches the tree depth first and returns the first Button whose text equals the label
        // exactly. It answers null when there is none, and the caller's performClick would then
        // throw.
        if (root instanceof Button && ((Button) root).getText().toString().equals(label)) return (Button) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Button b = button(((ViewGroup) root).getChildAt(i), label);
            if (b != null) return b;
        }
        return null;
    }

    @Test
    public void myDutyShowsTheMembersDuty() {
        TestUtil.login("13800000004", "123456");
        open();
        awaitText(page(MyDutyFragment.class), R.id.tv_contnt,
                "1. 负责第二党支部的全面工作，落实“三会一课”制度。\n2. 组织党员学习，督促党员按期缴纳党费。");
    }

    @Test
    public void nonMembersGetTheirMessageAndNoDutyShowsNoData() {
        open();
        TestUtil.login("13800000006", "123456");
        // The first check below reads the text at once rather than awaiting it, so this waits a
        // fixed 1.5 s of wall-clock time for pending replies to land.
        long until = System.currentTimeMillis() + 1500;
        idleMainUntil(() -> System.currentTimeMillis() > until, 5000);
        assertEquals("非党员无此权限", text(page(MyDutyFragment.class), R.id.tv_contnt));
        awaitText(page(OrgSettingFragment.class), R.id.tv_contnt, "非党员无此权限");
        awaitText(page(PartyDuesFragment.class), R.id.empty, "非党员无此权限");
        // Switching to another member who has no duty replaces the message with the no-data text.
        TestUtil.login("13800000002", "123456");
        awaitText(page(MyDutyFragment.class), R.id.tv_contnt, "暂无数据");
    }

    @Test
    public void orgPageListsBranchesWithCountsAndOpensDetails() {
        TestUtil.login("13800000001", "123456");
        open();
        RecyclerView orgs = page(OrgSettingFragment.class).findViewById(R.id.oriagnzyion_recy);
        idleMainUntil(() -> orgs.getAdapter() != null && orgs.getAdapter().getItemCount() == 3, 10000);
        // Measuring and laying out by hand makes the RecyclerView create its row views. 2000 px is
        // tall enough to hold all 3 rows.
        orgs.measure(0, 0);
        orgs.layout(0, 0, 320, 2000);
        assertEquals("第一党支部", text(orgs.getChildAt(0), R.id.tv_name));
        // text(orgs, id) returns the first matching view under the list, so these counts come from
        // the first row.
        assertEquals("3人", text(orgs, R.id.tv_zheng));
        assertEquals("女性2人 男性2人", text(orgs, R.id.tv_womans) + " " + text(orgs, R.id.tv_mans));
        orgs.getChildAt(0).performClick();
        assertEquals(OrgDetailsActivity.class.getName(), awaitStarted(main));
        // The details screen is built from a hand-made intent with myid "2", because the click
        // above only recorded its intent.
        Intent intent = new Intent(main, OrgDetailsActivity.class).putExtra("myid", "2");
        OrgDetailsActivity details = Robolectric.buildActivity(OrgDetailsActivity.class, intent).setup().get();
        awaitText(details.getWindow().getDecorView(), R.id.org_title, "第一党支部");
        assertEquals("党支部 2005-03-12 示范市样板区工作局机关党委 示范市样板区工作局 3人", text(details, R.id.org_name)
                + " " + text(details, R.id.org_time) + " " + text(details, R.id.org_all) + " " + text(details, R.id.org_com)
                + " " + text(details, R.id.org_nums));
        RecyclerView posts = details.findViewById(R.id.recy_org), groups = details.findViewById(R.id.recy_org1);
        posts.measure(0, 0);
        posts.layout(0, 0, 320, 2000);
        groups.measure(0, 0);
        groups.layout(0, 0, 320, 2000);
        assertEquals("书记 张建国", text(posts.getChildAt(0), R.id.tv_shuji) + " " + text(posts.getChildAt(0), R.id.tv_muns));
        assertEquals(View.GONE, posts.getChildAt(2).getVisibility()); // 王磊, 预备党员
        assertEquals("第一党小组 3人 组长：李秀英 组员：张建国、王磊", text(groups, R.id.tv_shuji) + " " + text(groups, R.id.tv_muns)
                + " " + text(groups, R.id.tv_leade) + " " + text(groups, R.id.tv_team));
    }

    /**
     * Overload of text for activities, used for the details and committee screens.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void footerCountsPullToRefreshAndCommittee() {
        TestUtil.login("13800000004", "123456");
        open();
        LRecyclerView orgs = page(OrgSettingFragment.class).findViewById(R.id.oriagnzyion_recy);
        // This member's list holds 2 organisations. The next line adds a third with parentId 3,
        // which the refresh must pick up.
        idleMainUntil(() -> orgs.getAdapter() != null && orgs.getAdapter().getItemCount() == 2, 10000);
        orgs.measure(0, 0);
        orgs.layout(0, 0, 320, 2000);
        assertEquals("1人 1人 0人 女性1人 男性0人", text(orgs, R.id.tv_zheng) + " " + text(orgs, R.id.tv_ji) + " "
                + text(orgs, R.id.tv_yu) + " " + text(orgs, R.id.tv_womans) + " " + text(orgs, R.id.tv_mans));
        StubServer.get().list("core", "orgs").add(StubServer.obj("id", 6, "orgName", "第三党小组", "parentId", 3));
        orgs.refresh();
        idleMainUntil(() -> orgs.getAdapter().getItemCount() == 3, 10000);
        // resuming keeps the shown rows until the new ones come; scrolling reloads nothing
        mainCtl.pause().resume();
        // Checked right after resume, before settling, so an emptied list between resume and
        // reload would fail here.
        assertEquals(3, orgs.getAdapter().getItemCount());
        TestUtil.settleNow();
        RecyclerView.Adapter shown = orgs.getAdapter();
        // A 120 px layout makes the list shorter than its rows, so the scroll actually moves. An
        // unchanged adapter instance afterwards shows that scrolling built no new list.
        orgs.layout(0, 0, 320, 120);
        orgs.scrollBy(0, 60);
        TestUtil.settleNow();
        assertSame(shown, orgs.getAdapter());
        boolean[] told = {false};
        // The observer records whether the adapter reported a full data change after the refused
        // reply.
        shown.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        String refused = StubServer.get().gson().toJson(StubServer.fail("组织不存在")); // a failed list reply empties the list
        for (Fragment f : manager.getChildFragmentManager().getFragments()) {
            if (f instanceof OrgSettingFragment) ((OrgSettingFragment) f).onSuccess(refused, 1);
        }
        assertTrue(told[0]);

        click(page(OrgSettingFragment.class).findViewById(R.id.org_detail));
        assertEquals(PartyCommitteeActivity.class.getName(), awaitStarted(main));
        PartyCommitteeActivity committee = Robolectric.buildActivity(PartyCommitteeActivity.class).setup().get();
        awaitText(committee.getWindow().getDecorView(), R.id.org_nums, "4人");
        assertEquals("党委详情 2001-07-01 示范市样板区工作局", text(committee, R.id.title) + " "
                + text(committee, R.id.org_time) + " " + text(committee, R.id.org_com));
        assertTrue(text(committee, R.id.tv_info).startsWith("机关党委下设"));
        // A failed detail reply is fed straight to the activity, and the member count shown before
        // it must stay.
        committee.onSuccess(StubServer.get().gson().toJson(StubServer.fail("组织不存在")), 2); // a failed detail reply
        assertEquals("4人", text(committee, R.id.org_nums));
    }

    @Test
    public void duesShowHeaderAndRecordsAndPayLeavesFeeUnpaid() {
        TestUtil.login("13800000001", "123456");
        open();
        click(manager.getView().findViewById(R.id.tv_dues));
        View dues = page(PartyDuesFragment.class);
        awaitText(dues, R.id.tv_name, "张建国");
        idleMainUntil(() -> rows(dues) == 3, 10000);
        Calendar last = Calendar.getInstance();
        // %<tm reuses the same Calendar and pads the month to two digits, so month 3 renders as
        // 03, followed by the literal day 10.
        assertEquals("41010519****083516 第一党支部 50.00元 最近应缴时间：" + String.format("%tY-%<tm-10", last),
                text(dues, R.id.tv_code) + " " + text(dues, R.id.tv_department) + " " + text(dues, R.id.tv_rmb)
                        + " " + text(dues, R.id.tv_state));
        // Counts the orders before paying, so the wait below can tell when the order list has
        // grown.
        int orders = managerData().has("orders") ? managerData().getAsJsonArray("orders").size() : 0;
        assertTrue(orders > 0);
        click(dues.findViewById(R.id.pay));
        // The payment request fails inside the SDK, which shows up only as this log line and
        // starts no activity.
        idleMainUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq failed")), 10000); // handed to WeChat Pay: no WeChat app
        assertNull(shadowOf(main).getNextStartedActivity());
        JsonObject order = managerData().getAsJsonArray("orders").get(orders - 1).getAsJsonObject();
        assertEquals("unpaid 50.00", StubServer.str(order, "status") + " " + StubServer.str(order, "money"));
        showDues();
        idleMainUntil(() -> managerData().getAsJsonArray("orders").size() > orders, 10000);
        TestUtil.settleNow();
        // After the dues page reloads, it still shows 3 records and a single header. Repeated
        // loads therefore neither duplicate the header nor add the unpaid order as a row.
        assertEquals(3, rows(dues));
        assertEquals(1, ((ListView) dues.findViewById(R.id.list_record)).getHeaderViewsCount());
    }

    @Test
    public void duesHeaderMasksIdPadsDueDateAndPayFollowsSwitch() {
        // An 18-character id card is kept to its first 8 and last 6 characters with **** between.
        // 410119901990123456 becomes 41011990****123456.
        StubServer.get().user("2").addProperty("idCard", "410119901990123456");
        TestUtil.login("13800000002", "123456");
        open();
        click(manager.getView().findViewById(R.id.tv_dues));
        View dues = page(PartyDuesFragment.class);
        awaitText(dues, R.id.empty, "暂无缴费记录");
        Calendar now = Calendar.getInstance();
        // With no payment record, the due day is the 20th. After the 20th the expected date moves
        // to next month: on the 25th of month M it is the 20th of M+1, and Calendar.add rolls
        // December into January of the next year.
        if (now.get(Calendar.DATE) > 20) now.add(Calendar.MONTH, 1);
        assertEquals("41011990****123456 最近应缴时间：" + String.format("%tY-%<tm-20", now),
                text(dues, R.id.tv_code) + " " + text(dues, R.id.tv_state));
        for (int month : new int[]{Calendar.DECEMBER, Calendar.MAY}) {
            Calendar paid = Calendar.getInstance();
            // ago is how many months back the given month was, wrapped into 0 to 11. In June (5),
            // December (11) gives (5 - 11 + 12) % 12 = 6.
            int ago = (paid.get(Calendar.MONTH) - month + 12) % 12;
            StubServer.get().list("manager", "feeRecords").add(StubServer.obj("userId", "2", "monthsAgo", ago, "money", "30.00"));
            // Moving by 1 - ago lands one month after the paid month. With ago = 6 in June, that
            // gives January, so the expected due date is the 10th of that month.
            paid.add(Calendar.MONTH, 1 - ago);
            showDues();
            awaitText(dues, R.id.tv_state, "最近应缴时间：" + String.format("%tY-%<tm-10", paid));
            // The records are removed so the next pass sees only its own payment.
            managerData().remove("feeRecords");
        }
        assertEquals(1, ((ListView) dues.findViewById(R.id.list_record)).getHeaderViewsCount());
        // Setting the first switch's open to 0 turns payment off, so paying shows the not-enabled
        // toast instead of sending a request.
        managerData().getAsJsonArray("switches").get(0).getAsJsonObject().addProperty("open", 0);
        click(dues.findViewById(R.id.pay));
        awaitToast("支付功能未开启！请联系管理员开启");
    }
}
