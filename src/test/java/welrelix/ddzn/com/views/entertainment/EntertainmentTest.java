package welrelix.ddzn.com.views.entertainment;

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
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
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
    /** 张建国's birthday month this year: the seed's posts for him belong to it. */
    private static final String DEC = Calendar.getInstance().get(Calendar.YEAR) + "-12";

    @Before
    public void setUp() {
        TestUtil.backend();
        StubServer.get().reset();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static <T extends Activity> T member(Class<T> screen, String id, String name) {
        return start(screen, new Intent().putExtra("data", DEC).putExtra("id", id).putExtra("name", name));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Rows of a list wrapped in an LRecyclerViewAdapter. */
    private static int rows(Activity a, int id) {
        return ((LRecyclerViewAdapter) ((LRecyclerView) a.findViewById(id)).getAdapter()).getInnerAdapter().getItemCount();
    }

    private static void collect(View v, Class<?> type, List<View> into) {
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
        click(a.findViewById(R.id.tv_ok));
    }

    @Test
    public void entertainmentCardsBirthdaysMonthAndGates() {
        EntertainmentActivity ent = start(EntertainmentActivity.class, new Intent());
        idleMainUntil(() -> !text(ent, R.id.title_tv).isEmpty() && text(ent, R.id.tv_danfsize).startsWith("本月共有"), 10000);
        assertEquals("书法摄影作品展", text(ent, R.id.title_tv));
        assertEquals("重温入党誓词主题党日", text(ent, R.id.title_tv1));
        assertEquals("43人阅读", text(ent, R.id.tv_nums));
        assertEquals("2026-12-21", text(ent, R.id.tv_time));
        click(ent.findViewById(R.id.lin1));
        Intent news = shadowOf(ent).getNextStartedActivity();
        assertEquals("welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity", news.getComponent().getClassName());
        assertEquals("312", news.getStringExtra("myid"));
        click(ent.findViewById(R.id.tv_jiyu));
        assertEquals("welrelix.ddzn.com.views.login.LoginActivity", awaitStarted(ent));

        TestUtil.login("13800000002", "123456");
        click(ent.findViewById(R.id.tv_zhufu));
        awaitToast("请选择党员");
        // December of last year from the month picker: 张建国 and 刘芳
        click(ent.findViewById(R.id.tv_data));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), WheelView.class, wheels);
        WheelView year = (WheelView) wheels.get(0);
        year.setCurrentItem(year.getViewAdapter().getItemsCount() - 2);
        ((WheelView) wheels.get(1)).setCurrentItem(11);
        for (View v : allTexts(picker)) {
            if ("确定".equals(((TextView) v).getText().toString())) v.performClick();
        }
        String month = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-12";
        assertEquals(month, text(ent, R.id.tv_data));
        idleMainUntil(() -> text(ent, R.id.tv_danfsize).equals("本月共有2位党员"), 10000);
        RecyclerView gallery = (RecyclerView) ent.findViewById(R.id.recy_entainment);
        idleMainUntil(() -> gallery.getChildCount() == 2, 5000);
        assertTrue(shownTexts(gallery).containsAll(java.util.Arrays.asList("张建国", "刘芳")));
        gallery.getChildAt(1).performClick();
        click(ent.findViewById(R.id.tv_zhufu));
        Intent blessing = shadowOf(ent).getNextStartedActivity();
        assertEquals(BlessingActivity.class.getName(), blessing.getComponent().getClassName());
        assertEquals(month, blessing.getStringExtra("data"));
        assertEquals("4", blessing.getStringExtra("id"));
        assertEquals("刘芳", blessing.getStringExtra("name"));
        click(ent.findViewById(R.id.tv_more));
        Intent more = shadowOf(ent).getNextStartedActivity();
        assertEquals("固定活动", more.getStringExtra("type"));
    }

    private static List<View> allTexts(Dialog d) {
        List<View> views = new ArrayList<>();
        collect(d.getWindow().getDecorView(), TextView.class, views);
        return views;
    }
}
