/*
 * Robolectric tests for the 绩效考核 tab of MainPagerActivity and for the branch ranking, member
 * ranking and yearly rank screens it links to, checked against the StubServer "check" data.
 * openTab builds the main screen and checks that tab. follow clicks a view, reads the name of the
 * started activity and builds that class. openList logs in, opens the tab and follows one of the
 * "more" links. Rows are counted through the LRecyclerView's inner adapter, and row() forces a
 * fixed layout so view holders exist. Month, year and branch choices go through wheel dialogs, and
 * pick() turns each wheel and presses 确定.
 */
package welrelix.ddzn.com.views.mainpager.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrelix.ddzn.com.TestUtil.awaitStarted;
import static welrelix.ddzn.com.TestUtil.click;
import static welrelix.ddzn.com.TestUtil.idleMainUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonElement;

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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import backend.StubServer;
import welrelix.ddzn.com.R;
import welrelix.ddzn.com.TestUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.MainPagerActivity;
import welrelix.ddzn.com.widget.Wheel.adapters.ListWheelAdapter;
import welrelix.ddzn.com.widget.Wheel.views.WheelView;

/** The 绩效考核 tab and its rankings, from the main screen, with the stand-in backend's seed (check). */
@RunWith(RobolectricTestRunner.class)
public class CheckTest {
    @Rule
    public final TestRule settle = TestUtil.settle();

    /**
     * Set by openTab and read by openList and the tests that follow the tab's links.
     */
    private MainPagerActivity main;

    @Before
    public void setUp() {
        TestUtil.backend();
        StubServer.get().reset();
    }

