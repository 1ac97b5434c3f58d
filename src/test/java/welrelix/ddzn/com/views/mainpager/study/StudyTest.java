/*
 * Robolectric tests drive the study tab of MainPagerActivity and each screen its tiles open, with
 * StubServer answering every request and reset before each test. A test builds the main activity,
 * checks the study radio button, clicks a tile, takes the started Intent from the shadow activity
 * and builds that activity from it. Results that arrive later are awaited by polling with
 * idleMainUntil under a timeout. Row counts come from the LRecyclerViewAdapter's inner adapter, so
 * header and footer views are not counted. Points are read from the server before and after an
 * action, and sleepIdle lets late work run before asserting that a repeat paid nothing more.
 */
package welrelix.ddzn.com.views.mainpager.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrelix.ddzn.com.TestUtil.awaitToast;
import static welrelix.ddzn.com.TestUtil.click;
import static welrelix.ddzn.com.TestUtil.idleMainUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Scanner;

import backend.StubServer;
import cn.jzvd.JZVideoPlayerStandard;
import welrelix.ddzn.com.R;
import welrelix.ddzn.com.TestUtil;
import welrelix.ddzn.com.views.mainpager.MainPagerActivity;
import welrelix.ddzn.com.views.mainpager.study.StudyFragment;

/** The 学习教育 tab and the screens its tiles open, with the stand-in backend answering. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StudyTest {
    /**
     * Compared as a class-name string with the component of the Intent a list row starts.
     */
    private static final String DETAILS = "welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity";

    @Before
    public void setUp() {
        TestUtil.backend();
        // StubServer is a singleton, so resetting it keeps notes, records and points changed by
        // one test out of the next.
        StubServer.get().reset();
    }

    /**
     * Tile checks run as a guest, so the topic and online tiles must redirect to login; payment
     * checks run only after login.
     */
    @Test
    public void studyTabShowsVideoTilesAndRowsAndPaysWatchedVideoOnce() {
        MainPagerActivity main = studyTab();
        StudyFragment study = fragment(main, StudyFragment.class);
        JZVideoPlayerStandard player = study.getView().findViewById(R.id.video_player);
        assertEquals("学习贯彻党的二十大精神专题党课", player.titleTextView.getText().toString());
        View root = study.getView();
        click(root.findViewById(R.id.ll_more));
        awaitToast("期待更多");
        click(root.findViewById(R.id.ll_topic));
        assertEquals("welrelix.ddzn.com.views.login.LoginActivity", next(main).getComponent().getClassName());
        click(root.findViewById(R.id.ll_online));
        assertEquals("welrelix.ddzn.com.views.login.LoginActivity", next(main).getComponent().getClassName());
        click(root.findViewById(R.id.ll_laws));
        assertTrue(next(main).getComponent().getClassName().endsWith("LawsActivity"));
        click(row(text(root, "中国共产党纪律处分条例")));
        Intent details = next(main);
        assertEquals(DETAILS, details.getComponent().getClassName());
        assertEquals("党纪法规", details.getStringExtra("typeName"));
        assertEquals("3001", details.getStringExtra("myid"));

        // The first payment needs a logged-in user whose points the server tracks under id "1".
        TestUtil.login("13800000001", "123456");
        int before = StubServer.get().points("1");
        // A progress bar at 100 counts as a finished video and should pay 5 points.
        player.progressBar.setProgress(100);
        idleMainUntil(() -> StubServer.get().points("1") == before + 5, 10000);
        // Dropping to 50 and returning to 100 replays completion in the same player, and the fresh
        // fragment below replays it in a new player; neither may pay again.
        player.progressBar.setProgress(50);
        player.progressBar.setProgress(100);
        StudyFragment again = fragment(studyTab(), StudyFragment.class);
        ((JZVideoPlayerStandard) again.getView().findViewById(R.id.video_player)).progressBar.setProgress(100);
        // Waits for the server's integral record list to hold two entries, then settles before
        // checking that the total rose by 5 only.
        idleMainUntil(() -> StubServer.get().list("core", "integralRecords").size() == 1 + 1, 3000);
        sleepIdle();
        assertEquals(before + 5, StubServer.get().points("1"));
    }

    @Test
    public void lawsAndSystemListsPageSearchAndOpenArticles() {
        FragmentActivity laws = (FragmentActivity) tile(R.id.ll_laws);
        LRecyclerView list = laws.findViewById(R.id.recyclerView);
        // The first page holds 10 rows and the load-more adds the last 2.
        idleMainUntil(() -> rows(list) == 10, 10000);
        list.loadMore();
        idleMainUntil(() -> rows(list) == 12, 10000);
        // The search button reveals the search field; searching with it empty only shows a toast.
        click(laws.findViewById(R.id.search));
        click(laws.findViewById(R.id.icon_search));
        awaitToast("请输入搜索内容");
        ((EditText) laws.findViewById(R.id.et_search)).setText("条例");
        click(laws.findViewById(R.id.icon_search));
        idleMainUntil(() -> rows(list) == 5, 10000);
        // A load-more after a search must not append a module page, so the count stays at the 5
        // results.
        list.loadMore();
        sleepIdle();
        assertEquals(5, rows(list));
        click(row(text(list, "中国共产党问责条例")));
        Intent details = next(laws);
        assertEquals(DETAILS, details.getComponent().getClassName());
        assertEquals("党纪法规", details.getStringExtra("typeName"));
        assertEquals("3003", details.getStringExtra("myid"));

        // The system tile repeats the same checks against its own list, which the server types as
        // 规章制度.
        Activity system = tile(R.id.ll_system);
        LRecyclerView systemList = system.findViewById(R.id.recyclerView);
        idleMainUntil(() -> rows(systemList) == 10, 10000);
        click(row(text(systemList, "党员发展工作细则")));
        assertEquals("规章制度", next(system).getStringExtra("typeName"));
        searchThenLoadMore(system, "制度", 5);
    }

    @Test
    public void knowledgeRowOpensArticleAndEarnsPointsOnce() {
        // Logged in as user "3" so the points checked below belong to that account.
        TestUtil.login("13800000003", "123456");
        int before = StubServer.get().points("3");
        Activity knowledge = tile(R.id.ll_knowladge);
        LRecyclerView list = knowledge.findViewById(R.id.recyclerView);
        idleMainUntil(() -> rows(list) == 10, 10000);
        // The row is kept so the same article can be opened a second time.
        View entry = row(text(list, "中国共产党成立于哪一年"));
        click(entry);
        Intent details = next(knowledge);
        assertEquals(DETAILS, details.getComponent().getClassName());
        assertEquals("党务知识", details.getStringExtra("typeName"));
        // Opening the article once should pay 2 points.
        idleMainUntil(() -> StubServer.get().points("3") == before + 2, 10000);
        click(entry);
        // The second Intent is consumed so it does not linger in the started-activity queue; the
        // total must stay at before + 2.
        next(knowledge);
        sleepIdle();
        assertEquals(before + 2, StubServer.get().points("3"));
        searchThenLoadMore(knowledge, "党员", 3);
    }

    @Test
    public void dailyQuestionAnswersReloadAndPastQuestionOpens() {
        TestUtil.login("13800000001", "123456");
        Activity topic = tile(R.id.ll_topic);
        LRecyclerView list = topic.findViewById(R.id.recyclerView);
        // The daily question list starts at 11 rows and a load-more brings it to 12.
        idleMainUntil(() -> rows(list) == 11, 10000);
        assertNotNull(text(list, "党的基层组织是党在社会基层组织中的战斗堡垒。"));
        assertNotNull(text(list, "已答 1 人"));
        list.loadMore();
        idleMainUntil(() -> rows(list) == 12, 10000);
        // Submitting with no option checked only shows a toast.
        click(text(list, "提交"));
        awaitToast("请选择答案");
        ((RadioButton) list.findViewById(R.id.rb_b)).setChecked(true);
        click(text(list, "提交"));
        assertEquals("回答错误，正确答案：A", dialogText("回答错误，正确答案：A"));
        // The answered count rises from 1 to 2 and the rate becomes 50% after one right and one
        // wrong answer.
        idleMainUntil(() -> find(list, "已答 2 人") != null, 10000);
        assertNotNull(text(list, "正确率 50%"));
        // After the answer the list reloads from its first page, so the row added by the load-more
        // is gone: 11, not 12.
        assertEquals(11, rows(list));

        // A past question opens its own answer screen, where the rate starts at 0% and option B is
        // the right one.
        click(row(text(list, "预备党员的预备期为两年。")));
        Intent answer = next(topic);
        Activity past = Robolectric.buildActivity(activityClass(answer), answer).setup().get();
        assertEquals("正确率 0%", ((TextView) past.findViewById(R.id.right_rate)).getText().toString());
        ((RadioButton) past.findViewById(R.id.rb_b)).setChecked(true);
        click(past.findViewById(R.id.buttom_commit));
        assertEquals("回答正确!", dialogText("回答正确!"));
    }

    @Test
    public void onlineExamOpensTheUsersExamPage() throws Exception {
        TestUtil.login("13800000001", "123456");
        Activity exam = tile(R.id.ll_online);
        // The web view's last loaded URL carries the logged-in user's id as userId.
        String url = shadowOf((android.webkit.WebView) exam.findViewById(R.id.onlinetest_webview)).getLastLoadedUrl();
        assertEquals("http://www.exam-server.example/gaoganght/exam/examlist.php?userId=1", url);
        // The page is fetched again over a plain URL stream and must name the user and the exam.
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the Scanner return the whole stream as one token.
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains("张建国") && page.contains("党章党规知识测试"));
        }
    }

    @Test
    public void videoLessonsPageAndPayAWatchedLessonOnce() {
        TestUtil.login("13800000002", "123456");
        int before = StubServer.get().points("2");
        Activity school = tile(R.id.ll_school);
        LRecyclerView list = school.findViewById(R.id.recyclerView);
        idleMainUntil(() -> rows(list) == 10, 10000);
        list.loadMore();
        idleMainUntil(() -> rows(list) == 12, 10000);
        // A player inside a lesson row pays like the tab's player: 5 points on the first finish
        // only.
        JZVideoPlayerStandard player = (JZVideoPlayerStandard) row(text(list, "新时代党的建设总要求（第1讲）"))
                .findViewById(R.id.video_player);
        player.progressBar.setProgress(100);
        idleMainUntil(() -> StubServer.get().points("2") == before + 5, 10000);
        // A second finish of the same lesson must leave the total unchanged after settling.
        player.progressBar.setProgress(100);
        sleepIdle();
        assertEquals(before + 5, StubServer.get().points("2"));
    }

    @Test
    public void studyRecordListsPointsHistoryByPages() {
        TestUtil.login("13800000001", "123456");
        Activity notes = tile(R.id.ll_notes);
        LRecyclerView list = notes.findViewById(R.id.recyclerView);
        // Points history comes in pages of 15, newest first, and the load-more brings 4 more.
        idleMainUntil(() -> rows(list) == 15, 10000);
        assertEquals("每日登录", ((TextView) list.getChildAt(0).findViewById(R.id.reason)).getText().toString());
        list.loadMore();
        idleMainUntil(() -> rows(list) == 19, 10000);
        // Switching to the notes view shows its add button; switching back hides it again.
        click(notes.findViewById(R.id.study_notes));
        idleMainUntil(() -> notes.findViewById(R.id.iv_add) != null, 5000);
        click(notes.findViewById(R.id.study_records));
        idleMainUntil(() -> notes.findViewById(R.id.iv_add) == null, 5000);
        // Looked up again because the records view is rebuilt after switching, and it reloads its
        // first page.
        LRecyclerView again = notes.findViewById(R.id.recyclerView);
        idleMainUntil(() -> rows(again) == 15, 10000);
    }

    @Test
    public void studyNotesByDateAddCheckOpenEditAndDelete() {
        TestUtil.login("13800000001", "123456");
        // The controller is kept so the notes screen can be paused and resumed to reload its list.
        ActivityController<Activity> controller = tileController(R.id.ll_notes);
        FragmentActivity notes = (FragmentActivity) controller.get();
        click(notes.findViewById(R.id.study_notes));
        idleMainUntil(() -> notes.findViewById(R.id.iv_add) != null, 5000);
        // Searched inside fl_content so the list found belongs to the notes view.
        LRecyclerView list = notes.findViewById(R.id.fl_content).findViewById(R.id.recyclerView);
        // Two notes exist for the current day before one is added.
        idleMainUntil(() -> rows(list) == 2, 10000);

        click(notes.findViewById(R.id.fl_content).findViewById(R.id.iv_add));
        Intent addIntent = next(notes);
        Activity add = Robolectric.buildActivity(activityClass(addIntent), addIntent).setup().get();
        View commit = add.findViewById(R.id.buttom_commit);
        // Validation order shown by the toasts: title first, then a minimum length of 20 and a
        // maximum of 100 characters.
        click(commit);
        awaitToast("请输入标题");
        ((EditText) add.findViewById(R.id.topic)).setText("读书笔记");
        ((EditText) add.findViewById(R.id.content)).setText("太短的笔记");
        click(commit);
        awaitToast("笔记内容不能小于20字");
        ((EditText) add.findViewById(R.id.content)).setText(new String(new char[101]).replace('\0', '学'));
        click(commit);
        awaitToast("笔记内容不能大于100字");
        ((EditText) add.findViewById(R.id.content)).setText("今天学习了党章总纲，理解了党的性质和宗旨，要在工作中践行全心全意为人民服务。");
        click(commit);
        awaitToast("添加笔记成功！");
        // A successful add finishes the add screen.
        assertTrue(add.isFinishing());
        // The list shows the new note only after the notes screen is paused and resumed.
        controller.pause().resume();
        idleMainUntil(() -> rows(list) == 3 && find(list, "读书笔记") != null, 10000);

        click(row(text(list, "读书笔记")));
        Intent detailIntent = next(notes);
        Activity detail = Robolectric.buildActivity(activityClass(detailIntent), detailIntent).setup().get();
        assertNotNull(text(detail.getWindow().getDecorView(), "今天学习了党章总纲，理解了党的性质和宗旨，要在工作中践行全心全意为人民服务。"));

        // A long click opens a dialog offering 编辑 and 删除.
        row(text(list, "读书笔记")).performLongClick();
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑"));
        // Editing opens a screen prefilled with the note's title.
        Intent edit = next(notes);
        assertEquals("读书笔记", Robolectric.buildActivity(activityClass(edit), edit).setup().get()
                .<EditText>findViewById(R.id.topic).getText().toString());
        row(text(list, "学习党章体会")).performLongClick();
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        awaitToast("删除成功！");
        // Deleting one of the three notes leaves two, without the deleted title.
        idleMainUntil(() -> rows(list) == 2 && find(list, "学习党章体会") == null, 10000);

        list.loadMore();
        // The load-more is given time to settle; no row count is checked for it.
        sleepIdle();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // If yesterday's day of month is larger than today's, yesterday lies in the previous
        // month, so the calendar steps back first; on the 1st, yesterday is 28 to 31, which is
        // larger than 1.
        if (day.get(Calendar.DAY_OF_MONTH) > Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            click(text(list, "<"));
        }
        click(text(list, String.valueOf(day.get(Calendar.DAY_OF_MONTH))));
        // Yesterday holds one note, which is then deleted, leaving an empty list.
        idleMainUntil(() -> rows(list) == 1 && find(list, "廉洁教育笔记") != null, 10000);
        row(text(list, "廉洁教育笔记")).performLongClick();
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        idleMainUntil(() -> rows(list) == 0 && find(list, "廉洁教育笔记") == null, 10000);
    }

    @Test
    public void studyTabWithoutVideoStillShowsTilesAndRows() {
        // Every file of the study video is removed from the server data before the tab opens.
        com.google.gson.JsonArray files = StubServer.get().area("study").getAsJsonObject("studyVideo").getAsJsonArray("files");
        while (files.size() > 0) files.remove(0);
        // studyTab still waits for the law row, so the rows must load without a video.
        MainPagerActivity main = studyTab();
        click(fragment(main, StudyFragment.class).getView().findViewById(R.id.ll_laws));
        assertTrue(next(main).getComponent().getClassName().endsWith("LawsActivity"));
    }

    @Test
    public void leavingTheStudyTabBeforeItsThumbnailArrives() throws InterruptedException {
        // The controller is kept so the activity can be paused, stopped and destroyed while work
        // is still arriving.
        ActivityController<MainPagerActivity> controller = Robolectric.buildActivity(MainPagerActivity.class).setup();
        ((RadioButton) controller.get().findViewById(R.id.rb_study)).setChecked(true);
        JZVideoPlayerStandard player = fragment(controller.get(), StudyFragment.class).getView().findViewById(R.id.video_player);
        // Runs one main-looper task at a time with short sleeps so background results can be
        // posted, until the player has a title or 10 seconds pass.
        for (long end = System.currentTimeMillis() + 10000; player.titleTextView.length() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(10);
        }
        Thread.sleep(500);
        // No assertion follows: the test passes when tearing down and idling afterwards throws
        // nothing.
        controller.pause().stop().destroy();
        sleepIdle();
    }

    @Test
    public void failedLoadsTellTheUserAndAskForTheSamePageAgain() {
        TestUtil.login("13800000001", "123456");
        // Each pair is the row count after the first page and after a retried load-more; the
        // system list ends at 11 and the notes list at 19.
        failThenLoadMore(tile(R.id.ll_laws), 10, 12);
        failThenLoadMore(tile(R.id.ll_system), 10, 11);
        failThenLoadMore(tile(R.id.ll_knowladge), 10, 12);
        failThenLoadMore(tile(R.id.ll_school), 10, 12);
        failThenLoadMore(tile(R.id.ll_topic), 11, 12);
        failThenLoadMore(tile(R.id.ll_notes), 15, 19);
        // A fresh topic screen is opened because failThenLoadMore left the server up and the list
        // paged on.
        Activity topic = tile(R.id.ll_topic);
        LRecyclerView list = topic.findViewById(R.id.recyclerView);
        idleMainUntil(() -> rows(list) == 11, 10000);
        ((RadioButton) list.findViewById(R.id.rb_a)).setChecked(true);
        // Taken down only now, after a fresh first page has loaded, so just the answer submission
        // fails.
        serverDown(true);
        click(text(list, "提交"));
        // The current toast count is passed so only a toast shown after the click can satisfy the
        // wait.
        awaitFailureToast(ShadowToast.shownToastCount());
        click(row(text(list, "预备党员的预备期为两年。")));
        // The server stays down, so the past question's commit must fail too.
        Intent answer = next(topic);
        Activity past = Robolectric.buildActivity(activityClass(answer), answer).setup().get();
        ((RadioButton) past.findViewById(R.id.rb_b)).setChecked(true);
        int toasts = ShadowToast.shownToastCount();
        click(past.findViewById(R.id.buttom_commit));
        awaitFailureToast(toasts);
    }

    @Test
    public void studyRecordRefreshTellsTheListAtOnce() {
        TestUtil.login("13800000001", "123456");
        LRecyclerView list = tile(R.id.ll_notes).findViewById(R.id.recyclerView);
        idleMainUntil(() -> rows(list) == 15, 10000);
        list.refresh();
        // Right after refresh the list already holds adapter updates that are not yet laid out,
        // before the reload ends.
        assertTrue(list.hasPendingAdapterUpdates());
        idleMainUntil(() -> rows(list) == 15, 10000);
    }

    // ---- helpers ----

    /** While down, the study calls fail, as a failing server's do. */
    private static void serverDown(boolean down) {
        // These five study endpoints fail together: module news, video, integral query, daily
        // question home page and saving an answer.
        for (String path : new String[]{"/ggfj/news/getNewsByModule.do", "/ggfj/video/getVideo.do", "/ggfj/integral/queryIntegralByUser.do",
                "/ggfj/dayQuestion/dayQuestionHomePage.do", "/ggfj/dayQuestion/saveRecord.do"}) {
            if (down) TestUtil.down(path);
            else TestUtil.up(path);
        }
    }

    /** A search's results stay alone: a load-more after it adds no module page. */
    private static void searchThenLoadMore(Activity screen, String text, int found) {
        // The list keeps its view, so rows(list) reports the search results.
        LRecyclerView list = screen.findViewById(R.id.recyclerView);
        click(screen.findViewById(R.id.search));
        ((EditText) screen.findViewById(R.id.et_search)).setText(text);
        click(screen.findViewById(R.id.icon_search));
        // found is the number of results the server returns for text.
        idleMainUntil(() -> rows(list) == found, 10000);
        list.loadMore();
        sleepIdle();
        assertEquals(found, rows(list));
    }

    private static void awaitFailureToast(int before) {
        // Both a higher count and the failure text are required, so an earlier toast with the same
        // text cannot satisfy the wait.
        idleMainUntil(() -> ShadowToast.shownToastCount() > before
                && "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** A load-more that fails is told of, and the next load-more asks for that page again. */
    private static void failThenLoadMore(Activity screen, int first, int second) {
        // If the failed request had advanced the page, the retry would ask for a later page and
        // the count would not reach second.
        LRecyclerView list = screen.findViewById(R.id.recyclerView);
        idleMainUntil(() -> rows(list) == first, 10000);
        int toasts = ShadowToast.shownToastCount();
        serverDown(true);
        list.loadMore();
        awaitFailureToast(toasts);
        // The server is brought back up before returning, so later steps work normally.
        serverDown(false);
        list.loadMore();
        idleMainUntil(() -> rows(list) == second, 10000);
    }

    private static MainPagerActivity studyTab() {
        // A new main activity is built on each call, so the fragment and its player are new too.
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_study)).setChecked(true);
        StudyFragment study = fragment(main, StudyFragment.class);
        // Waits until the fragment has a view that shows the law row, so callers get a tab whose
        // rows have loaded.
        idleMainUntil(() -> study.getView() != null && find(study.getView(), "中国共产党纪律处分条例") != null, 10000);
        return main;
    }

    /** Opens the study tab and a tile, and starts the screen the tile opens. */
    private static Activity tile(int id) {
        return tileController(id).get();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> tileController(int id) {
        MainPagerActivity main = studyTab();
        click(fragment(main, StudyFragment.class).getView().findViewById(id));
        Intent intent = next(main);
        return (ActivityController<Activity>) (ActivityController<?>) Robolectric.buildActivity(activityClass(intent), intent).setup();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so each call consumes one start; the
     * array lets the lambda store it.
     */
    private static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        idleMainUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    private static int rows(RecyclerView list) {
        // Returns -1 before an adapter is set, so a wait for 0 rows cannot pass early; otherwise
        // only the inner adapter's items count.
        return list.getAdapter() == null ? -1 : ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    /**
     * Depth-first search in child order for the first TextView whose whole text equals the given
     * string; returns null if none does.
     */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView text(View root, String text) {
        // Waits for find to succeed and fails after 10 seconds if the text never appears.
        TextView[] found = new TextView[1];
        idleMainUntil(() -> (found[0] = find(root, text)) != null, 10000);
        return found[0];
    }

    /** The list row (direct child of its RecyclerView) holding the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The loop stops at the view whose parent is the RecyclerView; a view with no RecyclerView
        // ancestor throws once the climb leaves the view tree.
        return v;
    }

    private static String dialogText(String text) {
        // Passes when any shown dialog that is still showing contains the text; a timeout fails
        // the test.
        idleMainUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) return true;
            }
            return false;
        }, 10000);
        // The check is the wait itself; the text is returned so callers can write it as an
        // assertion.
        return text;
    }

    private static void sleepIdle() {
        // Keeps the main looper idling for 600 ms so late posts run before a test checks that
        // nothing else changed.
        long end = System.currentTimeMillis() + 600;
        idleMainUntil(() -> System.currentTimeMillis() > end, 5000);
    }
}
