/*
 * Runs Robolectric tests that drive the record form, the virtual meeting hall, meeting booking and
 * the group chat against the in-process stub backend, and each test starts from a reset stub.
 * Screens are built with Robolectric and moved on by clicking their views. The intent each screen
 * starts is taken with next and used to build the following screen, so one test can walk from the
 * statistics screen through the hall into a chat. Waiting, row lookup, clicking by text and screen
 * rendering come from the static helpers of SunMeetingsTest, and toasts are awaited by their text.
 * Failures are produced by editing the stub's seeded lists or by registering a handler that
 * answers with a given status.
 */
package welrelix.ddzn.com.views.mainpager.sun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrelix.ddzn.com.TestUtil.awaitToast;
import static welrelix.ddzn.com.TestUtil.click;
import static welrelix.ddzn.com.TestUtil.idleMainUntil;
import static welrelix.ddzn.com.views.mainpager.sun.SunMeetingsTest.awaitRow;
import static welrelix.ddzn.com.views.mainpager.sun.SunMeetingsTest.clickText;
import static welrelix.ddzn.com.views.mainpager.sun.SunMeetingsTest.next;
import static welrelix.ddzn.com.views.mainpager.sun.SunMeetingsTest.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import backend.Status;
import backend.StubServer;
import welrelix.ddzn.com.R;
import welrelix.ddzn.com.TestUtil;
import welrelix.ddzn.com.dev.ScreenDump;
import welrelix.ddzn.com.views.mainpager.sun.lesson.LessonActivity;
import welrelix.ddzn.com.views.mainpager.sun.lesson.chat.ChatActivity;
import welrelix.ddzn.com.views.mainpager.sun.lesson.chat.chatdetail.ChatDetailActivity;
import welrelix.ddzn.com.views.mainpager.sun.lesson.fabu.FabuActivity;
import welrelix.ddzn.com.views.mainpager.sun.lesson.order.OrderActivity;
import welrelix.ddzn.com.views.mainpager.sun.lesson.order.chooseperson.ChoosepersonActivity;
import welrelix.ddzn.com.views.mainpager.sun.lesson.venue.VenueActivity;
import welrelix.ddzn.com.views.mainpager.sun.lessondetails.LessonDetailsActivity;

/** Publishing a record, the virtual meeting hall, booking a meeting and the group chat. */
@RunWith(RobolectricTestRunner.class)
public class SunHallTest {
    @Rule
    public final TestRule settle = TestUtil.settle();

