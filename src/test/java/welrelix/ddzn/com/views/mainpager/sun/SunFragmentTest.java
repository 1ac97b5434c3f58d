/*
 * Robolectric tests cover the sun tab of MainPagerActivity and the screens it opens, with
 * StubServer reset before each test. The first test pages the tab's care list through a failed
 * load-more, a retry, a refresh and a row click, then checks that each of the four tiles opens its
 * screen, the fourth only after login. The second test checks that the service list retries a
 * failed page and that the typed list of TwoActivity tells each failure again while its endpoint
 * stays down.
 */
package welrelix.ddzn.com.views.mainpager.sun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static welrelix.ddzn.com.TestUtil.awaitToast;
import static welrelix.ddzn.com.TestUtil.click;
import static welrelix.ddzn.com.TestUtil.idleMainUntil;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import welrelix.ddzn.com.R;
import welrelix.ddzn.com.TestUtil;
import welrelix.ddzn.com.bean.DangBean;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.MainPagerActivity;
import welrelix.ddzn.com.views.mainpager.home.vandetails.VanDetailsActivity;
import welrelix.ddzn.com.views.mainpager.sun.entertainment.EntertainmentActivity;
import welrelix.ddzn.com.views.mainpager.sun.lesson.LessonActivity;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.MonthcepingActivity;
import welrelix.ddzn.com.views.mainpager.sun.service.ServiceActivity;
import welrelix.ddzn.com.views.mainpager.sun.two.TwoActivity;

/** Sun tab (阳光党务): the 关爱服务 list with refresh and paging, and the four tiles. */
@RunWith(RobolectricTestRunner.class)
public class SunFragmentTest {
    @Rule
    public final TestRule settle = TestUtil.settle();

    @Before
    public void setUp() {
        TestUtil.backend();
        StubServer.get().reset();
    }

    @Test
    public void sunTabPagesCareNewsAndTilesOpenTheirScreens() {
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_sun)).setChecked(true);
        // get() throws if no SunFragment has been added, which fails the test.
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SunFragment).findFirst().get().getView();
        LRecyclerView list = tab.findViewById(R.id.lrecy);
        LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) list.getAdapter();
        idleMainUntil(() -> adapter.getInnerAdapter().getItemCount() == 10, 10000);
        // One footer stays while more pages may follow.
        assertEquals(1, adapter.getFooterViewsCount());
        TestUtil.down(NEWS); // a failed load-more is told, and the next one asks for page 2 again
        list.loadMore();
        awaitToast("网络异常，请稍后再试");
        TestUtil.up(NEWS);
        // A page shorter than 10 rows marks the end, so the footer is removed.
        list.loadMore(); // page 2 holds the last 2 of 12, appended; the short page drops the footer
        idleMainUntil(() -> adapter.getInnerAdapter().getItemCount() == 12, 10000);
        assertEquals(0, adapter.getFooterViewsCount());
        list.refresh(); // page 1 again replaces the rows
        idleMainUntil(() -> adapter.getInnerAdapter().getItemCount() == 10, 10000);
        // Idling lays out the refreshed rows so a view holder exists for the first one.
        shadowOf(Looper.getMainLooper()).idle();
        // The first data row comes after the header views, so its adapter position equals the
        // header count.
        View row = list.findViewHolderForAdapterPosition(adapter.getHeaderViewsCount()).itemView;
        assertEquals("发布者：第二党支部", ((TextView) row.findViewById(R.id.tv_come)).getText().toString());
        click(row);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(VanDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The row's whole news bean travels as the serializable extra "list".
        assertEquals("法律援助进社区", ((DangBean.ObjBean.NewsListBean) details.getSerializableExtra("list")).getTopic());
        assertEquals("1", details.getStringExtra("iv"));
        assertOpens(main, tab, R.id.lin1, LessonActivity.class);
        assertOpens(main, tab, R.id.lin2, EntertainmentActivity.class);
        assertOpens(main, tab, R.id.lin3, ServiceActivity.class);
        click(tab.findViewById(R.id.lin4)); // a guest is sent to login
        // The guest redirect is started from the application context, so it is read from the
        // application's shadow rather than from main.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        TestUtil.login("13800000002", "123456");
        assertOpens(main, tab, R.id.lin4, MonthcepingActivity.class);
    }

    @Test
    public void careAndTypeListsTellFailedLoadsAndPageOn() {
        // The changed publish time is expected to appear in the typed list exactly as stored.
        StubServer.find(StubServer.get().list("entertainment", "news"), "id", "5412").addProperty("publishTime", "2026-12"); // shown as given
        Activity two = Robolectric.buildActivity(TwoActivity.class, new Intent().putExtra("type", "走访慰问")).setup().get();
        SunMeetingsTest.awaitRow(two, R.id.recy_vanguard, "2026-12");
        Activity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        LRecyclerView care = service.findViewById(R.id.recy_service);
        LRecyclerViewAdapter rows = (LRecyclerViewAdapter) care.getAdapter();
        idleMainUntil(() -> rows.getInnerAdapter().getItemCount() == 10, 10000);
        TestUtil.down(NEWS);
        care.loadMore();
        awaitToast("网络异常，请稍后再试");
        TestUtil.up(NEWS);
        care.loadMore();
        idleMainUntil(() -> rows.getInnerAdapter().getItemCount() == 12, 10000);
        LRecyclerView typed = two.findViewById(R.id.recy_vanguard);
        // Clearing shown toasts before each load-more makes each wait need a toast shown after the
        // reset.
        ShadowToast.reset();
        TestUtil.down("/ggfj/news/getNewsByType.do");
        typed.loadMore();
        awaitToast("网络异常，请稍后再试");
        ShadowToast.reset();
        // The typed endpoint is never brought back up, so this second load-more must fail and tell
        // the user again.
        typed.loadMore();
        awaitToast("网络异常，请稍后再试");
    }

    /**
     * Taking this path down makes module-news loads fail in both tests.
     */
    private static final String NEWS = "/ggfj/news/getNewsByModule.do";

    private static void assertOpens(Activity main, View tab, int tile, Class<?> screen) {
        click(tab.findViewById(tile));
        // Reads main's next started activity, so a tile that started nothing fails with a
        // NullPointerException.
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
