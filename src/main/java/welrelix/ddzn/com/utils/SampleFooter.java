/*
 * Builds the list footer entirely in code: a vertical, centred, full-width layout with one grey 14
 * sp label. Both constructors run the same init, so the footer looks the same whether it is made
 * in code or inflated from XML.
 */
package welrelix.ddzn.com.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * List footer built in code: one centred grey line reading "没有更多了" (no more data).
 */
public class SampleFooter extends LinearLayout {

    public SampleFooter(Context context) {
        super(context);
        init(context);
    }

    public SampleFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Fills the list's width and wraps its own height, so it takes only one text line plus
        // padding.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Turns 12 dp into pixels; at density 2.0 this is 24 px on every side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView textView = new TextView(context);
        textView.setText("没有更多了");
        textView.setTextColor(Color.parseColor("#999999"));
        // Given in sp so the label follows the user's font size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