    private void openTab() {
        main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_check)).setChecked(true);
        // Idling lets the tab switch and the fragment's first requests run before the caller looks
        // at the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and starts the activity it asks for, as the app does. */
    private static Activity follow(Activity from, View clicked) {
        // The new activity gets a plain Intent for the started class, so extras the app put on its
        // own intent are not passed on. A class name that cannot be loaded fails the test as an
        // AssertionError.
        click(clicked);
        String next = awaitStarted(from);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next);
            return Robolectric.buildActivity(cls, new Intent(from, cls)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Activity openList(String account, int more) {
        // Every seeded account here uses the password 123456.
        TestUtil.login(account, "123456");
        openTab();
        return follow(main, main.findViewById(more));
    }

    private static int rows(Activity a) {
        RecyclerView.Adapter adapter = ((LRecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        // Gives -1 while the list has no adapter yet, so no wait for a count can pass early. The
        // count comes from the inner adapter, so the wrapper's header and footer are not counted.
        return adapter == null ? -1 : ((LRecyclerViewAdapter) adapter).getInnerAdapter().getItemCount();
    }

    /** Waits for n rows with the given first name; answers the laid-out row i. */
    private static View awaitRows(Activity a, int n, String first) {
        // Both conditions must hold together. While row 0 is not laid out, row() gives null and
        // text() gives null, so the name check fails and polling goes on.
        idleMainUntil(() -> rows(a) == n && first.equals(text(row(a, 0), R.id.org_name)), 10000);
        return row(a, 0);
    }

    private static View row(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Measuring at exactly 480 by 3000 and laying out makes the RecyclerView bind holders for
        // the rows that fit. findViewHolderForAdapterPosition gives null for any position that was
        // not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 3000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String month(int monthsAgo, String pattern) {
        // Counts back monthsAgo months from the current month. For example, month(12, "yyyy") is
        // last year's year and month(1, "yyyy-MM") is last month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -monthsAgo);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    private static List<View> all(View root, Class<?> type, List<View> out) {
        // Walks depth first, adding the root before its children, and collects every view of the
        // type into out.
        if (type.isInstance(root)) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    /** Turns the wheels of the latest dialog to the given items (one per wheel, in order) and confirms. */
    private static void pick(int... items) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        List<View> wheels = all(root, WheelView.class, new ArrayList<>());
        // Wheels are found in view tree order, and items[i] goes to wheel i. Passing more items
        // than there are wheels throws IndexOutOfBoundsException.
        for (int i = 0; i < items.length; i++) ((WheelView) wheels.get(i)).setCurrentItem(items[i]);
        for (View t : all(root, TextView.class, new ArrayList<>())) {
            // Every TextView reading 确定 is clicked, since the dialog's confirm control is found
            // only by its text.
            if ("确定".equals(((TextView) t).getText().toString())) t.performClick();
        }
        // Idling lets the confirm callback run, along with any request it starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks last month in an open month picker (2010-01 .. this month). */
    private static void pickLastMonth() {
        Calendar c = Calendar.getInstance();
        // Stepping back one month also handles January, because Calendar moves to December of the
        // year before.
        c.add(Calendar.MONTH, -1);
        // The year wheel index is the year minus 2010, and the month wheel takes Calendar.MONTH,
        // which starts at 0. For example, a last month of June 2015 gives pick(5, 5).
        pick(c.get(Calendar.YEAR) - 2010, c.get(Calendar.MONTH));
    }

    private static List<String> dialogItems() {
        List<View> wheels = all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class, new ArrayList<>());
        List<String> out = new ArrayList<>();
        if (wheels.isEmpty()) return out; // the loading dialog
        WheelView w = (WheelView) wheels.get(0);
        // Item texts come from the ListWheelAdapter, in wheel order.
        for (int i = 0; i < w.getViewAdapter().getItemsCount(); i++) out.add(((ListWheelAdapter) w.getViewAdapter()).getItemText(i));
        return out;
    }

    private static int medal(View row) {
        ImageView iv = row.findViewById(R.id.iv_rank);
        // Gives the drawable's resource id only while iv_rank is visible, and 0 for a row with no
        // medal.
        return iv.getVisibility() == View.VISIBLE ? shadowOf(iv.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void tabShowsMonthTopThreeBranchesAndMembersRulesAndMore() {
        openTab();
        ListView branches = main.findViewById(R.id.lv_branch_check), members = main.findViewById(R.id.lv_party_check);
        // The wait covers both the member list's adapter and the rules text, because the two
        // arrive from separate loads.
        idleMainUntil(() -> members.getAdapter() != null && ((TextView) main.findViewById(R.id.lv_ruler)).length() > 0, 10000);
        assertEquals(month(0, "yyyy年MM月"), ((TextView) main.findViewById(R.id.fl_top_bg).findViewById(R.id.tv_time)).getText().toString());
        // topBranches, topMembers and medals are parallel arrays by rank, with the first, second
        // and third place at index 0, 1 and 2.
        String[] topBranches = {"第八党支部", "第二党支部", "第三党支部"}, topMembers = {"孙伟", "何丽", "张建国"};
        int[] medals = {R.mipmap.icon_branch_1, R.mipmap.icon_branch_2, R.mipmap.icon_branch_3};
        assertEquals(3, branches.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View b = branches.getAdapter().getView(i, null, branches);
            assertEquals(topBranches[i], text(b, R.id.tv_org_name));
            assertEquals(medals[i], shadowOf(((ImageView) b.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
            assertEquals(topMembers[i], text(members.getAdapter().getView(i, null, members), R.id.tv_org_name));
        }
        assertTrue(((TextView) main.findViewById(R.id.lv_ruler)).getText().toString().startsWith("一、支部考核"));
        // Both "more" links must start their own ranking activities, checked one after the other.
        click(main.findViewById(R.id.branch_check_more));
        assertEquals(welrelix.ddzn.com.views.mainpager.check.branchcheck.BranchCheckActivity.class.getName(), awaitStarted(main));
        click(main.findViewById(R.id.party_member_check_more));
        assertEquals(welrelix.ddzn.com.views.mainpager.check.partymembercheck.PartyMemberCheckActivity.class.getName(), awaitStarted(main));
    }

    @Test
    public void branchRankingPagesSortsSwitchesScoreMonthAndExpands() {
        Activity a = openList("13800000002", R.id.branch_check_more);
        View first = awaitRows(a, 10, "第八党支部");
        assertEquals(month(0, "yyyy-MM"), text(a, R.id.tv_time));
        // Scores on the branch list show one decimal place.
        assertEquals("119.0", text(first, R.id.tv_integral));
        assertEquals(R.mipmap.twolearn_01, medal(first));
        LRecyclerView list = a.findViewById(R.id.recyclerView);
        // The seed holds 12 branches in pages of 10, so one load-more adds two rows.
        list.loadMore();
        idleMainUntil(() -> rows(a) == 12, 10000);
        assertEquals("第十一党支部", text(row(a, 11), R.id.org_name));
        // Refreshing goes back to the first page and leaves 10 rows.
        list.refresh();
        awaitRows(a, 10, "第八党支部");
        // Changing the score type reorders the list, and a different branch moves to the top with
        // its own score.
        click(a.findViewById(R.id.point_type));
        first = awaitRows(a, 10, "第三党支部");
        assertEquals("95.0", text(first, R.id.tv_integral));
        // Toggling the order sorts the list ascending.
        click(a.findViewById(R.id.order));
        first = awaitRows(a, 10, "第十一党支部");
        assertEquals("升序", text(a, R.id.tv_order));
        // ascending: the lowest score keeps its rank 12, no medal
        assertEquals("12", text(first, R.id.tv_rank));
        assertEquals(0, medal(first));
        // Tapping a row's top part opens its detail panel in place.
        click(first.findViewById(R.id.ll_top));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("组织生活\n19", text(first, R.id.tv_org_life));
        assertEquals("党员积分\n55.0", text(first, R.id.tv_party_integral));
        // In last month's seed only four branches have scores.
        click(a.findViewById(R.id.ll_time));
        pickLastMonth();
        awaitRows(a, 4, "第六党支部");
        assertEquals(month(1, "yyyy-MM"), text(a, R.id.tv_time));
    }

    @Test
    public void yearlyRanksOfOwnBranchAnotherYearAndBranch() {
        Activity list = openList("13800000001", R.id.branch_check_more);
        Activity a = follow(list, list.findViewById(R.id.search));
        TextView title = a.findViewById(R.id.title), year = a.findViewById(R.id.search);
        int[] ids = {R.id.january, R.id.february, R.id.march, R.id.april, R.id.may, R.id.june, R.id.july,
                R.id.august, R.id.september, R.id.october, R.id.november, R.id.december};
        // now is the 0-based current month and indexes ids, for example 0 gives R.id.january.
        int now = Calendar.getInstance().get(Calendar.MONTH);
        TextView current = a.findViewById(ids[now]);
        idleMainUntil(() -> current.length() > 0, 10000);
        assertEquals("第一党支部", title.getText().toString());
        assertEquals(month(0, "yyyy"), year.getText().toString());
        assertEquals("第6名", current.getText().toString());
        // Months after the current one have no data yet and show 暂无排名.
        for (int m = now + 1; m < 12; m++) assertEquals("暂无排名", text(a, ids[m]));
        click(year);
        List<String> years = dialogItems();
        // The year wheel starts at 2018. Picking size - 2 takes the second-to-last entry, and the
        // year text check confirms it is last year.
        assertEquals("2018", years.get(0));
        pick(years.size() - 2);
        idleMainUntil(() -> "暂无排名".equals(current.getText().toString()), 10000);
        assertEquals(month(12, "yyyy"), year.getText().toString());
        // In last year's data this branch ranks first in every month except the current month's
        // position.
        for (int m = 0; m < 12; m++) if (m != now) assertEquals("第1名", text(a, ids[m]));
        StubServer.get().org("2").addProperty("orgName", "第一党支部（联系第二党支部）"); // listed first, holds the pick
        click(title);
        // The branch list arrives by request, so the wait runs until the dialog lists the second
        // branch.
        idleMainUntil(() -> ShadowDialog.getLatestDialog() != null && dialogItems().contains("第二党支部"), 10000);
        pick(dialogItems().indexOf("第二党支部"));
        // same year, other branch: alone in the month the first branch missed
        idleMainUntil(() -> "第1名".equals(current.getText().toString()), 10000);
        assertEquals("第二党支部", title.getText().toString());
        // Using (now + 1) % 12 wraps December around to January.
        assertEquals("第2名", text(a, ids[(now + 1) % 12]));
    }

    @Test
    public void memberRankingPagesMonthBranchOrderAndExpands() {
        // Member rankings come in pages of 11, and the seed has 14 members, so one load-more
        // brings the count to 14.
        Activity a = openList("13800000002", R.id.party_member_check_more);
        View first = awaitRows(a, 11, "孙伟");
        // Member scores show without decimals, unlike the branch scores.
        assertEquals("95", text(first, R.id.tv_integral));
        ((LRecyclerView) a.findViewById(R.id.recyclerView)).loadMore();
        idleMainUntil(() -> rows(a) == 14, 10000);
        // a new month after a load-more starts again from its first page
        click(a.findViewById(R.id.ll_time));
        pickLastMonth();
        awaitRows(a, 3, "张建国");
        click(a.findViewById(R.id.ll_org));
        idleMainUntil(() -> ShadowDialog.getLatestDialog() != null && dialogItems().contains("全部"), 10000);
        // The branch filter lists branches first and 全部 last.
        assertEquals("[第一党支部, 第二党支部, 全部]", dialogItems().toString());
        // Index 0 is the first branch, which leaves that branch's two members.
        pick(0);
        awaitRows(a, 2, "张建国");
        assertEquals("第一党支部", text(a, R.id.tv_org));
        click(a.findViewById(R.id.order));
        first = awaitRows(a, 2, "李秀英");
        assertEquals("79", text(first, R.id.tv_integral));
        click(first.findViewById(R.id.ll_top));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_bottom).getVisibility());
        // The four detail fields are joined with spaces, so a single assertion covers them all.
        assertEquals("党员学习\n24 党员义务\n21 发挥作用\n18 民主测评\n16", text(first, R.id.tv_study) + " " + text(first, R.id.tv_duty)
                + " " + text(first, R.id.tv_effect) + " " + text(first, R.id.tv_test));
        // the rows come back closed after a reload, and one tap opens the rebound row
        click(a.findViewById(R.id.order));
        first = awaitRows(a, 2, "张建国");
        assertEquals(View.GONE, first.findViewById(R.id.ll_bottom).getVisibility());
        click(first.findViewById(R.id.ll_top));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_bottom).getVisibility());
        click(a.findViewById(R.id.ll_org));
        idleMainUntil(() -> ShadowDialog.getLatestDialog().isShowing() && dialogItems().contains("全部"), 10000);
        // Index 2 is 全部, which brings back all three members of last month.
        pick(2);
        awaitRows(a, 3, "张建国");
        StubServer.get().org("2").addProperty("orgName", "第一党支部（联系第二党支部）");
        click(a.findViewById(R.id.ll_org));
        idleMainUntil(() -> ShadowDialog.getLatestDialog().isShowing() && dialogItems().contains("第二党支部"), 10000);
        pick(dialogItems().indexOf("第二党支部"));
        awaitRows(a, 1, "刘芳");
    }

    /** A failed load-more ends the loading, says so, and the next load-more asks for the same page; a third page follows. */
    @Test
    public void rankingLoadMoreFailuresAreToldAndRetried() {
        // Each case holds the check list name, the id of the "more" link as a string, then the row
        // counts after the first page, after the retried second page and after the third page. For
        // branches, 12 seeded plus 9 added is 21, giving 10, then 20, then 21 with pages of 10.
        // For members, 14 plus 9 is 23, giving 11, then 22, then 23 with pages of 11.
        String[][] cases = {{"branches", "" + R.id.branch_check_more, "10", "20", "21"}, {"members", "" + R.id.party_member_check_more, "11", "22", "23"}};
        for (String[] c : cases) {
            // Clearing toasts keeps the previous case's message from satisfying this case's wait.
            ShadowToast.reset();
            for (int i = 0; i < 9; i++) { // lowest scores, listed last
                StubServer.get().list("check", c[0]).add(c[0].equals("branches")
                        ? StubServer.obj("orgId", "9" + i, "orgName", "新支部" + i, "lifeTotal", new int[]{1})
                        : StubServer.obj("userName", "新人" + i, "orgId", "2", "scores", new int[][]{{1, 1, 1, 1}}));
            }
            Activity a = openList("13800000002", Integer.parseInt(c[1]));
            idleMainUntil(() -> rows(a) == Integer.parseInt(c[2]), 10000);
            // The list is saved and then swapped for the string "down" so that only the next page
            // request fails. The same element is put back afterwards.
            JsonElement saved = StubServer.get().area("check").get(c[0]);
            StubServer.get().area("check").addProperty(c[0], "down"); // the server fails the next page
            LRecyclerView list = a.findViewById(R.id.recyclerView);
            list.loadMore();
            TestUtil.awaitToast("网络异常，请稍后再试");
            StubServer.get().area("check").add(c[0], saved);
            // After the list is restored, this load-more has to bring page two. That shows the
            // failed try did not move the page forward.
            list.loadMore();
            idleMainUntil(() -> rows(a) == Integer.parseInt(c[3]), 10000);
            list.loadMore();
            idleMainUntil(() -> rows(a) == Integer.parseInt(c[4]), 10000);
        }
    }

    /** A ranking answer without obj (no data for the month) shows no rows. */
    @Test
    public void rankingsWithoutObjShowNoRows() {
        openTab();
        CheckFragment check = null;
        // The tab's CheckFragment is found among the attached fragments. If none is there, check
        // stays null and the call below throws.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CheckFragment) check = (CheckFragment) f;
        }
        // A success answer built from StubServer.ok(null) has no obj. The second argument to
        // onSuccess picks the list: 0 for branches and 1 for members.
        String none = StubServer.get().gson().toJson(StubServer.ok(null));
        check.onSuccess(none, 0);
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_branch_check)).getAdapter().getCount());
        check.onSuccess(none, 1);
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_party_check)).getAdapter().getCount());
    }

    @Test
    public void guestsAreSentToLoginAndOnlyPartyMembersSeeYearlyRanks() {
        openTab();
        // A guest who opens the branch ranking is sent to LoginActivity, and the ranking screen
        // finishes.
        Activity guest = follow(main, main.findViewById(R.id.branch_check_more));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guest.isFinishing());
        // Account 13800000006 can see the ranking list, but its search button only shows a refusal
        // toast and starts nothing.
        Activity a = openList("13800000006", R.id.branch_check_more);
        awaitRows(a, 10, "第八党支部");
        click(a.findViewById(R.id.search));
        TestUtil.awaitToast("您无权限查看！");
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
