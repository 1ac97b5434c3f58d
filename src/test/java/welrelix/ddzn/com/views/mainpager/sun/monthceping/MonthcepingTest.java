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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import backend.StubServer;
import welrelix.ddzn.com.R;
import welrelix.ddzn.com.TestUtil;
import welrelix.ddzn.com.widget.Wheel.views.WheelView;

/** 月测评, started as SunFragment's tile starts it: a logged-in user, then MonthcepingActivity. */
@RunWith(RobolectricTestRunner.class)
public class MonthcepingTest {
    @Before
    public void setUp() {
        TestUtil.backend();
        StubServer.get().reset();
    }

    private static ActivityController<MonthcepingActivity> hub(String account) {
        TestUtil.login(account, "123456");
        return Robolectric.buildActivity(MonthcepingActivity.class).setup();
    }

    /** All shown texts under the view, "|"-separated, after a layout tall enough for every row. */
    private static String texts(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        StringBuilder b = new StringBuilder("|");
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    private static <A extends Activity> A next(Activity from, Class<A> cls) {
        assertEquals(cls.getName(), awaitStarted(from));
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The row of a RecyclerView that shows the text, clicked. */
    private static void clickRow(RecyclerView rv, String text) {
        texts(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            collect(rv.getChildAt(i), b);
            if (b.toString().contains(text)) {
                click(rv.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    private static View popup(MonthcepingActivity hub, int id) {
        click(hub.iv_right);
        assertTrue(hub.window.isShowing());
        return hub.window.getContentView().findViewById(id);
    }

    private static void pickTime(View opener, int wheel, int step) {
        click(opener);
        Dialog d = ShadowDialog.getLatestDialog();
        if (step != 0) {
            java.util.List<WheelView> wheels = new java.util.ArrayList<>();
            findWheels(d.getWindow().getDecorView(), wheels);
            wheels.get(wheel).setCurrentItem(wheels.get(wheel).getCurrentItem() + step);
        }
        for (View b : d.getWindow().getDecorView().getTouchables()) {
            if (b instanceof TextView && "确定".contentEquals(((TextView) b).getText())) b.performClick();
        }
    }

    private static void findWheels(View v, java.util.List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findWheels(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void hubTabsPagesAndRightIcon() {
        MonthcepingActivity hub = hub("13800000002").get();
        assertTrue(texts((View) hub.tv_hege.getParent()).contains("|四个合格|月报|季度测评|"));
        assertEquals(0xff30a5db, hub.tv_hege.getCurrentTextColor());
        click(hub.tv_baogao);
        assertEquals(1, hub.vps.getCurrentItem());
        assertEquals(View.GONE, hub.iv_right.getVisibility());
        click(hub.tv_ceping);
        assertEquals(2, hub.vps.getCurrentItem());
        assertEquals(0xff30a5db, hub.tv_ceping.getCurrentTextColor());
        click(hub.iv_right);
        assertEquals(DangyuanlistActivityName, awaitStarted(hub));
        click(hub.tv_hege);
        assertEquals(View.VISIBLE, popup(hub, R.id.ll_saoma).getVisibility());
        assertEquals(View.GONE, hub.window.getContentView().findViewById(R.id.ll_fabu).getVisibility());
    }

    private static final String DangyuanlistActivityName =
            welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.dangyuanlist.DangyuanlistActivity.class.getName();

    @Test
    public void fourQualifiedShowsTheMonthsCountsAndContents() {
        MonthcepingActivity hub = hub("13800000001").get();
        RecyclerView months = hub.findViewById(R.id.rv_yuefen);
        idleMainUntil(() -> texts(hub.vps).contains("|4|学习教育|"), 10000);
        String shown = texts(hub.vps);
        assertTrue(shown, shown.contains("|张建国|机关党委委员\n第一党支部书记|"));
        assertTrue(shown, shown.contains("|0|参加活动|") && shown.contains("|2|组织活动|") && shown.contains("|带领支部完成主题党日活动|"));
        int current = Calendar.getInstance().get(Calendar.MONTH);
        TextView currentMonth = months.findViewHolderForAdapterPosition(current).itemView.findViewById(R.id.tv_month);
        assertEquals(hub.getResources().getColor(R.color.white), currentMonth.getCurrentTextColor());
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
        Intent scan = shadowOf(hub).getNextStartedActivityForResult().intent;
        Activity capture = Robolectric.buildActivity(com.ertanhydro.zxing.CaptureActivity.class, scan).setup().get();
        ((EditText) capture.findViewById(android.R.id.edit)).setText("1");
        click(capture.findViewById(android.R.id.button1));
        shadowOf(hub).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        awaitToast("签到成功");
        assertEquals(1, StubServer.get().list("monthceping", "attendances").size());
        clickRow(hub.findViewById(R.id.rv_yuefen), new String[]{"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"}[Calendar.getInstance().get(Calendar.MONTH)]);
        idleMainUntil(() -> texts(hub.vps).contains("|1|参加活动|"), 10000);
    }

    @Test
    public void secretaryPublishesAnActivityThatShowsOnTheDaysQrCodes() {
        MonthcepingActivity hub = hub("13800000001").get();
        click(popup(hub, R.id.ll_fabu));
        welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.myfabu.MyfabuActivity fabu =
                next(hub, welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.myfabu.MyfabuActivity.class);
        RecyclerView grid = fabu.findViewById(R.id.rv_fabu);
        idleMainUntil(() -> texts(grid).contains("|党小组会|"), 10000);
        click(fabu.findViewById(R.id.tv_fabu));
        awaitToast("请选择会议开始时间");
        clickRow(grid, "党小组会");
        pickTime(fabu.findViewById(R.id.ll_start), 0, 0);
        pickTime(fabu.findViewById(R.id.ll_end), 0, 0);
        click(fabu.findViewById(R.id.tv_fabu));
        awaitToast("发布成功");
        assertTrue(fabu.isFinishing());
        JsonObject stored = StubServer.get().find(StubServer.get().list("monthceping", "activities"), "id", "4");
        assertEquals("党小组会", StubServer.str(stored, "activity"));
        assertEquals("2", StubServer.str(stored, "act_type"));
        assertTrue(StubServer.str(stored, "act_start_time").matches(StubServer.today() + " \\d\\d:\\d\\d:00"));

        click(popup(hub, R.id.ll_erweima));
        Activity qr = next(hub, welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.erweima.ErweimaActivity.class);
        idleMainUntil(() -> texts(qr.findViewById(R.id.rv_erweima)).contains("|党小组会|"), 10000);
    }

    @Test
    public void qrCodesOfThePickedDay() {
        MonthcepingActivity hub = hub("13800000001").get();
        click(popup(hub, R.id.ll_erweima));
        Activity qr = next(hub, welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.erweima.ErweimaActivity.class);
        RecyclerView list = qr.findViewById(R.id.rv_erweima);
        idleMainUntil(() -> texts(list).contains("|党课|会议开始时间" + StubServer.today() + " 09:00:00|"), 10000);
        assertTrue(texts(list).contains("|主题党日|"));
        assertEquals(StubServer.today(), ((TextView) qr.findViewById(R.id.tv_date)).getText().toString());
        idleMainUntil(() -> ((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.iv_icon)).getDrawable() != null, 10000);
        int step = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 1 ? -1 : 1;
        pickTime(qr.findViewById(R.id.ll_choose), 2, step);
        awaitToast("当天没有活动");
        assertEquals(StubServer.date(step), ((TextView) qr.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
