/*
 * Runs Robolectric tests over the statistics, records and meeting-detail screens against the stub
 * backend, and holds the static helpers that SunHallTest also imports. The helpers share one
 * pattern: screen lays the window out at a fixed 1080 by 4000 size so lists bind their rows, while
 * awaitRow, next and settle poll through idleMainUntil until a condition holds or the timeout
 * passes. Tests add data by putting objects into the stub's seeded lists before a screen is built,
 * and produce failures by marking a path down and then up again. A statistics row is compared as
 * one string of eight figures built by counts.
 */
package welrelix.ddzn.com.views.mainpager.sun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrelix.ddzn.com.TestUtil.awaitToast;
import static welrelix.ddzn.com.TestUtil.click;
import static welrelix.ddzn.com.TestUtil.down;
import static welrelix.ddzn.com.TestUtil.idleMainUntil;
import static welrelix.ddzn.com.TestUtil.up;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import backend.StubServer;
import welrelix.ddzn.com.R;
import welrelix.ddzn.com.TestUtil;
import welrelix.ddzn.com.dev.ScreenDump;
import welrelix.ddzn.com.views.mainpager.sun.lesson.LessonActivity;
import welrelix.ddzn.com.views.mainpager.sun.lessondetails.LessonDetailsActivity;
import welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail.MettingLessonDetailActivity;
import welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail.ReViewActivity;
import welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail.sendcontent.SendContentActivity;
import welrelix.ddzn.com.widget.Wheel.views.WheelView;

/** 三会一课: statistics, records, meeting detail, publishing; the virtual hall, booking and the group chat. */
@RunWith(RobolectricTestRunner.class)
public class SunMeetingsTest {
    @Rule
    public final TestRule settle = TestUtil.settle();

