/*
 * Robolectric tests that build the home screens and read what they show after loading from
 * StubServer data. Before each test the data is reset, so lists that one test edits in place do
 * not leak into the next. The static helpers find a list's LRecyclerViewAdapter, count its inner
 * rows apart from headers and footers, and click views or rows. They then read the intent that was
 * started, since Robolectric records started activities rather than launching them. Loading is
 * asynchronous, so every check first polls a row count with idleMainUntil for up to 10 seconds.
 */
package welrelix.ddzn.com.views.mainpager.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrelix.ddzn.com.TestUtil.awaitToast;
import static welrelix.ddzn.com.TestUtil.click;
import static welrelix.ddzn.com.TestUtil.idleMainUntil;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.StubServer;
import welrelix.ddzn.com.R;
import welrelix.ddzn.com.TestUtil;
import welrelix.ddzn.com.utils.PicHeader;
import welrelix.ddzn.com.utils.StyleHeader;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.MainPagerActivity;
import welrelix.ddzn.com.views.mainpager.home.dynamin.DynaminActivity;
import welrelix.ddzn.com.views.mainpager.home.innermost.InnermostActivity;
import welrelix.ddzn.com.views.mainpager.home.messagedetails.MessageDetailsActivity;
import welrelix.ddzn.com.views.mainpager.home.moremessageactivty.MoreMessageActivtyActivity;
import welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity;
import welrelix.ddzn.com.views.mainpager.home.pionee.PioneeActivity;

