/*
 * Runs Robolectric tests for the entertainment screen and its per-member screens for messages,
 * blessings, experience and voice reviews, plus the fixed-activity list, the service list and
 * crowdfunding, against a freshly reset stub backend. Screens are built directly by start, which
 * points the given intent at the screen class; member screens receive DEC, a member id and a name
 * as extras. List checks read the inner adapter of the LRecyclerView wrapper through rows and
 * times, so only the wrapped adapter's rows are counted. Failures come from marking a backend path
 * down for the length of a block, and pickPhoto plays image picking through the gallery and crop
 * results.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrelix.ddzn.com.TestUtil.awaitStarted;
import static welrelix.ddzn.com.TestUtil.awaitToast;
import static welrelix.ddzn.com.TestUtil.click;
import static welrelix.ddzn.com.TestUtil.idleMainUntil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.StubServer;
import welrelix.ddzn.com.R;
import welrelix.ddzn.com.TestUtil;
import welrelix.ddzn.com.views.mainpager.sun.entertainment.EntertainmentActivity;
import welrelix.ddzn.com.views.mainpager.sun.entertainment.blessing.BlessingActivity;
import welrelix.ddzn.com.views.mainpager.sun.entertainment.experience.ExperienceActivity;
import welrelix.ddzn.com.views.mainpager.sun.entertainment.message.MessageActivity;
import welrelix.ddzn.com.views.mainpager.sun.entertainment.review.ReviewActivity;
import welrelix.ddzn.com.views.mainpager.sun.service.ServiceActivity;
import welrelix.ddzn.com.widget.Wheel.views.WheelView;

/** 寓教于乐 and its member screens, 固定活动, 关爱服务 and 心愿众筹, started as the Sun tab's tiles start them. */
@RunWith(RobolectricTestRunner.class)
public class EntertainmentTest {
    @Rule
    public final TestRule settle = TestUtil.settle();

    /** 张建国's birthday month this year: the seed's posts for him belong to it. */
    private static final String DEC = Calendar.getInstance().get(Calendar.YEAR) + "-12";

    @Before
    public void setUp() {
        TestUtil.backend();
        StubServer.get().reset();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass replaces whatever component the intent carried, so callers can pass a bare
        // intent that holds only extras.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static <T extends Activity> T member(Class<T> screen, String id, String name) {
        // data is the December month of this year, so the lists load that month's posts for the
        // given member.
        return start(screen, new Intent().putExtra("data", DEC).putExtra("id", id).putExtra("name", name));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Rows of a list wrapped in an LRecyclerViewAdapter. */
    private static int rows(Activity a, int id) {
        // Counts the wrapped adapter only, leaving out any views that the wrapper adds around it.
        return ((LRecyclerViewAdapter) ((LRecyclerView) a.findViewById(id)).getAdapter()).getInnerAdapter().getItemCount();
    }

    /** The times of a list's rows, top to bottom, as its adapter binds them. */
    @SuppressWarnings("unchecked")
    private static List<String> times(Activity a, int id) {
        RecyclerView.Adapter inner = ((LRecyclerViewAdapter) ((LRecyclerView) a.findViewById(id)).getAdapter()).getInnerAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < inner.getItemCount(); i++) {
            // Creates and binds a holder with view type 0 for each position, so every row's time
            // is read even when the row is off screen.
            RecyclerView.ViewHolder row = inner.createViewHolder((ViewGroup) a.findViewById(id), 0);
            inner.bindViewHolder(row, i);
            out.add(((TextView) row.itemView.findViewById(R.id.tv_time)).getText().toString());
        }
        return out;
    }

