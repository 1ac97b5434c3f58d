/*
 * Robolectric tests for the home area's detail and posting screens: a news item's detail with
 * comment, collect and like; the image viewer; posting a 党员心语 with a picked or captured photo that
 * is then cropped; the notice list; and publishing a notice to a chosen organisation. Each test
 * resets StubServer, often logs in a seeded account, builds the activity directly and waits on the
 * main looper for results. It then checks the outcome in the views, in the "home" lists on the
 * server, or in the local like_list table. Activities started for a result are answered by hand
 * with receiveResult, and list helpers are shared from HomeTest. The tall screen qualifier lets
 * long lists lay out many rows at once.
 */
package welrelix.ddzn.com.views.mainpager.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrelix.ddzn.com.TestUtil.awaitToast;
import static welrelix.ddzn.com.TestUtil.click;
import static welrelix.ddzn.com.TestUtil.idleMainUntil;
import static welrelix.ddzn.com.views.mainpager.home.HomeTest.opened;
import static welrelix.ddzn.com.views.mainpager.home.HomeTest.openRow;
import static welrelix.ddzn.com.views.mainpager.home.HomeTest.rows;
import static welrelix.ddzn.com.views.mainpager.home.HomeTest.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.StubServer;
import welrelix.ddzn.com.R;
import welrelix.ddzn.com.TestUtil;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.utils.photoview.PhotoView;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.home.messagedetails.MessageDetailsActivity;
import welrelix.ddzn.com.views.mainpager.home.moremessageactivty.MoreMessageActivtyActivity;
import welrelix.ddzn.com.views.mainpager.home.moremessageactivty.publishmessage.PublishMessageActivity;
import welrelix.ddzn.com.views.mainpager.home.moremessageactivty.selectorg.SelectOrgActivity;
import welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity;
import welrelix.ddzn.com.views.mainpager.home.sendinnermost.SendInnermostActivity;
import welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail.ReViewActivity;

