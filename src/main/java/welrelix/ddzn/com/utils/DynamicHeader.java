/*
 * Header view that shows one news item's topic and content and opens NewsDetailsActivity for that
 * item when either text is tapped. Every constructor ends in init, which inflates the layout and
 * fills and wires the two texts. The bean-taking constructor replaces the bean before init; the
 * attribute constructors keep the default bean built by the field initializer.
 */
package welrelix.ddzn.com.utils;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.Result.HomeBean;
import welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity;

public class DynamicHeader extends RelativeLayout {
    private TextView title;
    private TextView content;
    private Context mContext;
    /**
     * Non-null by default, so layouts inflated from XML still pass the checks in init and onClick.
     */
    private HomeBean.ObjBean.DzdtBean dzdtBean = new HomeBean.ObjBean.DzdtBean();

    public DynamicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DynamicHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * If dzdtBeans is null, the texts are left unset and a click opens nothing.
     */
    public DynamicHeader(Context context, HomeBean.ObjBean.DzdtBean dzdtBeans) {
        super(context);
        // Must be assigned before init, which reads the bean for the texts and the click target.
        dzdtBean = dzdtBeans;
        init(context);
    }

    public void init(final Context context) {
        mContext = context;
        inflate(context, R.layout.dyanmics, this);
        title = findViewById(R.id.tv_names);
        content = findViewById(R.id.tv_content);
        // Only the bean constructor can make this false, by passing null.
        if (dzdtBean != null) {
            title.setText(dzdtBean.getTopic());
            content.setText(dzdtBean.getContent());
            Log.d("test", "test");
        }
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dzdtBean != null) {
                    // The id becomes a string extra by concatenation with an empty string;
                    // typeName is a fixed label.
                    mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class).
                            putExtra("typeName", "党建动态").putExtra("myid", dzdtBean.getId() + ""));
                }
            }
        });
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding to the title gives both texts the same single click path and target.
                title.performClick();
            }
        });
    }
}