    private static void collect(View v, Class<?> type, List<View> into) {
        // Walks depth-first and includes the root itself, so the results follow the tree's child
        // order.
        if (type.isInstance(v)) into.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, into);
    }

    private static List<String> shownTexts(View root) {
        List<View> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> out = new ArrayList<>();
        for (View v : views) out.add(((TextView) v).getText().toString());
        return out;
    }

    private static void post(Activity a, String text) {
        ((EditText) a.findViewById(R.id.ed_content)).setText(text);
        // Types into ed_content and presses tv_ok, the post form these member screens share.
        click(a.findViewById(R.id.tv_ok));
    }

    @Test
    public void entertainmentCardsBirthdaysMonthAndGates() {
        EntertainmentActivity ent = start(EntertainmentActivity.class, new Intent());
        // Waits both for the news cards and for the birthday count text of the first month load.
        idleMainUntil(() -> !text(ent, R.id.title_tv).isEmpty() && text(ent, R.id.tv_danfsize).startsWith("本月共有"), 10000);
        assertEquals("书法摄影作品展", text(ent, R.id.title_tv));
        assertEquals("重温入党誓词主题党日", text(ent, R.id.title_tv1));
        assertEquals("43人阅读", text(ent, R.id.tv_nums));
        assertEquals("2026-12-21", text(ent, R.id.tv_time));
        click(ent.findViewById(R.id.lin1));
        Intent news = shadowOf(ent).getNextStartedActivity();
        assertEquals("welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity", news.getComponent().getClassName());
        // lin1 opens the first card's news with the card's id as the myid extra.
        assertEquals("5312", news.getStringExtra("myid"));
        Activity detail = Robolectric.buildActivity(welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity.class, news).setup().get();
        idleMainUntil(() -> "书法摄影作品展".equals(text(detail, R.id.detail_title)), 10000);
        // With nobody signed in, tv_jiyu sends the user to the login screen.
        click(ent.findViewById(R.id.tv_jiyu));
        assertEquals("welrelix.ddzn.com.views.login.LoginActivity", awaitStarted(ent));

        TestUtil.login("13800000002", "123456");
        click(ent.findViewById(R.id.tv_zhufu));
        // Signed in but with no member chosen, the blessing button is refused.
        awaitToast("请选择党员");
        // December of last year from the month picker: 张建国 and 刘芳
        click(ent.findViewById(R.id.tv_data));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), WheelView.class, wheels);
        WheelView year = (WheelView) wheels.get(0);
        // Sets the year wheel to its second-to-last item, which the label check below shows must
        // be last year; month index 11 is December.
        year.setCurrentItem(year.getViewAdapter().getItemsCount() - 2);
        ((WheelView) wheels.get(1)).setCurrentItem(11);
        ((TextView) ent.findViewById(R.id.tv_danfsize)).setText(""); // wait for the reload, not the first answer
        // Clicks every TextView in the picker that reads 确定.
        for (View v : allTexts(picker)) {
            if ("确定".equals(((TextView) v).getText().toString())) v.performClick();
        }
        String month = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-12";
        assertEquals(month, text(ent, R.id.tv_data));
        idleMainUntil(() -> text(ent, R.id.tv_danfsize).equals("本月共有2位党员"), 10000);
        RecyclerView gallery = (RecyclerView) ent.findViewById(R.id.recy_entainment);
        // Two members have a birthday in that month, so the gallery shows two rows.
        idleMainUntil(() -> gallery.getChildCount() == 2, 5000);
        assertTrue(shownTexts(gallery).containsAll(java.util.Arrays.asList("张建国", "刘芳")));
        // Selecting the second member before tv_zhufu makes the blessing intent carry that
        // member's id and name along with the picked month.
        gallery.getChildAt(1).performClick();
        click(ent.findViewById(R.id.tv_zhufu));
        Intent blessing = shadowOf(ent).getNextStartedActivity();
        assertEquals(BlessingActivity.class.getName(), blessing.getComponent().getClassName());
        assertEquals(month, blessing.getStringExtra("data"));
        assertEquals("4", blessing.getStringExtra("id"));
        assertEquals("刘芳", blessing.getStringExtra("name"));
        click(ent.findViewById(R.id.tv_more));
        Intent more = shadowOf(ent).getNextStartedActivity();
        // tv_more opens the list screen with the fixed-activity type.
        assertEquals("固定活动", more.getStringExtra("type"));
    }

    @Test
    public void entertainmentCardShowsAPublishDayAsGiven() {
        // Changes one seeded news item's publish day before the screen loads; the card must show
        // that string unchanged.
        StubServer.find(StubServer.get().list("entertainment", "news"), "topic", "书法摄影作品展").addProperty("publishTime", "2026-12-21");
        EntertainmentActivity ent = start(EntertainmentActivity.class, new Intent());
        idleMainUntil(() -> !text(ent, R.id.title_tv).isEmpty(), 10000);
        assertEquals("2026-12-21", text(ent, R.id.tv_time));
        assertEquals("2026-12-10", text(ent, R.id.tv_time1));
    }

    @Test
    public void messageOnlyFromSecretary() {
        TestUtil.login("13800000002", "123456");
        MessageActivity other = member(MessageActivity.class, "1", "张建国");
        idleMainUntil(() -> rows(other, R.id.recy_message) == 1, 10000);
        post(other, "生日快乐");
        awaitToast("您无权限发布书记寄语");
        // The refused post leaves only the one seeded message.
        assertEquals(1, rows(other, R.id.recy_message));

        TestUtil.login("13800000004", "123456");
        // The fourth account may post here; the new entry awaits review but already shows as a
        // second row.
        MessageActivity secretary = member(MessageActivity.class, "1", "张建国");
        idleMainUntil(() -> rows(secretary, R.id.recy_message) == 1, 10000);
        post(secretary, "祝你生日快乐，工作顺利");
        awaitToast("发布成功,等待审核");
        idleMainUntil(() -> rows(secretary, R.id.recy_message) == 2, 10000);
        assertTrue(shownTexts(secretary.findViewById(R.id.recy_message)).contains("祝你生日快乐，工作顺利"));
    }

    @Test
    public void blessingsPageAndAnyonePosts() {
        TestUtil.login("13800000006", "123456");
        BlessingActivity b = member(BlessingActivity.class, "1", "张建国");
        LRecyclerView list = (LRecyclerView) b.findViewById(R.id.recy_message);
        // The first page holds 10 rows.
        idleMainUntil(() -> rows(b, R.id.recy_message) == 10, 10000);
        list.loadMore();
        // The second page adds the remaining 2.
        idleMainUntil(() -> rows(b, R.id.recy_message) == 12, 10000);
        List<String> times = times(b, R.id.recy_message), oldestFirst = new ArrayList<>(times);
        java.util.Collections.sort(oldestFirst);
        // The bound times must already be in ascending order, oldest first.
        assertEquals(oldestFirst, times);
        list.refresh();
        // A refresh drops the list back to the first page alone.
        idleMainUntil(() -> rows(b, R.id.recy_message) == 10, 10000);
        post(b, "赵敏祝书记生日快乐");
        awaitToast("发布成功");
        // The last stored birthday entry is the one just posted; it records the poster's name and
        // the month the screen was opened for.
        JsonObject saved = StubServer.get().list("entertainment", "birthdays").get(StubServer.get().list("entertainment", "birthdays").size() - 1).getAsJsonObject();
        assertEquals("赵敏", saved.get("userName").getAsString());
        assertEquals(DEC, saved.get("birthdayTime").getAsString());
        // page 1 again, oldest first: the new blessing is the last row
        idleMainUntil(() -> {
            // Scrolls to the end on each poll so the last row is bound and its text can be found.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return rows(b, R.id.recy_message) == 10 && shownTexts(list).contains("赵敏祝书记生日快乐");
        }, 10000);
    }

    @Test
    public void blessingsLoadMoreAfterAFailureAndAnEmptyAnswer() {
        TestUtil.login("13800000006", "123456");
        BlessingActivity b = member(BlessingActivity.class, "1", "张建国");
        LRecyclerView list = (LRecyclerView) b.findViewById(R.id.recy_message);
        idleMainUntil(() -> rows(b, R.id.recy_message) == 10, 10000);
        // While the path is down, load-more must show the network toast.
        down("/ggfj/birthday/queryBirthdayByType.do", () -> {
            list.loadMore();
            awaitToast("网络异常，请稍后再试");
        });
        list.loadMore(); // page 2 again
        idleMainUntil(() -> rows(b, R.id.recy_message) == 12, 10000);
        // Feeding the success callback directly with an answer that has no obj must neither add
        // rows nor clear them.
        b.onSuccess("{\"success\":true}", 1); // a page past the last one, its obj left out
        assertEquals(12, rows(b, R.id.recy_message));
    }

    /** Runs the steps while the backend fails the path. */
    private static void down(String path, Runnable steps) {
        TestUtil.down(path);
        try {
            steps.run();
        } finally {
            // finally brings the path back up even when a wait inside fails, so the rest of the
            // test does not run against a failing backend.
            TestUtil.up(path);
        }
    }

    @Test
    public void experienceOnlyByTheMember() {
        TestUtil.login("13800000002", "123456");
        ExperienceActivity other = member(ExperienceActivity.class, "1", "张建国");
        idleMainUntil(() -> rows(other, R.id.recy_message) == 1, 10000);
        // On another member's page, tv_shuji is hidden.
        assertEquals(View.GONE, other.findViewById(R.id.tv_shuji).getVisibility());

        TestUtil.login("13800000001", "123456");
        ExperienceActivity own = member(ExperienceActivity.class, "1", "张建国");
        // For the member's own account tv_shuji is visible at once, before the list has loaded.
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_shuji).getVisibility());
        idleMainUntil(() -> rows(own, R.id.recy_message) == 1, 10000);
        // An empty post is refused and adds no row.
        post(own, "");
        awaitToast("发布失败");
        assertEquals(1, rows(own, R.id.recy_message));
        post(own, "不忘初心");
        awaitToast("发布成功");
        idleMainUntil(() -> rows(own, R.id.recy_message) == 2, 10000);
    }

    @Test
    public void reviewRecordsPlayAndUploadNeedsBoth() {
        TestUtil.login("13800000001", "123456");
        ReviewActivity review = member(ReviewActivity.class, "1", "张建国");
        ListView records = (ListView) review.findViewById(R.id.em_lv_recodeList);
        idleMainUntil(() -> records.getAdapter().getCount() == 1, 10000);
        String voice = StubServer.imageUrl("voice_1.amr");
        // Registers the seeded voice file with the shadow media player as a 1000 ms clip so that
        // playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View row = records.getAdapter().getView(0, null, records);
        row.findViewById(R.id.tv_voice).performClick();
        // A freshly fetched row view shows the playing label, so the state is kept outside the
        // view that was clicked.
        assertEquals("播放中…", ((TextView) records.getAdapter().getView(0, null, records).findViewById(R.id.tv_voice)).getText().toString());

        // Every recorded source reports 1000 ms; the saved length in whole seconds is checked as
        // "1" below.
        ShadowMediaPlayer.setMediaInfoProvider(clip -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // the 1 s clip
        click(review.findViewById(R.id.em_tv_btn));
        // The record button reveals lin_all; with no picture picked yet, the upload is refused.
        assertEquals(View.VISIBLE, review.findViewById(R.id.lin_all).getVisibility());
        click(review.findViewById(R.id.upload));
        awaitToast("录音与图片必须同时上传哦~");

        pickPhoto(review);
        assertEquals(View.VISIBLE, review.findViewById(R.id.fram).getVisibility());
        click(review.findViewById(R.id.del));
        // Deleting the picture leaves only the recording, so the upload is refused again; the
        // toast count reaching 2 proves a second toast was shown.
        click(review.findViewById(R.id.upload));
        idleMainUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == 2, 5000);
        assertEquals("录音与图片必须同时上传哦~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        pickPhoto(review);
        long between = System.currentTimeMillis();
        // Waits until the clock has moved past between, so the second pick gets a larger
        // timestamp.
        idleMainUntil(() -> System.currentTimeMillis() > between, 1000);
        pickPhoto(review); // another picture: it is the one sent
        click(review.findViewById(R.id.upload));
        awaitToast("上传成功,审核中");
        JsonArray saved = StubServer.get().list("entertainment", "birthdays");
        JsonObject record = saved.get(saved.size() - 1).getAsJsonObject();
        assertEquals("1", record.get("vioceLength").getAsString());
        // Takes the digits between the last underscore and .JPEG in the stored image URL; a value
        // above between shows that the second pick was uploaded.
        assertTrue(Long.parseLong(record.get("imgUrl").getAsString().replaceAll(".*_(\\d+)\\.JPEG$", "$1")) > between);

        ReviewActivity again = member(ReviewActivity.class, "1", "张建国");
        ListView list = (ListView) again.findViewById(R.id.em_lv_recodeList);
        // A newly built screen lists the upload as a second record.
        idleMainUntil(() -> list.getAdapter().getCount() == 2, 10000);
    }

    @Test
    public void reviewListFailureIsShown() {
        TestUtil.login("13800000001", "123456");
        down("/ggfj/birthday/queryBirthdayByType.do", () -> {
            member(ReviewActivity.class, "1", "张建国");
            // Building the screen while its list path is down must toast the network failure.
            awaitToast("网络异常");
        });
    }

    @Test
    public void fixedActivityListPagesAndOpensNews() {
        Activity two = start(welrelix.ddzn.com.views.mainpager.sun.two.TwoActivity.class, new Intent().putExtra("type", "固定活动"));
        assertEquals("固定活动", text(two, R.id.tv_top));
        idleMainUntil(() -> rows(two, R.id.recy_vanguard) == 10, 10000);
        ((LRecyclerView) two.findViewById(R.id.recy_vanguard)).loadMore();
        // Pages hold 10 rows, so load-more brings the total to 12.
        idleMainUntil(() -> rows(two, R.id.recy_vanguard) == 12, 10000);
        RecyclerView list = (RecyclerView) two.findViewById(R.id.recy_vanguard);
        idleMainUntil(() -> list.getChildCount() > 0, 5000);
        // The first row opens the news detail with its id as the myid extra.
        list.getChildAt(0).performClick();
        Intent news = shadowOf(two).getNextStartedActivity();
        assertEquals("welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity", news.getComponent().getClassName());
        assertEquals("5312", news.getStringExtra("myid"));
    }

    @Test
    public void serviceNewsAndCrowdfunding() {
        ServiceActivity service = start(ServiceActivity.class, new Intent());
        // Waits for both the first page of the list and the crowdfunding amount.
        idleMainUntil(() -> rows(service, R.id.recy_service) == 10 && text(service, R.id.rmb_tv).length() > 0, 10000);
        assertEquals("所需金额:20000元", text(service, R.id.rmb_tv));
        RecyclerView list = (RecyclerView) service.findViewById(R.id.recy_service);
        idleMainUntil(() -> list.getChildCount() > 0, 5000);
        list.getChildAt(0).performClick();
        Intent details = shadowOf(service).getNextStartedActivity();
        assertEquals("welrelix.ddzn.com.views.mainpager.home.vandetails.VanDetailsActivity", details.getComponent().getClassName());
        click(service.findViewById(R.id.lin_like));
        // With nobody signed in, the crowdfunding tile sends the user to the login screen.
        assertEquals("welrelix.ddzn.com.views.login.LoginActivity", awaitStarted(service));

        TestUtil.login("13800000003", "123456");
        click(service.findViewById(R.id.lin_like));
        Intent crowdIntent = shadowOf(service).getNextStartedActivity();
        Activity crowd = Robolectric.buildActivity(welrelix.ddzn.com.views.mainpager.sun.service.crowd.CrowdActivity.class, crowdIntent).setup().get();
        idleMainUntil(() -> text(crowd, R.id.tv_names).length() > 0, 10000);
        assertEquals("为困难党员子女圆大学梦", text(crowd, R.id.tv_names));
        assertEquals("￥8600", text(crowd, R.id.pay_or));
        assertEquals("37人", text(crowd, R.id.pay_num));
        assertEquals("发起人：第一党支部", text(crowd, R.id.faqiren));
        click(crowd.findViewById(R.id.email_sign_in_button));
        // The pay button reports that payment is not switched on.
        awaitToast("支付功能未开启！请联系管理员开启");
    }

    /** 相册, then the crop step, as the gallery and the cropper answer. */
    private static void pickPhoto(Activity review) {
        click(review.findViewById(R.id.tv_phote));
        // The negative button of the latest alert dialog is the album choice.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the queued work, so the pick request is recorded before it
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent pick = shadowOf(review).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick with a media URI, after which the screen asks for a crop of it.
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(review).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop answer carries a 375 by 250 bitmap in its data extra.
        shadowOf(review).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(375, 250, Bitmap.Config.ARGB_8888)));
    }

    private static List<View> allTexts(Dialog d) {
        // Gathers every TextView in the dialog's window in tree order.
        List<View> views = new ArrayList<>();
        collect(d.getWindow().getDecorView(), TextView.class, views);
        return views;
    }
}
