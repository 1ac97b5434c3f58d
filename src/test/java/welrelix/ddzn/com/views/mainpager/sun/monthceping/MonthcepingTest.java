/*
 * Robolectric tests for the month-evaluation hub and its sub-screens, run against a stub backend.
 * Each test logs in, builds MonthcepingActivity, clicks tabs, popup entries and list rows, and
 * follows each started intent into the next activity. It then checks both the visible texts and
 * the records StubServer holds. The helpers flatten visible texts into a "|"-separated string,
 * find RecyclerView rows by their text, and drive the wheel time dialog. Because loading is
 * asynchronous, every check on loaded data waits with idleMainUntil. TestUtil.down and up make a
 * single endpoint fail and then recover.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrelix.ddzn.com.TestUtil.awaitStarted;
import static welrelix.ddzn.com.TestUtil.awaitToast;
import static welrelix.ddzn.com.TestUtil.click;
import static welrelix.ddzn.com.TestUtil.idleMainUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.Calendar;

import backend.StubServer;
import welrelix.ddzn.com.R;
import welrelix.ddzn.com.TestUtil;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.MonthreportFragment;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.dangyuanlist.DangyuanlistActivity;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.pingjiaxiangqing.PingjiaxiangqingActivity;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.pingjiaxuanze.PingjiaxuanzeActivity;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.ziwopingjia.ZiwopingjiaFragment;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.zuzhipingjia.ZuzhipingjiaFragment;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.QuartercepingFragment;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.cepingothers.CepingothersActivity;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.fanxiangceping.FanxiangcepingActivity;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.zhengxiangceping.ZhengxiangcepingActivity;
import welrelix.ddzn.com.widget.CircleProgressView;
import welrelix.ddzn.com.widget.Wheel.views.WheelView;

/** 月测评, started as SunFragment's tile starts it: a logged-in user, then MonthcepingActivity. */
@RunWith(RobolectricTestRunner.class)
public class MonthcepingTest {
    @Rule
    public final TestRule settle = TestUtil.settle();

    @Before
    public void setUp() {
        // The backend is set up before the shared StubServer singleton is reset. Records stored by
        // one test, such as attendances or answers, therefore don't reach the next test. Tests
        // that edit stub areas do so after this runs.
        TestUtil.backend();
        StubServer.get().reset();
    }

    /**
     * Login comes first so the activity is created with that account. Tests use 13800000001 for
     * the secretary flows (publishing, scoring members) and 13800000002 for the member flows.
     */
    private static ActivityController<MonthcepingActivity> hub(String account) {
        TestUtil.login(account, "123456");
        return Robolectric.buildActivity(MonthcepingActivity.class).setup();
    }