    /**
     * The first eight characters give the yyyy-MM- prefix that the tests use to build the first
     * day of the month.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() {
        TestUtil.backend();
        StubServer.get().reset();
    }

    @Test
    public void statisticsShowMonthAndYearCountsSearchAndOpenRecords() {
        TestUtil.login("13800000001", "123456");
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class).setup().get();
        View row = awaitRow(lesson, R.id.lrecy, "第一党支部");
        // The four month counts come first, one per meeting type, then each type's yearly count
        // over its target of 4, 12, 12 and 4.
        assertEquals("1 1 0 0 1/4 1/12 0/12 0/4", counts(row));
        assertTrue(screen(lesson).contains("第二党小组"));
        ((EditText) lesson.findViewById(R.id.et_search)).setText("第二党支部");
        click(lesson.findViewById(R.id.icon_search));
        // A search replaces the rows, so the test waits for the first branch to vanish before it
        // reads the second branch's row.
        idleMainUntil(() -> !screen(lesson).contains("第一党支部"), 10000);
        row = awaitRow(lesson, R.id.lrecy, "第二党支部");
        // The second branch's only seeded meeting is of the fourth type, giving 1 in the fourth
        // month count and 1/4 in its yearly figure.
        assertEquals("0 0 0 1 0/4 0/12 0/12 1/4", counts(row));
        row.performClick();
        Intent next = next(lesson);
        assertEquals("第二党支部", next.getStringExtra("myid"));
        // Opening a row passes the branch name and the first day of the current month as the start
        // of the records range.
        assertEquals(today.substring(0, 8) + "01", next.getStringExtra("time1"));
        click(lesson.findViewById(R.id.ll_time)); // the same month a year earlier
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first wheel found in the picker is taken as the year; moving it back one item picks
        // the previous year while the month wheel stays where it is.
        WheelView year = firstWheel(picker);
        year.setCurrentItem(year.getCurrentItem() - 1);
        clickText(picker, "确定");
        // Builds the expected label from today as the year minus one followed by the -MM part, so
        // month M of year Y gives (Y-1)-M.
        String lastYear = (Integer.parseInt(today.substring(0, 4)) - 1) + today.substring(4, 7);
        assertEquals(lastYear, ((TextView) lesson.findViewById(R.id.tv_time)).getText().toString());
        // A year earlier the second branch has no meetings, so all four month counts drop to 0.
        idleMainUntil(() -> counts(awaitRow(lesson, R.id.lrecy, "第二党支部")).startsWith("0 0 0 0"), 10000);
        ((EditText) lesson.findViewById(R.id.et_search)).setText("第九党支部"); // no such branch: no rows
        click(lesson.findViewById(R.id.icon_search));
        // An unknown branch leaves the list empty, so waiting for the previous row to vanish is
        // the whole check.
        idleMainUntil(() -> !screen(lesson).contains("第二党支部"), 10000);
    }

    @Test
    public void statisticsNeedPartyMember() {
        TestUtil.login("13800000006", "123456");
        Robolectric.buildActivity(LessonActivity.class).setup();
        // The sixth account is refused the statistics screen with this toast.
        awaitToast("非党员无查看权限！");
    }

    @Test
    public void tickOnlyWhenAllYearlyTargetsMetAndLoadMoreAppends() {
        JsonArray meetings = StubServer.get().list("sun", "meetings");
        int[] add = {4, 12, 12, 2}; // types 0..3: with the seeded 党课 of today, 党课 is one short of 4
        for (int type = 0; type < 4; type++) {
            // Ids grow with the list size, so the added meetings get ids distinct from one
            // another; daysAgo 0 dates each one today, which falls inside both the month and the
            // year.
            for (int i = 0; i < add[type]; i++) meetings.add(StubServer.obj("id", 100 + meetings.size(), "orgName", "第二党支部", "type", type, "daysAgo", 0));
        }
        JsonArray orgs = StubServer.get().list("core", "orgs");
        // Eight more branches under the same parent push the last of them past the first page of
        // the statistics list.
        for (int i = 0; i < 8; i++) orgs.add(StubServer.obj("id", 10 + i, "orgName", "新建支部" + i, "parentId", 1));
        TestUtil.login("13800000001", "123456");
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class).setup().get();
        View row = awaitRow(lesson, R.id.lrecy, "第二党支部");
        // Seed plus added meetings: types 0 to 2 reach 4, 12 and 12, and type 3 has 1 seeded plus
        // 2 added, giving 3/4, so the row's tick stays hidden.
        assertEquals("4 12 12 3 4/4 12/12 12/12 3/4", counts(row));
        assertEquals(View.GONE, row.findViewById(R.id.iv_ok).getVisibility());
        assertFalse(screen(lesson).contains("新建支部7"));
        down("/ggfj/meeting/getStatGardenNumByParent.do"); // a failed load-more is told and asks for the same page again
        ((com.github.jdsjlzx.recyclerview.LRecyclerView) lesson.findViewById(R.id.lrecy)).loadMore();
        awaitToast("网络异常，请稍后再试");
        up("/ggfj/meeting/getStatGardenNumByParent.do");
        ((com.github.jdsjlzx.recyclerview.LRecyclerView) lesson.findViewById(R.id.lrecy)).loadMore();
        // With the path up again, the same load-more call appends the next page, which holds the
        // last added branch, while the earlier rows stay.
        idleMainUntil(() -> screen(lesson).contains("新建支部7"), 10000);
        assertTrue(screen(lesson).contains("第一党支部"));
        // One more type-3 meeting makes 4/4, so a newly built screen must show the tick because
        // every yearly target is met.
        meetings.add(StubServer.obj("id", 999, "orgName", "第二党支部", "type", 3, "daysAgo", 0));
        LessonActivity again = Robolectric.buildActivity(LessonActivity.class).setup().get();
        assertEquals(View.VISIBLE, awaitRow(again, R.id.lrecy, "第二党支部").findViewById(R.id.iv_ok).getVisibility());
    }

    @Test
    public void recordsOfMonthOrAllOpenMeeting() {
        TestUtil.login("13800000001", "123456");
        // The range runs from the first of this month to today; the older record checked next lies
        // outside it.
        LessonDetailsActivity records = records(today.substring(0, 8) + "01", today);
        awaitRow(records, R.id.recy_details, "支部委员会：研究发展党员工作");
        assertFalse(screen(records).contains("党史学习教育"));
        down("/ggfj/meeting/getMeetingInfo.do"); // a failed 查看全部 is told and the button works again
        click(records.findViewById(R.id.see_all));
        awaitToast("网络异常，请稍后再试");
        assertTrue(records.findViewById(R.id.see_all).isEnabled());
        up("/ggfj/meeting/getMeetingInfo.do");
        click(records.findViewById(R.id.see_all));
        awaitRow(records, R.id.recy_details, "党史学习教育");
        // After the switch to all records, the same button offers to go back to the month.
        assertTrue(screen(records).contains("查看本月"));
        awaitRow(records, R.id.recy_details, "第一党支部党员大会").performClick();
        // The clicked row passes its whole bean as the serializable item extra, and its topic text
        // is compared in full.
        assertEquals("第一党支部党员大会：学习党的二十大精神", ((welrelix.ddzn.com.bean.LessonDetailsBean.ObjBean)
                next(records).getSerializableExtra("item")).getTopic());
        // a past month ends at its own last day, not today
        Calendar old = Calendar.getInstance();
        // Going 400 days back always lands in a month more than a year ago, so records of the
        // current month fall outside that range.
        old.add(Calendar.DAY_OF_MONTH, -400);
        String month = new SimpleDateFormat("yyyy-MM").format(old.getTime());
        LessonDetailsActivity past = records(month + "-01", month + "-31");
        awaitRow(past, R.id.recy_details, "党史学习教育");
        assertFalse(screen(past).contains("研究发展党员工作"));
        // 查看本月 of a month without records, after 查看全部: no rows, the empty text
        LessonDetailsActivity none = records("2018-01-01", "2018-01-31");
        // The first click switches to all records and the second goes back to the month range,
        // which holds no records.
        click(none.findViewById(R.id.see_all));
        awaitRow(none, R.id.recy_details, "党史学习教育");
        click(none.findViewById(R.id.see_all));
        idleMainUntil(() -> none.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 10000);
        assertFalse(screen(none).contains("党史学习教育"));
    }

    @Test
    public void meetingDetailEvaluationsImageAndSecretaryContent() {
        TestUtil.login("13800000001", "123456");
        LessonDetailsActivity records = records(today.substring(0, 8) + "01", today);
        awaitRow(records, R.id.recy_details, "研究发展党员工作").performClick();
        Intent item = next(records);
        Activity detail = Robolectric.buildActivity(MettingLessonDetailActivity.class, item).setup().get();
        idleMainUntil(() -> screen(detail).contains("实到人数：5人"), 10000);
        assertTrue(screen(detail).contains("应到人数：5人"));
        // tv_get, which opens the content form, is shown to this account while the meeting has no
        // content yet.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_get).getVisibility());
        click(detail.findViewById(R.id.tv_ok));
        awaitToast("请输入评价");
        ((EditText) detail.findViewById(R.id.ed_content)).setText("会议很有收获");
        click(detail.findViewById(R.id.tv_ok));
        awaitToast("发布成功！");
        awaitRow(detail, R.id.recy_chat, "会议很有收获");
        ((EditText) detail.findViewById(R.id.ed_content)).setText("再评一次");
        click(detail.findViewById(R.id.tv_ok));
        // A second evaluation by the same user is refused.
        awaitToast("请勿重复发布！");
        click(detail.findViewById(R.id.detail_img));
        assertEquals(ReViewActivity.class.getName(), next(detail).getComponent().getClassName());
        click(detail.findViewById(R.id.tv_get));
        Intent send = next(detail);
        // The content form receives the meeting's id as a string extra.
        assertEquals("2", send.getStringExtra("id"));
        Activity content = Robolectric.buildActivity(SendContentActivity.class, send).setup().get();
        click(content.findViewById(R.id.tv_share));
        awaitToast("请输入会议内容！");
        ((EditText) content.findViewById(R.id.ed_content)).setText("研究确定两名发展对象。");
        click(content.findViewById(R.id.tv_share));
        idleMainUntil(content::isFinishing, 10000);
        awaitToast("添加成功");
        // The same intent built again shows the saved content, and tv_get is hidden now that
        // content exists.
        Activity reread = Robolectric.buildActivity(MettingLessonDetailActivity.class, item).setup().get();
        idleMainUntil(() -> screen(reread).contains("研究确定两名发展对象。"), 10000);
        assertEquals(View.GONE, reread.findViewById(R.id.tv_get).getVisibility());
    }

    @Test
    public void meetingContentOnlyForItsSecretaryAndSignInsCountAttendance() {
        // An evaluation with an empty createTime is added to the first meeting before any screen
        // loads.
        StubServer.get().list("sun", "evaluations").add(StubServer.obj("meetingId", "1", "userName", "王磊", "content", "时间未记", "createTime", ""));
        TestUtil.login("13800000002", "123456");
        LessonDetailsActivity records = records(today.substring(0, 8) + "01", today);
        awaitRow(records, R.id.recy_details, "研究发展党员工作").performClick();
        Activity placeholder = Robolectric.buildActivity(MettingLessonDetailActivity.class, next(records)).setup().get();
        idleMainUntil(() -> screen(placeholder).contains("实到人数：5人"), 10000);
        // Waits 2 s of wall time so that any late answer that could reveal tv_get has arrived
        // before the check.
        settle(2000);
        assertEquals(View.GONE, placeholder.findViewById(R.id.tv_get).getVisibility());
        awaitRow(records, R.id.recy_details, "第一党支部党员大会").performClick();
        Activity signed = Robolectric.buildActivity(MettingLessonDetailActivity.class, next(records)).setup().get();
        // This meeting's attendance comes from its sign-ins, which gives 1 here.
        idleMainUntil(() -> screen(signed).contains("实到人数：1人"), 10000);
        awaitRow(signed, R.id.recy_chat, "内容充实，收获很大。");
        awaitRow(signed, R.id.recy_chat, "时间未记"); // an entry without its time is shown all the same
    }

    // ---- helpers ----

    private LessonDetailsActivity records(String time1, String time2) {
        // The branch is always the first one; only the range varies.
        Intent i = new Intent().putExtra("myid", "第一党支部").putExtra("time1", time1).putExtra("time2", time2);
        return Robolectric.buildActivity(LessonDetailsActivity.class, i).setup().get();
    }

    /** The texts of a statistics row: four month counts, then the four yearly figures. */
    static String counts(View row) {
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8}) {
            // The eight fields are joined by single spaces with none in front: month counts 1, 1,
            // 0, 0 and yearly figures 1/4, 1/12, 0/12, 0/4 become "1 1 0 0 1/4 1/12 0/12 0/4".
            sb.append(sb.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        }
        return sb.toString();
    }

    /** Lays the screen out and renders its views as text. */
    static String screen(Activity a) {
        View root = a.getWindow().getDecorView();
        // Without a measure and layout pass, lists add no child rows, so dumps and awaitRow would
        // find nothing; the fixed 4000 px height lets many rows bind at once.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return ScreenDump.dump(root);
    }

    /** Waits for the row of list {@code listId} that shows {@code text}. */
    static View awaitRow(Activity a, int listId, String text) {
        // The one-element array lets the lambda hand the match out. Every child is tested, so when
        // several rows match, the last one wins.
        View[] found = new View[1];
        idleMainUntil(() -> {
            // Each poll lays the screen out again, so rows from answers that arrived in the
            // meantime are bound.
            screen(a);
            ViewGroup list = a.findViewById(listId);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (ScreenDump.dump(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    static WheelView firstWheel(View v) {
        // Searches depth-first and returns the first WheelView it meets, or null when the tree
        // holds none.
        if (v instanceof WheelView) return (WheelView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WheelView w = firstWheel(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    static void clickText(View v, String text) {
        // Clicks every TextView whose whole text equals text and recurses through all children, so
        // two views with the same label are both clicked.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
    }

    /** Lets answers still under way arrive. */
    static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // The timeout is 5 s longer than the wait, so the clock condition ends the wait and the
        // timeout does not.
        idleMainUntil(() -> System.currentTimeMillis() > end, ms + 5000);
    }

    /** The next activity this one started. */
    static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns and gives null until a start is
        // recorded, so successive calls yield the started activities in order.
        idleMainUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, 10000);
        return next[0];
    }
}