/** Home tab: the feed and its headers, the 党建动态, 党员风采 and 党员心语 lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HomeTest {
    @Rule
    public final TestRule settle = TestUtil.settle();

    @Before
    public void setUp() {
        TestUtil.backend();
        // Reset runs after TestUtil.backend() and before any activity is built, so each screen's
        // first request sees fresh data.
        StubServer.get().reset();
    }

    /** Drops the stand-in's news items whose field has this value. */
    static void dropNews(String field, String value) {
        JsonArray news = StubServer.get().list("home", "news");
        // Walks backwards so that removing index i never shifts an item that is still to be
        // checked. For example, with 5 items, removing index 3 moves only index 4, which has
        // already been visited.
        for (int i = news.size() - 1; i >= 0; i--) {
            // Calling equals on the given value means an item whose field is missing or null never
            // matches and never throws.
            if (value.equals(StubServer.str(news.get(i).getAsJsonObject(), field))) news.remove(i);
        }
    }

    static LRecyclerViewAdapter adapter(Activity a, int id) {
        // Throws ClassCastException if the id is not an LRecyclerView, and NullPointerException
        // through rows() is avoided only because rows() checks for a null adapter first.
        return (LRecyclerViewAdapter) ((LRecyclerView) a.findViewById(id)).getAdapter();
    }

    static int rows(Activity a, int id) {
        LRecyclerViewAdapter ad = adapter(a, id);
        // Returns -1 while no adapter is set, distinct from 0 for a loaded empty list, so a wait
        // for 0 rows cannot pass before the first load. The inner adapter's count leaves out the
        // header and footer views the wrapper adds.
        return ad == null ? -1 : ad.getInnerAdapter().getItemCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Row i of a list as shown. */
    static View row(Activity a, int listId, int i) {
        LRecyclerView list = a.findViewById(listId);
        // Runs pending layout first, because findViewHolderForAdapterPosition answers null for a
        // position that is not bound yet, and the next line would then throw.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Data row i sits after the headers. With the home list's 4 headers, row 0 is adapter
        // position 4.
        return list.findViewHolderForAdapterPosition(adapter(a, listId).getHeaderViewsCount() + i).itemView;
    }

    /** Clicks row i of a list and answers the started intent. */
    static Intent openRow(Activity a, int listId, int i) {
        click(row(a, listId, i));
        // getNextStartedActivity removes the intent it returns and answers null when nothing was
        // started, so each call sees only starts since the previous read.
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertOpens(Activity a, Class<?> screen, View v) {
        click(v);
        // If the click started nothing, this fails with NullPointerException rather than an
        // assertion message.
        assertEquals(screen.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    static void loadMore(Activity a, int id) {
        ((LRecyclerView) a.findViewById(id)).loadMore();
    }

    @Test
    public void homeTabShowsFeedHeadersAndPagesNews() {
        Activity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        // The first page holds 10 rows; the count stays at -1 until the adapter is attached.
        idleMainUntil(() -> rows(main, R.id.lrecy) == 10, 10000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(4, adapter(main, R.id.lrecy).getHeaderViewsCount());
        java.util.ArrayList<View> more = new java.util.ArrayList<>();
        // findViewsWithText searches the whole window for the text, so the 2 counted here come
        // from the headers.
        main.getWindow().getDecorView().findViewsWithText(more, "更多", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, more.size());
        ViewPager banner = main.findViewById(R.id.vp_car);
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.li_contain)).getChildCount());
        TextView bannerTitle = banner.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("  全区经济运行情况通报", bannerTitle.getText().toString());
        Intent news = opened(main, banner.getChildAt(0).findViewById(R.id.iv_ok));
        assertEquals("1002", news.getStringExtra("myid"));
        ViewGroup marquee = main.findViewById(R.id.marqueeview);
        assertEquals("关于开展主题教育的通知", ((TextView) marquee.getChildAt(0)).getText().toString());
        click(marquee.getChildAt(0));
        // The marquee click starts its activity through the application, so the intent is read
        // from the application's shadow, not the activity's.
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("1", notice.getStringExtra("myid"));
        assertOpens(main, MoreMessageActivtyActivity.class, main.findViewById(R.id.more));
        assertOpens(main, InnermostActivity.class, main.findViewById(R.id.iv1));
        assertOpens(main, PioneeActivity.class, main.findViewById(R.id.iv2));
        assertOpens(main, DynaminActivity.class, main.findViewById(R.id.tv_more));
        assertEquals("机关党委召开专题党课", text(main, R.id.tv_names));
        Intent dzdt = opened(main, main.findViewById(R.id.tv_content));
        assertEquals("党建动态", dzdt.getStringExtra("typeName"));
        assertEquals("1014", dzdt.getStringExtra("myid"));
        Intent row = openRow(main, R.id.lrecy, 0);
        assertEquals(NewsDetailsActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("时政要闻", row.getStringExtra("typeName"));
        assertEquals("1001", row.getStringExtra("myid"));
        // The footer is there while more pages may follow. The next page brings 3 rows (10 + 3 =
        // 13), fewer than a full page, so afterwards the footer is gone.
        assertEquals(1, adapter(main, R.id.lrecy).getFooterViewsCount());
        loadMore(main, R.id.lrecy);
        idleMainUntil(() -> rows(main, R.id.lrecy) == 13, 10000);
        assertEquals(0, adapter(main, R.id.lrecy).getFooterViewsCount());
        ((LRecyclerView) main.findViewById(R.id.lrecy)).refresh();
        idleMainUntil(() -> rows(main, R.id.lrecy) == 10, 10000);
    }

    static Intent opened(Activity a, View v) {
        click(v);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void dynaminListPagesToShortLastPageAndOpensNews() {
        Activity a = Robolectric.buildActivity(DynaminActivity.class).setup().get();
        idleMainUntil(() -> rows(a, R.id.recy_dy) == 10, 10000);
        assertEquals(1, adapter(a, R.id.recy_dy).getFooterViewsCount());
        loadMore(a, R.id.recy_dy);
        // The second page adds 6 rows (10 + 6 = 16), a short page, which removes the footer.
        idleMainUntil(() -> rows(a, R.id.recy_dy) == 16, 10000);
        assertEquals(0, adapter(a, R.id.recy_dy).getFooterViewsCount());
        Intent row = openRow(a, R.id.recy_dy, 1);
        assertEquals("党建动态", row.getStringExtra("typeName"));
        assertEquals("1015", row.getStringExtra("myid"));
    }

    @Test
    public void partyStyleTabsListMembersAndOrgsAndOpenNews() {
        Activity a = Robolectric.buildActivity(InnermostActivity.class).setup().get();
        assertEquals("党员风采", text(a, R.id.title));
        idleMainUntil(() -> rows(a, R.id.recyclerView) == 10, 10000);
        // findViewById returns the first match in the tree, which is the first row's view.
        assertEquals("张建国", text(a, R.id.name));
        assertEquals("扎根基层二十年", text(a, R.id.introduce));
        Intent card = opened(a, a.findViewById(R.id.ll_detail));
        assertEquals("党员风采", card.getStringExtra("typeName"));
        loadMore(a, R.id.recyclerView);
        idleMainUntil(() -> rows(a, R.id.recyclerView) == 12, 10000);
        // Switching to the organisation tab reloads the list with 3 rows, fewer than a page, so no
        // footer is expected.
        click(a.findViewById(R.id.party_org));
        idleMainUntil(() -> rows(a, R.id.recyclerView) == 3, 10000);
        assertEquals("第一党支部", text(a, R.id.name));
        assertEquals(0, adapter(a, R.id.recyclerView).getFooterViewsCount());
    }

    @Test
    public void heartWordsListOpensItemWhereLikeNeedsLoginAndCountsOnce() {
        Activity a = Robolectric.buildActivity(PioneeActivity.class).setup().get();
        idleMainUntil(() -> rows(a, R.id.recy_innermost) == 10, 10000);
        loadMore(a, R.id.recy_innermost);
        // 10 + 8 = 18 rows, and the short second page ends paging.
        idleMainUntil(() -> rows(a, R.id.recy_innermost) == 18, 10000);
        assertEquals(0, adapter(a, R.id.recy_innermost).getFooterViewsCount());
        assertOpens(a, welrelix.ddzn.com.views.mainpager.home.sendinnermost.SendInnermostActivity.class, a.findViewById(R.id.tv_send));
        Intent row = openRow(a, R.id.recy_innermost, 0);
        // The row's intent is used to build the detail screen by hand, since the click only
        // recorded it.
        Activity van = Robolectric.buildActivity(welrelix.ddzn.com.views.mainpager.home.vandetails.VanDetailsActivity.class, row).setup().get();
        assertEquals("不忘初心跟党走", text(van, R.id.detail_title));
        assertEquals("李秀英", text(van, R.id.tv_host));
        // Only the suffix is checked, so the read count itself is not fixed by this test.
        assertTrue(text(van, R.id.tv_read).endsWith("人阅读"));
        assertEquals("2024-12-25", text(van, R.id.tv_time));
        // While logged out, the like button sends the user to login instead of liking.
        assertOpens(van, LoginActivity.class, van.findViewById(R.id.prise));
        TestUtil.login("13800000002", "123456");
        click(van.findViewById(R.id.prise));
        awaitToast("点赞成功");
        click(van.findViewById(R.id.prise));
        awaitToast("您已经点过赞了");
        // Two like clicks leave exactly one like record, matching the second toast.
        assertEquals(1, StubServer.get().list("home", "likes").size());
    }

    /** Failed load-more: the list ends its loading, tells the user, and the next load-more asks for that page again. */
    static void loadMoreFailsThenRetries(Activity a, int list, String path, int all) {
        TestUtil.down(path);
        loadMore(a, list);
        awaitToast("网络异常，请稍后再试");
        org.robolectric.shadows.ShadowToast.reset();
        TestUtil.up(path);
        loadMore(a, list);
        idleMainUntil(() -> rows(a, list) == all, 10000);
    }

    @Test
    public void failedLoadMoreIsToldAndRetriedOnEachList() {
        // The home, 党建动态 and 党员心语 lists share this path, so bringing it down affects each of them.
        String module = "/ggfj/news/getNewsByModule.do";
        Activity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        idleMainUntil(() -> rows(main, R.id.lrecy) == 10, 10000);
        // Each total equals the row count of a load-more that succeeds at the first attempt, for
        // example 13 on the home list.
        loadMoreFailsThenRetries(main, R.id.lrecy, module, 13);
        Activity dy = Robolectric.buildActivity(DynaminActivity.class).setup().get();
        idleMainUntil(() -> rows(dy, R.id.recy_dy) == 10, 10000);
        loadMoreFailsThenRetries(dy, R.id.recy_dy, module, 16);
        Activity words = Robolectric.buildActivity(PioneeActivity.class).setup().get();
        idleMainUntil(() -> rows(words, R.id.recy_innermost) == 10, 10000);
        loadMoreFailsThenRetries(words, R.id.recy_innermost, module, 18);
        Activity style = Robolectric.buildActivity(InnermostActivity.class).setup().get();
        idleMainUntil(() -> rows(style, R.id.recyclerView) == 10, 10000);
        loadMoreFailsThenRetries(style, R.id.recyclerView, "/ggfj/news/queryNewsByMoudleAndType.do", 12);
        TestUtil.login("13800000002", "123456");
        Activity notices = Robolectric.buildActivity(MoreMessageActivtyActivity.class).setup().get();
        idleMainUntil(() -> rows(notices, R.id.recy_message) == 10, 10000);
        loadMoreFailsThenRetries(notices, R.id.recy_message, "/ggfj/notice/getNoticeByOrg.do", 15);
    }

    /** Refreshes a list whose stand-in items are gone, and answers how many rows it then shows. */
    static int shownAfterEmptyRefresh(Activity a, String typeName) {
        // Edits the list in place, so the refresh that follows gets no items of that type.
        dropNews("typeName", typeName);
        ((LRecyclerView) a.findViewById(R.id.recyclerView)).refresh();
        idleMainUntil(() -> rows(a, R.id.recyclerView) == 0, 10000);
        // Waits 100 ms of looper time after the inner count reaches 0. The child count read next
        // then shows whether stale rows are still laid out, which the adapter count alone would
        // not reveal.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return ((LRecyclerView) a.findViewById(R.id.recyclerView)).getChildCount();
    }

    @Test
    public void partyStyleShowsMemberWithoutPhotoAndRefreshToNoRowsEmptiesBothTabs() {
        // Gives item 1030 an empty files array, so one member has no photo. The first page must
        // still render all 10 rows.
        StubServer.find(StubServer.get().list("home", "news"), "id", "1030").add("files", new JsonArray());
        Activity a = Robolectric.buildActivity(InnermostActivity.class).setup().get();
        idleMainUntil(() -> rows(a, R.id.recyclerView) == 10, 10000);
        assertEquals("张建国", text(a, R.id.name));
        click(a.findViewById(R.id.party_org));
        idleMainUntil(() -> rows(a, R.id.recyclerView) == 3, 10000);
        assertEquals(0, shownAfterEmptyRefresh(a, "组织"));
        click(a.findViewById(R.id.party_member));
        idleMainUntil(() -> rows(a, R.id.recyclerView) == 10, 10000);
        // A second page is loaded first, so the emptying refresh must also clear the appended rows
        // (12 to 0).
        loadMore(a, R.id.recyclerView);
        idleMainUntil(() -> rows(a, R.id.recyclerView) == 12, 10000);
        assertEquals(0, shownAfterEmptyRefresh(a, "党员"));
    }

    @Test
    public void headersWithoutBannersOrDzdtAndFromXmlOpenOnlyWhatTheyShow() {
        // Removes the banner field from every news item, and the next line removes the 党建动态 items,
        // so both headers load with nothing to open.
        for (com.google.gson.JsonElement n : StubServer.get().list("home", "news")) n.getAsJsonObject().remove("banner");
        dropNews("moduleName", "党建动态");
        Activity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        idleMainUntil(() -> rows(main, R.id.lrecy) == 10, 10000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewPager banner = main.findViewById(R.id.vp_car);
        click(banner.getChildAt(0).findViewById(R.id.iv_ok));
        click(main.findViewById(R.id.tv_names));
        // getNextStartedActivity would return any intent queued by either click above, so this
        // null covers both clicks.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The headers are also built directly from an empty AttributeSet, which uses their
        // XML-inflation constructor outside the feed.
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet().build();
        StyleHeader style = new StyleHeader(main, attrs);
        assertOpens(main, InnermostActivity.class, style.findViewById(R.id.iv1));
        assertOpens(main, PioneeActivity.class, style.findViewById(R.id.iv2));
        assertOpens(main, DynaminActivity.class, style.findViewById(R.id.tv_more));
        PicHeader pic = new PicHeader(main, attrs);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(pic);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) pic.findViewById(R.id.vp_car)).getChildCount());
    }
}