    /** All shown texts under the view, "|"-separated, after a layout tall enough for every row. */
    private static String texts(View v) {
        // The root is laid out rather than v, because v's size comes from its parents. The 6000 px
        // height lets RecyclerViews create rows that would sit below a normal screen.
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        // The leading bar and the bar after each text wrap every text in bars on both sides. An
        // assertion such as contains("|4|学习教育|") therefore matches whole texts, and "|14|" never
        // satisfies "|4|".
        StringBuilder b = new StringBuilder("|");
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // GONE and INVISIBLE subtrees are skipped, so hidden texts never count toward a match or a
        // non-match.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        // A progress circle has no text, so its point value is appended as a number in the same
        // "|" format.
        if (v instanceof CircleProgressView) b.append(((CircleProgressView) v).getPoint()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /**
     * Waits up to 10000 ms for the activity to start another one, checks the target class, and
     * builds that activity from the started intent so its extras arrive. getNextStartedActivity
     * consumes the intent, so each start is taken once. The one-element array lets the lambda hand
     * the intent out.
     */
    private static <A extends Activity> A next(Activity from, Class<A> cls) {
        Intent[] started = new Intent[1];
        idleMainUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 10000);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /** The row of a RecyclerView that shows the text, clicked. */
    private static void clickRow(RecyclerView rv, String text) {
        // Lays the list out first so its rows exist as children. Each row is then collected
        // without the leading bar, so the match is a plain substring: "一月" also matches "十一月", and
        // the first matching child wins.
        texts(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            collect(rv.getChildAt(i), b);
            if (b.toString().contains(text)) {
                click(rv.getChildAt(i));
                return;
            }
        }
        // On failure, the message lists every text the list shows.
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    /**
     * Popup content is not part of the activity's view tree, so the entry is looked up in the
     * window's content view after the right icon has opened it.
     */
    private static View popup(MonthcepingActivity hub, int id) {
        click(hub.iv_right);
        assertTrue(hub.window.isShowing());
        return hub.window.getContentView().findViewById(id);
    }

    /**
     * Opens the dialog and, unless step is 0, moves the wheel at the given depth-first index by
     * step items. It then clicks every touchable "确定". With step 0 the dialog's preset values are
     * just confirmed.
     */
    private static void pickTime(View opener, int wheel, int step) {
        click(opener);
        Dialog d = ShadowDialog.getLatestDialog();
        if (step != 0) {
            java.util.List<WheelView> wheels = new java.util.ArrayList<>();
            findWheels(d.getWindow().getDecorView(), wheels);
            // Callers pick the sign of step so that the target item stays in range. For example,
            // on the first day of a month the day wheel moves +1 instead of -1.
            wheels.get(wheel).setCurrentItem(wheels.get(wheel).getCurrentItem() + step);
        }
        for (View b : d.getWindow().getDecorView().getTouchables()) {
            if (b instanceof TextView && "确定".contentEquals(((TextView) b).getText())) b.performClick();
        }
    }

    /**
     * Collects depth-first, so the wheel index follows the dialog layout's child order.
     */
    private static void findWheels(View v, java.util.List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findWheels(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void hubTabsPagesAndRightIcon() {
        MonthcepingActivity hub = hub("13800000002").get();
        // All three tab labels are shown in this order. The first tab starts highlighted in
        // 0xff30a5db.
        assertTrue(texts((View) hub.tv_hege.getParent()).contains("|四个合格|月报|季度测评|"));
        assertEquals(0xff30a5db, hub.tv_hege.getCurrentTextColor());
        click(hub.tv_baogao);
        assertEquals(1, hub.vps.getCurrentItem());
        // The second page hides the right icon.
        assertEquals(View.GONE, hub.iv_right.getVisibility());
        click(hub.tv_ceping);
        assertEquals(2, hub.vps.getCurrentItem());
        assertEquals(0xff30a5db, hub.tv_ceping.getCurrentTextColor());
        click(hub.iv_right);
        // On the third page the same icon opens the member list instead of the popup.
        assertEquals(DangyuanlistActivityName, awaitStarted(hub));
        click(hub.tv_hege);
        assertEquals(View.VISIBLE, popup(hub, R.id.ll_saoma).getVisibility());
        // This account sees the scan entry but not the publish entry that the 13800000001 tests
        // use.
        assertEquals(View.GONE, hub.window.getContentView().findViewById(R.id.ll_fabu).getVisibility());
    }

    private static final String DangyuanlistActivityName =
            welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.dangyuanlist.DangyuanlistActivity.class.getName();

    @Test
    public void fourQualifiedShowsTheMonthsCountsAndContents() {
        MonthcepingActivity hub = hub("13800000001").get();
        RecyclerView months = hub.findViewById(R.id.rv_yuefen);
        // Calendar.MONTH is 0-based and serves directly as the adapter position. In March it is 2,
        // so the third of the month rows must be the one shown in white.
        idleMainUntil(() -> texts(hub.vps).contains("|4|学习教育|"), 10000);
        String shown = texts(hub.vps);
        assertTrue(shown, shown.contains("|张建国|机关党委委员\n第一党支部书记|"));
        assertTrue(shown, shown.contains("|0|参加活动|") && shown.contains("|2|组织活动|") && shown.contains("|带领支部完成主题党日活动|"));
        int current = Calendar.getInstance().get(Calendar.MONTH);
        TextView currentMonth = months.findViewHolderForAdapterPosition(current).itemView.findViewById(R.id.tv_month);
        assertEquals(hub.getResources().getColor(R.color.white), currentMonth.getCurrentTextColor());
        // Selecting January reloads the pager contents, which then show January's counts and
        // texts.
        clickRow(months, "一月");
        idleMainUntil(() -> texts(hub.vps).contains("|6|学习教育|"), 10000);
        shown = texts(hub.vps);
        assertTrue(shown, shown.contains("|2|志愿服务|") && shown.contains("|获评优秀党务工作者|"));
    }

    @Test
    public void scanCheckInIsStoredAndCounts() {
        MonthcepingActivity hub = hub("13800000002").get();
        idleMainUntil(() -> texts(hub.vps).contains("|0|参加活动|"), 10000);
        click(popup(hub, R.id.ll_saoma));
        // The scan entry starts the capture screen for a result. Robolectric does not return that
        // result by itself, so the test builds the capture screen, enters "1", confirms, and hands
        // the result back through receiveResult.
        Intent scan = shadowOf(hub).getNextStartedActivityForResult().intent;
        Activity capture = Robolectric.buildActivity(com.ertanhydro.zxing.CaptureActivity.class, scan).setup().get();
        ((EditText) capture.findViewById(android.R.id.edit)).setText("1");
        click(capture.findViewById(android.R.id.button1));
        shadowOf(hub).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        awaitToast("签到成功");
        // The check-in is stored as exactly one attendance record.
        assertEquals(1, StubServer.get().list("monthceping", "attendances").size());
        // Maps Calendar.MONTH 0..11 to the month labels; in May MONTH is 4, giving "五月". Clicking
        // the current month reloads the counts, and 参加活动 must then go from 0 to 1.
        clickRow(hub.findViewById(R.id.rv_yuefen), new String[]{"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"}[Calendar.getInstance().get(Calendar.MONTH)]);
        idleMainUntil(() -> texts(hub.vps).contains("|1|参加活动|"), 10000);
    }

    @Test
    public void secretaryPublishesAnActivityThatShowsOnTheDaysQrCodes() {
        MonthcepingActivity hub = hub("13800000001").get();
        click(popup(hub, R.id.ll_fabu));
        welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.myfabu.MyfabuActivity fabu =
                next(hub, welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.myfabu.MyfabuActivity.class);
        // Submitting before any time is picked is refused with a toast, and the screen stays open.
        publish(fabu, null);
        awaitToast("请选择会议开始时间");
        // This publish finishes the screen, so the popup entry is clicked again to get a fresh
        // publish screen.
        publish(fabu, "");
        click(popup(hub, R.id.ll_fabu));
        publish(next(hub, welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.myfabu.MyfabuActivity.class), "党小组会");
        // Each triple is the stored id, the activity type name and act_type. Record 4 comes from
        // the preselected type and record 5 from the tapped 党小组会.
        for (String[] expected : new String[][]{{"4", "支部党员大会", "0"}, {"5", "党小组会", "2"}}) {
            JsonObject stored = StubServer.get().find(StubServer.get().list("monthceping", "activities"), "id", expected[0]);
            assertEquals(expected[1], StubServer.str(stored, "activity"));
            assertEquals(expected[2], StubServer.str(stored, "act_type"));
            // The wheels were confirmed unmoved, so the start is today's date with an hour and
            // minute. The seconds are stored as 00.
            assertTrue(StubServer.str(stored, "act_start_time").matches(StubServer.today() + " \\d\\d:\\d\\d:00"));
        }

        click(popup(hub, R.id.ll_erweima));
        Activity qr = next(hub, welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.erweima.ErweimaActivity.class);
        idleMainUntil(() -> texts(qr.findViewById(R.id.rv_erweima)).contains("|党小组会|"), 10000);
        assertTrue(texts(qr.findViewById(R.id.rv_erweima)).contains("|支部党员大会|"));
    }

    /** type: null = submit at once, "" = the preselected type, else the type tapped in the grid. */
    private static void publish(Activity fabu, String type) {
        RecyclerView grid = fabu.findViewById(R.id.rv_fabu);
        // The grid loads asynchronously; 党小组会 being shown marks it as ready.
        idleMainUntil(() -> texts(grid).contains("|党小组会|"), 10000);
        // With null only the submit button is tapped, and the caller checks the refusal toast.
        if (type != null) {
            if (!type.isEmpty()) clickRow(grid, type);
            pickTime(fabu.findViewById(R.id.ll_start), 0, 0);
            pickTime(fabu.findViewById(R.id.ll_end), 0, 0);
        }
        click(fabu.findViewById(R.id.tv_fabu));
        if (type != null) {
            // A successful publish finishes the screen and then shows "发布成功".
            idleMainUntil(fabu::isFinishing, 10000);
            awaitToast("发布成功");
        }
    }

    @Test
    public void qrCodesOfThePickedDay() {
        MonthcepingActivity hub = hub("13800000001").get();
        click(popup(hub, R.id.ll_erweima));
        Activity qr = next(hub, welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.erweima.ErweimaActivity.class);
        RecyclerView list = qr.findViewById(R.id.rv_erweima);
        // The list first shows today's activities, including 党课 with its 09:00:00 start time.
        idleMainUntil(() -> texts(list).contains("|党课|会议开始时间" + StubServer.today() + " 09:00:00|"), 10000);
        assertTrue(texts(list).contains("|主题党日|"));
        assertEquals(StubServer.today(), ((TextView) qr.findViewById(R.id.tv_date)).getText().toString());
        // Waits until the first row's icon has a drawable before the day endpoint is taken down.
        idleMainUntil(() -> ((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.iv_icon)).getDrawable() != null, 10000);
        // Moves the day wheel back one day, except on the 1st, where it moves forward one so that
        // the day stays within the month.
        int step = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 1 ? -1 : 1;
        TestUtil.down("/ggfj/gradeByMonth/selectActivityByDay.do");
        pickTime(qr.findViewById(R.id.ll_choose), 2, step);
        awaitToast("网络异常，请稍后再试");
        TestUtil.up("/ggfj/gradeByMonth/selectActivityByDay.do");
        // A failed day load leaves the list empty rather than keeping today's rows.
        assertEquals(0, list.getAdapter().getItemCount());
        pickTime(qr.findViewById(R.id.ll_choose), 2, step);
        awaitToast("当天没有活动");
        // With the endpoint up again, a day with no activities shows its date and an empty list,
        // and raises "当天没有活动".
        assertEquals(StubServer.date(step), ((TextView) qr.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static View page(MonthcepingActivity hub, Class<?> cls) {
        android.support.v4.app.Fragment f = fragment(hub.getSupportFragmentManager(), cls);
        // A missing page fails the test with the fragment's class name.
        if (f == null) throw new AssertionError("no " + cls.getSimpleName());
        return f.getView();
    }

    /** The fragment of the class, searched in the manager and its fragments' own managers. */
    private static android.support.v4.app.Fragment fragment(android.support.v4.app.FragmentManager fm, Class<?> cls) {
        // Depth-first: each fragment is checked, then its child manager. The pager's pages and the
        // report's inner pages are found this way.
        for (android.support.v4.app.Fragment f : fm.getFragments()) {
            android.support.v4.app.Fragment found = cls.isInstance(f) ? f : fragment(f.getChildFragmentManager(), cls);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void reportPagesComeBackWithTheReportView() {
        MonthcepingActivity hub = hub("13800000002").get();
        click(hub.tv_baogao);
        android.support.v4.app.Fragment report = fragment(hub.getSupportFragmentManager(), MonthreportFragment.class);
        idleMainUntil(() -> texts(report.getView()).contains("|16分|政治理论学习|"), 10000);
        // Detaching and re-attaching destroys and recreates the fragment's view. The new view must
        // load its rows again instead of staying empty.
        hub.getSupportFragmentManager().beginTransaction().detach(report).commitNow(); // as a pager lets a far page go
        hub.getSupportFragmentManager().beginTransaction().attach(report).commitNow();
        idleMainUntil(() -> texts(report.getView()).contains("|16分|政治理论学习|"), 10000);
        // tv_zuzhi switches the report to the organization-evaluation page.
        click(report.getView().findViewById(R.id.tv_zuzhi));
        assertTrue(texts(page(hub, ZuzhipingjiaFragment.class)).contains("|政治理论学习|"));
    }

    private static void evaluate(Activity screen, String text, String score, String toast) {
        ((EditText) screen.findViewById(R.id.et_content)).setText(text);
        ((EditText) screen.findViewById(R.id.et_account)).setText(score);
        // Saves, then waits for the toast that tells whether the entry was refused or accepted.
        click(screen.findViewById(R.id.tv_save));
        awaitToast(toast);
    }

    @Test
    public void selfEvaluationIsSavedWithinTheItemsTotalAndShown() {
        ActivityController<MonthcepingActivity> c = hub("13800000002");
        MonthcepingActivity hub = c.get();
        click(hub.tv_baogao);
        idleMainUntil(() -> texts(page(hub, ZiwopingjiaFragment.class)).contains("|16分|政治理论学习|0分|参加组织生活|"), 10000);
        assertTrue(texts(page(hub, ZiwopingjiaFragment.class)).contains("|政治理论学习|按时参加理论学习|"));
        click(page(hub, MonthreportFragment.class).findViewById(R.id.iv_bianji));
        PingjiaxuanzeActivity items = next(hub, PingjiaxuanzeActivity.class);
        RecyclerView list = items.findViewById(R.id.rv_dangyuan);
        idleMainUntil(() -> texts(list).contains("|参加组织生活|"), 10000);
        clickRow(list, "参加组织生活");
        PingjiaxiangqingActivity detail = next(items, PingjiaxiangqingActivity.class);
        // The chosen item's total is 20分, which sets the upper bound for the score.
        assertEquals("20分", ((TextView) detail.findViewById(R.id.tv_total)).getText().toString());
        // Empty content is refused first. A score of 25 is refused because it exceeds the total of
        // 20. Only 18 is saved, which closes the detail screen.
        evaluate(detail, "", "10", "请输入内容");
        evaluate(detail, "按时参加支部活动", "25", "评价分数不能高于总分");
        evaluate(detail, "按时参加支部活动", "18", "保存成功");
        assertTrue(detail.isFinishing());
        // Pausing and resuming the hub, as when returning from the detail screen, reloads the
        // self-evaluation page, which must then show 18分 and the new text.
        c.pause().resume();
        idleMainUntil(() -> texts(page(hub, ZiwopingjiaFragment.class)).contains("|18分|参加组织生活|"), 10000);
        assertTrue(texts(page(hub, ZiwopingjiaFragment.class)).contains("|参加组织生活|按时参加支部活动|"));
        allRowsLaidOutOnTheScreen(page(hub, ZiwopingjiaFragment.class));
    }

    /** On the device's 720x1280 screen the page's lists lay out every row, so that scrolling reaches them all. */
    private static void allRowsLaidOutOnTheScreen(View page) {
        View root = page.getRootView();
        // Measures at 720x1280 instead of the 6000 px used by texts. The row check therefore holds
        // at real screen size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        RecyclerView rows = page.findViewById(R.id.rv_bottom);
        // Each adapter item must have a laid-out child, so the list is not cut off inside its
        // scrolling parent.
        assertEquals(rows.getAdapter().getItemCount(), rows.getChildCount());
    }

    @Test
    public void secretaryScoresThePickedMemberAndTheMemberSeesIt() {
        MonthcepingActivity hub = hub("13800000001").get();
        click(hub.tv_baogao);
        View report = page(hub, MonthreportFragment.class);
        click(report.findViewById(R.id.tv_zuzhi));
        // For this account the edit icon stays visible on the organization page, and it opens the
        // member list.
        assertEquals(View.VISIBLE, report.findViewById(R.id.iv_bianji).getVisibility());
        click(report.findViewById(R.id.iv_bianji));
        DangyuanlistActivity members = next(hub, DangyuanlistActivity.class);
        RecyclerView list = members.findViewById(R.id.rv_dangyuan);
        idleMainUntil(() -> texts(list).contains("|李秀英|第一党支部|"), 10000);
        clickRow(list, "李秀英");
        PingjiaxuanzeActivity items = next(members, PingjiaxuanzeActivity.class);
        RecyclerView rows = items.findViewById(R.id.rv_dangyuan);
        idleMainUntil(() -> texts(rows).contains("|政治理论学习|"), 10000);
        clickRow(rows, "政治理论学习");
        evaluate(next(items, PingjiaxiangqingActivity.class), "学习笔记详实", "15", "保存成功");
        JsonObject rec = StubServer.get().find(StubServer.get().list("monthceping", "reports"), "id", "1");
        // The saved score lands on report 1 for user 2, the member picked as 李秀英.
        assertEquals("15", StubServer.str(rec, "orgScore"));
        assertEquals("2", StubServer.str(rec, "userId"));

        MonthcepingActivity again = hub("13800000002").get(); // a second visit: the sticky report of the first is there
        click(again.tv_baogao);
        idleMainUntil(() -> texts(page(again, ZuzhipingjiaFragment.class)).contains("|15分|政治理论学习|"), 10000);
        assertTrue(texts(page(again, ZuzhipingjiaFragment.class)).contains("|政治理论学习|学习笔记详实|"));
        allRowsLaidOutOnTheScreen(page(again, ZuzhipingjiaFragment.class));
        for (org.robolectric.shadows.ShadowLog.LogItem log : org.robolectric.shadows.ShadowLog.getLogs()) { // EventBus logs a failed delivery
            // Any such log line fails the test and shows the logged message.
            assertFalse(log.msg, String.valueOf(log.msg).startsWith("Could not dispatch event"));
        }
    }

    /**
     * Finds the row whose name equals the question exactly, expands it with iv_choose, checks that
     * the option area opened, and clicks the option view. Only rows laid out by the texts call are
     * searched.
     */
    private static void choose(RecyclerView rv, String question, int option) {
        texts(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(question)) {
                row.findViewById(R.id.iv_choose).performClick();
                assertEquals(View.VISIBLE, row.findViewById(R.id.ll_content).getVisibility());
                row.findViewById(option).performClick();
                return;
            }
        }
        throw new AssertionError(question);
    }

    @Test
    public void quarterQuestionnairesForOneselfAndAColleague() {
        ActivityController<MonthcepingActivity> c = hub("13800000001");
        MonthcepingActivity hub = c.get();
        click(hub.tv_ceping);
        // The hub's quarter page shows the per-category counts before anything is submitted.
        idleMainUntil(() -> texts(page(hub, QuartercepingFragment.class)).contains("|5|理想信念坚定|0|遵规守纪|"), 10000);
        click(page(hub, QuartercepingFragment.class).findViewById(R.id.iv_bianjione));
        Activity positive = next(hub, ZhengxiangcepingActivity.class);
        RecyclerView rows = positive.findViewById(R.id.rv_zhengxiang);
        idleMainUntil(() -> texts(rows).contains("|群众认可|"), 10000);
        // Option B is picked for one question only; the rest are submitted as they stand.
        choose(rows, "遵规守纪", R.id.tv_b);
        click(positive.findViewById(R.id.submit));
        awaitToast("测评成功");
        c.pause().resume();
        // After resuming, the summary goes from 5 to 10 for 理想信念坚定 and from 0 to 4 for 遵规守纪.
        idleMainUntil(() -> texts(page(hub, QuartercepingFragment.class)).contains("|10|理想信念坚定|4|遵规守纪|5|作用发挥|"), 10000);

        click(page(hub, QuartercepingFragment.class).findViewById(R.id.iv_bianjitwo));
        Activity reverse = next(hub, FanxiangcepingActivity.class);
        RecyclerView reverseRows = reverse.findViewById(R.id.rv_zhengxiang);
        idleMainUntil(() -> texts(reverseRows).contains("|组织观念淡薄|"), 10000);
        choose(reverseRows, "组织观念淡薄", R.id.tv_c);
        click(reverse.findViewById(R.id.submit));
        awaitToast("测评成功");
        c.pause().resume();
        idleMainUntil(() -> texts(page(hub, QuartercepingFragment.class)).contains("|3|组织观念淡薄|"), 10000);
        assertTrue(texts(page(hub, QuartercepingFragment.class)).contains("|10|理想信念坚定|"));

        click(hub.iv_right);
        DangyuanlistActivity members = next(hub, DangyuanlistActivity.class);
        RecyclerView list = members.findViewById(R.id.rv_dangyuan);
        idleMainUntil(() -> texts(list).contains("|李秀英|"), 10000);
        clickRow(list, "李秀英");
        // The member list starts the colleague screen, which is built straight from that started
        // intent.
        ActivityController<CepingothersActivity> other = Robolectric.buildActivity(CepingothersActivity.class,
                shadowOf(members).getNextStartedActivity()).setup();
        idleMainUntil(() -> texts(other.get().getWindow().getDecorView()).contains("|0|理想信念坚定|"), 10000);
        assertTrue(texts(other.get().getWindow().getDecorView()).contains("|李秀英|第一党支部组织委员|"));
        click(other.get().findViewById(R.id.iv_bianjione));
        Activity colleague = next(other.get(), ZhengxiangcepingActivity.class);
        idleMainUntil(() -> texts(colleague.findViewById(R.id.rv_zhengxiang)).contains("|群众认可|"), 10000);
        // Submitting without picking any option still raises her 理想信念坚定 and 遵规守纪 from 0 to 5, once
        // the colleague screen is resumed.
        click(colleague.findViewById(R.id.submit));
        awaitToast("测评成功");
        other.pause().resume();
        idleMainUntil(() -> texts(other.get().getWindow().getDecorView()).contains("|5|理想信念坚定|5|遵规守纪|"), 10000);
    }

    @Test
    public void answersSurviveScrollingTheQuestionnaire() {
        com.google.gson.JsonArray questions = StubServer.get().area("monthceping").getAsJsonObject("questions").getAsJsonArray("positive");
        // Adds twelve questions, 问题10 to 问题21, so that the positive list is longer than the 300 px
        // screen below.
        for (int i = 10; i < 22; i++) questions.add(StubServer.obj("questionId", "" + i, "formId", "1", "name", "问题" + i));
        MonthcepingActivity hub = hub("13800000002").get();
        click(hub.tv_ceping);
        click(page(hub, QuartercepingFragment.class).findViewById(R.id.iv_bianjione));
        Activity positive = next(hub, ZhengxiangcepingActivity.class);
        RecyclerView rows = positive.findViewById(R.id.rv_zhengxiang);
        idleMainUntil(() -> texts(rows).contains("|问题21|"), 10000);
        choose(rows, "遵规守纪", R.id.tv_d);
        View root = rows.getRootView();
        // Each step lays the root out 300 px tall. Scrolling to position 15 and back to 0 moves
        // the answered row off screen and back, so its view holder gets reused.
        for (int position : new int[]{0, 15, 0}) {
            rows.scrollToPosition(position);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 300);
        }
        // The stored choice must survive recycling: the row still shows D after a rebind.
        rebind(rows, "遵规守纪", "D");
        click(positive.findViewById(R.id.submit));
        awaitToast("测评成功");
        // User 2's answer to question 2 is stored with option "2".
        assertEquals("2", answer("2", "2"));

        click(page(hub, QuartercepingFragment.class).findViewById(R.id.iv_bianjitwo));
        Activity reverse = next(hub, FanxiangcepingActivity.class);
        RecyclerView reverseRows = reverse.findViewById(R.id.rv_zhengxiang);
        idleMainUntil(() -> texts(reverseRows).contains("|组织观念淡薄|"), 10000);
        choose(reverseRows, "组织观念淡薄", R.id.tv_c);
        rebind(reverseRows, "组织观念淡薄", "C");
        // 不按时缴纳党费 was never picked, yet its row must show A after a rebind.
        rebind(reverseRows, "不按时缴纳党费", "A");
        click(reverse.findViewById(R.id.submit));
        idleMainUntil(reverse::isFinishing, 10000);
        assertEquals("3", answer("2", "5"));
    }

    /** Every row bound again, as recycled rows are; the question's row shows the letter. */
    private static void rebind(RecyclerView rows, String question, String letter) {
        // Forces every visible row to bind again, as recycled rows are bound.
        rows.getAdapter().notifyDataSetChanged();
        texts(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals(question)) {
                assertEquals(letter, ((TextView) rows.getChildAt(i).findViewById(R.id.tv_choose)).getText().toString());
            }
        }
    }

    /**
     * Returns the option of the first stored answer for that user and question. get() fails the
     * test when there is none.
     */
    private static String answer(String userId, String questionId) {
        return StubServer.str(StubServer.objects(StubServer.get().list("monthceping", "answers")).stream()
                .filter(a -> StubServer.str(a, "userId").equals(userId) && StubServer.str(a, "questionId").equals(questionId)).findFirst().get(), "option");
    }

    @Test
    public void submittingWithNoQuestionsSendsNothing() {
        JsonObject questions = StubServer.get().area("monthceping").getAsJsonObject("questions");
        // Both questionnaires are emptied, so each screen opens with no rows.
        questions.add("positive", new com.google.gson.JsonArray());
        questions.add("reverse", new com.google.gson.JsonArray());
        int answers = StubServer.get().list("monthceping", "answers").size();
        MonthcepingActivity hub = hub("13800000002").get();
        click(hub.tv_ceping);
        for (Class<? extends Activity> cls : java.util.Arrays.asList(ZhengxiangcepingActivity.class, FanxiangcepingActivity.class)) {
            click(page(hub, QuartercepingFragment.class).findViewById(cls == ZhengxiangcepingActivity.class ? R.id.iv_bianjione : R.id.iv_bianjitwo));
            Activity screen = next(hub, cls);
            // With no rows there is no text to wait for, so the wait is for the adapter being set.
            idleMainUntil(() -> ((RecyclerView) screen.findViewById(R.id.rv_zhengxiang)).getAdapter() != null, 10000);
            click(screen.findViewById(R.id.submit));
            // Submitting an empty questionnaire keeps the screen open, and the answer count below
            // stays unchanged.
            assertFalse(screen.isFinishing());
        }
        assertEquals(answers, StubServer.get().list("monthceping", "answers").size());
    }

    @Test
    public void aRefusedAnswerLeavesTheQuestionnaireOpen() {
        MonthcepingActivity hub = hub("13800000002").get();
        click(hub.tv_ceping);
        for (Class<? extends Activity> cls : java.util.Arrays.asList(ZhengxiangcepingActivity.class, FanxiangcepingActivity.class)) {
            click(page(hub, QuartercepingFragment.class).findViewById(cls == ZhengxiangcepingActivity.class ? R.id.iv_bianjione : R.id.iv_bianjitwo));
            Activity screen = next(hub, cls);
            idleMainUntil(() -> texts(screen.findViewById(R.id.rv_zhengxiang)).contains(cls == ZhengxiangcepingActivity.class ? "|群众认可|" : "|组织观念淡薄|"), 10000);
            com.google.gson.JsonArray users = StubServer.get().list("core", "users");
            JsonObject user = StubServer.find(users, "id", "2");
            // The user is removed only after the questions have loaded, so loading the questions
            // succeeds and only the submission is refused.
            users.remove(user); // the server no longer knows the user and refuses the answer
            click(screen.findViewById(R.id.submit));
            // Waits until the latest dialog has closed, which marks the submit request as done.
            idleMainUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
            // The user is put back in each pass, so the second questionnaire loads normally.
            users.add(user);
            assertFalse(org.robolectric.shadows.ShadowToast.showedToast("测评成功"));
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void aFailedPageOfMembersIsAskedForAgain() {
        TestUtil.login("13800000001", "123456");
        // Adds ten members with ids 101 to 110, so the list has more than its first page shows.
        for (int i = 1; i <= 10; i++) StubServer.get().list("core", "users").add(StubServer.obj("id", "" + (100 + i), "name", "党员" + i, "orgName", "第一党支部"));
        DangyuanlistActivity members = Robolectric.buildActivity(DangyuanlistActivity.class, new Intent().putExtra("type", "2")).setup().get();
        com.github.jdsjlzx.recyclerview.LRecyclerView list = members.findViewById(R.id.rv_dangyuan);
        // The surrounding bars keep "|党员1|" from matching 党员10. The first page reaches at least
        // 党员7 here.
        idleMainUntil(() -> texts(list).contains("|党员7|"), 10000);
        TestUtil.down("/ggfj/evaluation/queryUserByOrg.do");
        list.loadMore();
        // A failed page load shows the network toast and adds no rows, so 党员8 must still be
        // missing.
        awaitToast("网络异常，请稍后再试");
        TestUtil.up("/ggfj/evaluation/queryUserByOrg.do");
        assertFalse(texts(list).contains("|党员8|"));
        // Once the endpoint is back, the same page is asked for again and the list reaches 党员10.
        list.loadMore();
        idleMainUntil(() -> texts(list).contains("|党员10|"), 10000);
    }
}