    /**
     * Today as yyyy-MM-dd, read once per test instance. A date picker confirmed without scrolling
     * is expected to show this value, and substring(0, 8) + "01" gives the first day of the month.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() {
        // Points the app at the stub backend first; reset then restores the stub's seeded data so
        // data edits made by an earlier test do not leak in.
        TestUtil.backend();
        StubServer.get().reset();
    }

    @Test
    public void publishChecksEachFieldStoresRecordAndCountsIt() {
        TestUtil.login("13800000001", "123456");
        FabuActivity fabu = Robolectric.buildActivity(FabuActivity.class).setup().get();
        // Each row holds the prompt expected while a field is empty, the field's id resource name
        // and the value then typed. The test expects each save click to report the next empty
        // field in exactly this order, so the rows must follow the form's own checking order.
        String[][] steps = {{"请输入会议标题", "et_biaoti", "十二月支部委员会"}, {"请输入主持人", "et_zhuchi", "张建国"},
                {"请输入应到人数", "et_yingdao", "5"}, {"请输入实到人数", "et_shidao", "4"}};
        for (String[] step : steps) {
            click(fabu.findViewById(R.id.tv_save));
            awaitToast(step[0]);
            ((EditText) fabu.findViewById(fabu.getResources().getIdentifier(step[1], "id", fabu.getPackageName()))).setText(step[2]);
        }
        // With the four text fields filled, the next missing item is the start time.
        click(fabu.findViewById(R.id.tv_save));
        awaitToast("请选择开始时间");
        click(fabu.findViewById(R.id.ll_weiyuan));
        click(fabu.findViewById(R.id.ll_time));
        // Confirming the picker untouched keeps its initial selection, which the next line expects
        // to be today.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(today, ((TextView) fabu.findViewById(R.id.tv_time)).getText().toString());
        click(fabu.findViewById(R.id.tv_save));
        awaitToast("请输入会议内容");
        ((EditText) fabu.findViewById(R.id.et_content)).setText("讨论年度总结。");
        click(fabu.findViewById(R.id.tv_save));
        // Waits up to 10 s for the form to close after the save is answered, and only then checks
        // the toast.
        idleMainUntil(fabu::isFinishing, 10000);
        awaitToast("保存成功");
        // Asks the records screen for the first branch from the first of this month up to today,
        // so the record just saved must fall inside the range.
        Intent i = new Intent().putExtra("myid", "第一党支部").putExtra("time1", today.substring(0, 8) + "01").putExtra("time2", today);
        LessonDetailsActivity records = Robolectric.buildActivity(LessonDetailsActivity.class, i).setup().get();
        awaitRow(records, R.id.recy_details, "十二月支部委员会");
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class).setup().get();
        // SunMeetingsTest asserts the seeded row as 1 1 0 0 1/4 1/12 0/12 0/4, so the new record
        // raises the second month count and the second yearly figure by one each, to 2 and 2/12.
        assertEquals("1 2 0 0 1/4 2/12 0/12 0/4", SunMeetingsTest.counts(awaitRow(lesson, R.id.lrecy, "第一党支部")));
    }

    @Test
    public void failedPublishKeepsTheForm() {
        TestUtil.login("13800000001", "123456");
        FabuActivity fabu = Robolectric.buildActivity(FabuActivity.class).setup().get();
        // Filling all five text fields leaves the chosen time as the only check before the request
        // goes out.
        for (int id : new int[]{R.id.et_biaoti, R.id.et_zhuchi, R.id.et_yingdao, R.id.et_shidao, R.id.et_content}) {
            ((EditText) fabu.findViewById(id)).setText("1");
        }
        click(fabu.findViewById(R.id.ll_time));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StubServer.get().list("core", "users").remove(0); // the account is gone: the server answers 500
        click(fabu.findViewById(R.id.tv_save));
        awaitToast("保存失败");
        // After the failure the form stays open, so the typed values can be sent again.
        assertFalse(fabu.isFinishing());
        // Clears the recorded toasts so the second failure must show its own message and cannot
        // match the first one.
        ShadowToast.reset();
        // The handler answers the publish path with 429 while the stub data holds a busy flag; the
        // flag is set on the next line.
        StubServer.get().post("/ggfj/meeting/addMeeting.do", r -> StubServer.get().data().has("busy") ? new Status(429) : null);
        StubServer.get().data().addProperty("busy", true); // any other answer closes the dialog and fails too
        click(fabu.findViewById(R.id.tv_save));
        awaitToast("保存失败");
        // The latest dialog, opened by the second save, must be closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bookingUploadTellsEachAnswerAndClosesItsDialog() {
        TestUtil.login("13800000001", "123456");
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // While the addMeetingStatus key exists in the stub data, the booking request is answered
        // with the status stored under it.
        StubServer.get().post("/ggfj/meeting/addMeeting.do", r -> StubServer.get().data().has("addMeetingStatus") ? new Status(StubServer.num(StubServer.get().data(), "addMeetingStatus", 0)) : null);
        Dialog dialog = new Dialog(order);
        // 500 first, then 200. Each pass shows the same dialog, calls the presenter directly and
        // waits until the answer has closed the dialog, so both the failure path and the success
        // path must dismiss it.
        for (int code : new int[]{500, 200}) {
            StubServer.get().data().addProperty("addMeetingStatus", code);
            dialog.show();
            order.mPresenter.getdetail(new HashMap<>(), null, dialog);
            idleMainUntil(() -> !dialog.isShowing(), 10000);
        }
        // The 500 pass leaves this server-error toast; after the 200 pass the booking screen must
        // finish.
        awaitToast("服务器异常，请稍后再试");
        idleMainUntil(order::isFinishing, 10000);
    }

    @Test
    public void hallShowsRoomStatesAndOpensRunningRoom() {
        VenueActivity venue = hall("13800000001");
        // Waits for the running room's banner before tapping, so the room list has been loaded.
        idleMainUntil(() -> screen(venue).contains("会议中：第一党支部线上党员大会"), 10000);
        // Each room that is not running is paired with the toast its tap must show: closed, not
        // yet started and ended.
        String[][] rooms = {{"线上党课（已关闭）", "会议室已关闭"}, {"支部委员会线上会议", "会议暂未开始"}, {"党小组线上交流会", "会议已结束"}};
        // Topic colours in the order of the topics below: running in red, not started in blue,
        // ended in grey.
        int[] colours = {Color.RED, Color.BLUE, Color.GRAY};
        for (String[] room : rooms) {
            tapRoom(venue, room[0]);
            awaitToast(room[1]);
        }
        for (int i = 0; i < 3; i++) {
            String topic = new String[]{"第一党支部线上党员大会", "支部委员会线上会议", "党小组线上交流会"}[i];
            assertEquals(colours[i], ((TextView) awaitRow(venue, R.id.meeting_listview, topic).findViewById(R.id.tv_topic)).getCurrentTextColor());
        }
        // Only the running room opens the chat, and the intent carries the room's group id and
        // venue id as string extras.
        tapRoom(venue, "第一党支部线上党员大会");
        Intent chat = next(venue);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("90001", chat.getStringExtra("groupId"));
        assertEquals("1", chat.getStringExtra("venueId"));
    }

    @Test
    public void bookingChecksFieldsPicksPeopleAndShowsInHall() {
        // The second account may enter the hall but is refused the booking form.
        click(hall("13800000002").findViewById(R.id.search));
        awaitToast("您无发布权限");
        VenueActivity venue = hall("13800000001");
        click(venue.findViewById(R.id.search));
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, next(venue)).setup().get();
        // Each commit made while one item is still missing must name exactly that item, in the
        // order topic, duration, start time, attendance.
        click(order.findViewById(R.id.btn_commit));
        awaitToast("请输入主题");
        ((EditText) order.findViewById(R.id.edt_meeting_topic)).setText("线上支部委员会");
        click(order.findViewById(R.id.btn_commit));
        awaitToast("请选择会议时长");
        click(order.findViewById(R.id.choose_duration));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "60分钟");
        click(order.findViewById(R.id.btn_commit));
        awaitToast("请选择会议开始时间");
        click(order.findViewById(R.id.choose_time));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(order.findViewById(R.id.btn_commit));
        awaitToast("请选择会议应到人数");
        ((EditText) order.findViewById(R.id.tv_realperson)).setText("3");
        // Confirming the type picker without scrolling keeps its initial entry, which the next
        // assertion names.
        click(order.findViewById(R.id.iv_type));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("支部党员大会", ((TextView) order.findViewById(R.id.tv_type)).getText().toString());
        click(order.findViewById(R.id.choose_receiver));
        Intent pick = next(order);
        ChoosepersonActivity chooser = Robolectric.buildActivity(ChoosepersonActivity.class, pick).setup().get();
        // The chooser lists other members but does not offer the signed-in user, as the next line
        // checks.
        View li = awaitRow(chooser, R.id.rv_dangyuan, "李秀英");
        assertFalse(screen(chooser).contains("张建国"));
        // Saving with nobody ticked is refused; after one row is ticked, the chooser finishes.
        click(chooser.findViewById(R.id.tv_save));
        awaitToast("请选择人员");
        click(li);
        click(chooser.findViewById(R.id.tv_save));
        assertTrue(chooser.isFinishing());
        // Robolectric does not deliver results on its own, so the chooser's result intent is
        // handed to the booking screen by hand.
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // The receiver field lists the picked member first and then the signed-in user, joined by
        // a comma.
        assertEquals("李秀英,张建国", ((TextView) order.findViewById(R.id.tv_receiver)).getText().toString());
        click(order.findViewById(R.id.btn_commit));
        awaitToast("预约失败"); // the running room of the branch takes that time
        // Closing the seeded running room frees its time slot, so the same commit now succeeds.
        StubServer.find(StubServer.get().list("sun", "venues"), "id", "1").addProperty("isClosed", 1);
        click(order.findViewById(R.id.btn_commit));
        awaitToast("预约成功！");
        assertTrue(order.isFinishing());
        // A freshly built hall loads again from the stub, where the booked meeting now shows as
        // running.
        VenueActivity again = Robolectric.buildActivity(VenueActivity.class).setup().get();
        idleMainUntil(() -> screen(again).contains("会议中：线上支部委员会"), 10000);
        tapRoom(again, "线上支部委员会");
        Intent chat = next(again);
        ChatDetailActivity detail = Robolectric.buildActivity(ChatDetailActivity.class, chat).setup().get();
        TextView names = detail.findViewById(R.id.tv_all);
        idleMainUntil(() -> names.getText().length() > 0, 10000);
        // Each name is followed by two spaces, including the last one.
        assertEquals("李秀英  张建国  ", names.getText().toString());
    }

    @Test
    public void groupChatSendsSignsInOnceAndShowsDetail() {
        VenueActivity venue = hall("13800000001");
        tapRoom(venue, "第一党支部线上党员大会");
        // The chat screen uses the platform ids edit, button1, button2 and button3 for its input
        // and its three actions.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next(venue)).setup().get();
        ((EditText) chat.findViewById(android.R.id.edit)).setText("大家好");
        click(chat.findViewById(android.R.id.button1));
        // The sent line appears with the sender's name and a full-width colon in front of it.
        assertTrue(screen(chat).contains("张建国：大家好"));
        click(chat.findViewById(android.R.id.button2));
        awaitToast("签到成功！");
        assertTrue(shadowOf(chat.getApplication()).getRegisteredReceivers().stream().anyMatch(w -> // reached by this app alone
                w.intentFilter.hasAction("sign_information") && (w.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
        // A second sign-in in the same chat is refused.
        click(chat.findViewById(android.R.id.button2));
        awaitToast("您已签到，请勿重复签到");
        click(chat.findViewById(android.R.id.button3));
        ChatDetailActivity detail = Robolectric.buildActivity(ChatDetailActivity.class, next(chat)).setup().get();
        // Waits for the member list to load, then checks that it also names the signed-in user.
        idleMainUntil(() -> ((TextView) detail.findViewById(R.id.tv_all)).getText().toString().contains("王磊"), 10000);
        assertTrue(((TextView) detail.findViewById(R.id.tv_all)).getText().toString().contains("张建国"));
        awaitRow(detail, R.id.listView, "李秀英");
        // The signed-in user's row carries today's date after the sign-in label, which shows that
        // the sign-in was stored.
        assertTrue(ScreenDump.dump(awaitRow(detail, R.id.listView, "张建国")).contains("签到时间：" + today));
    }

    // ---- helpers ----

    /** Signs in and enters the hall from 三会一课 as a user does (the chat account is made and signed in on the way). */
    private VenueActivity hall(String account) {
        TestUtil.login(account, "123456");
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class).setup().get();
        // The hall is reached through the chat_room tile of the statistics screen. The started
        // intent is checked to name VenueActivity before that screen is built from it.
        click(lesson.findViewById(R.id.chat_room));
        Intent intent = next(lesson);
        assertEquals(VenueActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VenueActivity.class, intent).setup().get();
    }

    private static void tapRoom(VenueActivity venue, String topic) {
        View row = awaitRow(venue, R.id.meeting_listview, topic);
        ListView list = venue.findViewById(R.id.meeting_listview);
        // awaitRow has laid the list out, so the row is an attached child and getPositionForView
        // can map it to its adapter position; performItemClick then runs the list's item listener
        // as a tap would.
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

}