/** News detail (comment, collect, like, viewer), posting a 党员心语, the notice list and publishing a notice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HomeActionsTest {
    /**
     * The rule built by TestUtil.settle() wraps every test in this class.
     */
    @Rule
    public final TestRule settle = TestUtil.settle();

    @Before
    public void setUp() {
        TestUtil.backend();
        StubServer.get().reset();
    }

    private static NewsDetailsActivity detail(String id) {
        // NewsDetailsActivity reads the item id from "myid" and the top bar text from "typeName".
        Intent in = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class).putExtra("myid", id).putExtra("typeName", "时政要闻");
        NewsDetailsActivity d = Robolectric.buildActivity(NewsDetailsActivity.class, in).setup().get();
        // The detail is ready once its title text is no longer empty.
        idleMainUntil(() -> !text(d, R.id.detail_title).isEmpty(), 10000);
        return d;
    }

    private static JsonObject last(JsonArray a) {
        // Gives the last element as an object. An empty array throws.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    private static int likeRows() {
        // Counts local like_list rows for news 1002 and user id 2, the id of account 13800000002.
        // Try-with-resources closes the cursor.
        try (android.database.Cursor c = MyApplication.mDB.query("SELECT * FROM like_list WHERE likeid=? AND _id=?", "1002", "2")) {
            return c.getCount();
        }
    }

    @Test
    public void newsDetailShowsItemAndSendsGuestToLogin() {
        // The newest comment's time is set before the detail opens, and the same text must later
        // appear unchanged on the comment row.
        last(StubServer.find(StubServer.get().list("home", "news"), "id", "1002").getAsJsonArray("comments")).addProperty("createTime", "2024-12-10 08:30");
        NewsDetailsActivity d = detail("1002");
        assertEquals("全区经济运行情况通报", text(d, R.id.detail_title));
        assertEquals("时政要闻", text(d, R.id.title));
        assertEquals("区委宣传部", text(d, R.id.tv_come));
        assertEquals("14人阅读", text(d, R.id.tv_nums));
        assertEquals("2024-12-27", text(d, R.id.tv_time));
        assertEquals(1, rows(d, R.id.recy_chat));
        assertEquals("2024-12-10 08:30", ((TextView) HomeTest.row(d, R.id.recy_chat, 0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.prise).getVisibility());
        // For a guest, sending a comment, collecting and liking each open LoginActivity.
        for (int id : new int[]{R.id.tv_ok, R.id.tv_like, R.id.prise}) {
            assertEquals(LoginActivity.class.getName(), opened(d, d.findViewById(id)).getComponent().getClassName());
        }
        // Tapping the detail image opens the viewer with the image list, and building
        // ReViewActivity from that intent must show a single PhotoView page.
        Intent viewer = opened(d, d.findViewById(R.id.detail_img));
        assertEquals(1, viewer.getStringArrayListExtra("imageLists").size());
        Activity review = Robolectric.buildActivity(ReViewActivity.class, viewer).setup().get();
        ViewPager vp = review.findViewById(R.id.vp);
        assertEquals(1, vp.getAdapter().getCount());
        assertTrue(vp.getChildAt(0) instanceof PhotoView);
    }

    @Test
    public void newsDetailCommentsCollectsUncollectsAndLikes() {
        TestUtil.login("13800000002", "123456");
        NewsDetailsActivity d = detail("1002");
        ((EditText) d.findViewById(R.id.ed_content)).setText("很受教育");
        click(d.findViewById(R.id.tv_ok));
        awaitToast("发送成功，审核中");
        JsonObject comment = last(StubServer.find(StubServer.get().list("home", "news"), "id", "1002").getAsJsonArray("comments"));
        assertEquals("很受教育", comment.get("content").getAsString());
        // The star's colour is read before collecting so the change can be checked afterwards.
        int uncollected = likeColour(d);
        click(d.findViewById(R.id.tv_like));
        awaitToast("收藏成功");
        assertNotEquals(uncollected, likeColour(d));
        // Collecting must add a server collection for 1002 and also one local like_list row.
        assertEquals("1002", last(StubServer.get().list("home", "collections")).get("infoId").getAsString());
        assertEquals(1, likeRows());
        // A newly opened detail must show the item as already collected.
        NewsDetailsActivity again = detail("1002");
        assertTrue(again.findViewById(R.id.tv_like).isSelected());
        click(again.findViewById(R.id.tv_like));
        awaitToast("取消成功");
        // Cancelling removes both the server entry and the local row, and the star goes back to
        // its first colour.
        assertEquals(0, StubServer.get().list("home", "collections").size());
        assertEquals(0, likeRows());
        assertFalse(again.findViewById(R.id.tv_like).isSelected());
        assertEquals(uncollected, likeColour(again));
        click(again.findViewById(R.id.prise));
        awaitToast("点赞成功");
    }

    /** The colour that the 收藏 star shows now. */
    private static int likeColour(Activity a) {
        // The star's drawable is read through getCurrent(), which gives the GradientDrawable for
        // its present state, and the colour is that drawable's default colour.
        return ((GradientDrawable) ((ImageView) a.findViewById(R.id.tv_like)).getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    private static ShadowActivity.IntentForResult pick(Activity a, int button) {
        // Tapping the photo slot opens a choice dialog. In these tests the negative button leads
        // to the gallery and the positive one to the camera.
        click(a.findViewById(R.id.tvfile));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Waits up to 5000 ms for the activity started for a result, then takes it off the queue
        // so the next call sees the following one.
        idleMainUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null, 5000);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private static void crop(Activity a) {
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // Every picked or captured photo must go on to a crop request. The crop is answered with a
        // 375 by 250 bitmap in the "data" extra.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(375, 250, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void postHeartWordsChecksFieldsAndUploadsOneCroppedPhoto() {
        TestUtil.login("13800000002", "123456");
        Activity a = Robolectric.buildActivity(SendInnermostActivity.class).setup().get();
        String[] checks = {"请输入标题", "请输入内容", "请上传图片"};
        int[] fields = {R.id.ed_title, R.id.ed_content};
        // The publish button checks title, content and photo in that order. After each of the
        // first two toasts the matching field is filled in, so the next check is reached.
        for (int i = 0; i < checks.length; i++) {
            click(a.findViewById(R.id.get_sign));
            awaitToast(checks[i]);
            if (i < 2) ((EditText) a.findViewById(fields[i])).setText(i == 0 ? "学习心得" : "认真学习，扎实工作。");
        }
        ShadowActivity.IntentForResult gallery = pick(a, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The gallery result is a content Uri, which the screen turns into a crop request.
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        crop(a);
        // Once cropped, the photo gets a delete control.
        assertEquals(View.VISIBLE, a.findViewById(R.id.del).getVisibility());
        idleMainUntil(() -> ((ImageView) a.findViewById(R.id.tvfile)).getDrawable() instanceof GlideBitmapDrawable, 5000); // the cropped photo shows
        ShadowActivity.IntentForResult camera = pick(a, DialogInterface.BUTTON_POSITIVE);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals("content", ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme()); // not file://
        // The camera writes to the Uri it was given, so the result carries no data before the
        // crop.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(a);
        click(a.findViewById(R.id.get_sign));
        awaitToast("发布成功，审核中...");
        assertTrue(a.isFinishing());
        JsonObject post = last(StubServer.get().list("home", "news"));
        assertEquals("学习心得", post.get("topic").getAsString());
        assertEquals("党员心语", post.get("moduleName").getAsString());
        // Two photos were cropped, but the post carries one file, so the second crop took the
        // first one's place.
        assertEquals(1, post.getAsJsonArray("files").size());
    }

    @Test
    public void postHeartWordsFailureKeepsScreenAndClosesDialog() {
        TestUtil.login("13800000002", "123456");
        Activity a = Robolectric.buildActivity(SendInnermostActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.ed_title)).setText("学习心得");
        ((EditText) a.findViewById(R.id.ed_content)).setText("认真学习，扎实工作。");
        // Each loop fails the publish a different way and expects its own toast.
        for (String fails : new String[]{"发布失败，服务器异常", "发布失败，网络异常"}) {
            ShadowActivity.IntentForResult gallery = pick(a, DialogInterface.BUTTON_NEGATIVE);
            shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
            crop(a);
            if (fails.endsWith("服务器异常")) { // the account is gone from the server: it answers 500
                JsonArray users = StubServer.get().list("core", "users");
                users.remove(StubServer.find(users, "id", "2"));
            } else { // the photo is gone before it is sent: the upload fails with no answer
                for (java.io.File f : new java.io.File(android.os.Environment.getExternalStorageDirectory(), "syds").listFiles()) f.delete();
            }
            click(a.findViewById(R.id.get_sign));
            awaitToast(fails);
            // After a failure the progress dialog must close and the screen stays open for another
            // try.
            android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            idleMainUntil(() -> !progress.isShowing(), 5000);
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void noticeListPagesAppendsAndMarksOpenedNoticeRead() {
        TestUtil.login("13800000002", "123456");
        // Notice 2 shows as the second row, where this time is checked.
        StubServer.find(StubServer.get().list("home", "notices"), "id", "2").addProperty("createTime", "2024-12-16 10:00");
        ActivityController<MoreMessageActivtyActivity> c = Robolectric.buildActivity(MoreMessageActivtyActivity.class).setup();
        Activity a = c.get();
        idleMainUntil(() -> rows(a, R.id.recy_message) == 10, 10000);
        // Account 13800000002 cannot publish, so the publish button stays hidden, while ifok
        // starts out visible.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.publish).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ifok).getVisibility());
        assertEquals("2024-12-16 10:00", ((TextView) HomeTest.row(a, R.id.recy_message, 1).findViewById(R.id.tv_time)).getText().toString());
        ((LRecyclerView) a.findViewById(R.id.recy_message)).loadMore();
        // The 15 notices fill two pages. After the last page the list has no footer.
        idleMainUntil(() -> rows(a, R.id.recy_message) == 15, 10000);
        assertEquals(0, HomeTest.adapter(a, R.id.recy_message).getFooterViewsCount());
        // Opening the first row must lead to MessageDetailsActivity with that notice.
        Intent row = openRow(a, R.id.recy_message, 0);
        assertEquals(MessageDetailsActivity.class.getName(), row.getComponent().getClassName());
        Activity m = Robolectric.buildActivity(MessageDetailsActivity.class, row).setup().get();
        idleMainUntil(() -> "关于开展主题教育的通知".equals(text(m, R.id.detail_title)), 10000);
        assertEquals("6人阅读", text(m, R.id.tv_read));
        assertEquals("2024-12-17", text(m, R.id.tv_time));
        // Pausing and resuming the list reloads it to its first page, and ifok must then be hidden
        // because the notice was opened.
        c.pause().resume();
        idleMainUntil(() -> rows(a, R.id.recy_message) == 10 && a.findViewById(R.id.ifok).getVisibility() == View.INVISIBLE, 10000);
    }

    @Test
    public void secretaryPublishesNoticeToPickedOrganisation() {
        // Account 13800000001 can publish, so the list's publish button opens
        // PublishMessageActivity.
        TestUtil.login("13800000001", "123456");
        Activity list = Robolectric.buildActivity(MoreMessageActivtyActivity.class).setup().get();
        assertEquals(PublishMessageActivity.class.getName(), opened(list, list.findViewById(R.id.publish)).getComponent().getClassName());
        Activity p = Robolectric.buildActivity(PublishMessageActivity.class).setup().get();
        click(p.findViewById(R.id.publish));
        // Publishing without an organisation is refused first, before any other field is checked.
        awaitToast("请选择接收组织");
        click(p.findViewById(R.id.select_org));
        ShadowActivity.IntentForResult req = shadowOf(p).getNextStartedActivityForResult();
        // The organisation picker is started with request code 11 and answers with result code 12.
        assertEquals(11, req.requestCode);
        Activity s = Robolectric.buildActivity(SelectOrgActivity.class, req.intent).setup().get();
        ListView orgs = s.findViewById(R.id.lv);
        idleMainUntil(() -> orgs.getAdapter() != null, 10000);
        assertEquals(2, orgs.getAdapter().getCount());
        // Ticking the first organisation's box is the only choice made.
        orgs.getAdapter().getView(0, null, orgs).findViewById(R.id.cb).performClick();
        click(s.findViewById(R.id.search));
        assertEquals(12, shadowOf(s).getResultCode());
        // The picker's result goes back to the publish screen, which lists the one organisation
        // chosen.
        shadowOf(p).receiveResult(req.intent, 12, shadowOf(s).getResultIntent());
        assertEquals(1, ((ListView) p.findViewById(R.id.lv)).getAdapter().getCount());
        // After the organisation, the fields are checked in this order: title, content, type, then
        // public or not. The first two are filled in, and the last two are chosen from a popup.
        String[] checks = {"请输入标题", "请输入内容", "请选择类型", "请选择是否公开"};
        for (int i = 0; i < checks.length; i++) {
            click(p.findViewById(R.id.publish));
            awaitToast(checks[i]);
            if (i < 2) ((EditText) p.findViewById(i == 0 ? R.id.et_title : R.id.et_content)).setText(i == 0 ? "支部例会" : "周五下午召开支部例会。");
            if (i >= 2) {
                click(p.findViewById(i == 2 ? R.id.select_type : R.id.is_open));
                // Both popups are answered with their tv_work option, which makes the type 工作计划
                // and the public flag "0".
                click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_work));
            }
        }
        assertEquals("工作计划", text(p, R.id.tv_type));
        click(p.findViewById(R.id.publish));
        awaitToast("发布成功");
        JsonObject notice = last(StubServer.get().list("home", "notices"));
        // The new notice is addressed to the organisation with id "2".
        assertEquals("2", notice.get("lookOrgId").getAsString());
        assertEquals("0", notice.get("isPublic").getAsString());
        // Account 13800000002 belongs to that organisation and must see the new notice's title in
        // its list.
        TestUtil.login("13800000002", "123456");
        Activity member = Robolectric.buildActivity(MoreMessageActivtyActivity.class).setup().get();
        idleMainUntil(() -> rows(member, R.id.recy_message) == 10, 10000);
        assertEquals("支部例会", text(member, R.id.title_tv));
    }
}
