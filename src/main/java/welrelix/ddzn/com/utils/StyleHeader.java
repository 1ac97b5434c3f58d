/*
 * Header view with two image buttons and a more link, each opening its own activity. The bean
 * constructor stores the two image beans and collects their image URLs before init. init inflates
 * the layout and sets the three listeners. The attribute constructors skip the beans and reach
 * init directly, so their clicks work the same way.
 */
package welrelix.ddzn.com.utils;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.Result.HomeBean;
import welrelix.ddzn.com.views.mainpager.home.dynamin.DynaminActivity;
import welrelix.ddzn.com.views.mainpager.home.innermost.InnermostActivity;
import welrelix.ddzn.com.views.mainpager.home.pionee.PioneeActivity;

import java.util.ArrayList;
import java.util.List;

public class StyleHeader extends RelativeLayout {
    private Context mContent;
    private ImageView iv1;
    private ImageView iv2;
    /**
     * Both bean fields start as new default beans, and the bean constructor replaces them.
     */
    private HomeBean.ObjBean.DyxfImgBean dyxfImgBean = new HomeBean.ObjBean.DyxfImgBean();
    private HomeBean.ObjBean.DyxyImgBean dyxyImgBean = new HomeBean.ObjBean.DyxyImgBean();
    private TextView more;
    /**
     * Image URLs in a fixed order: the DyxfImgBean one first, then the DyxyImgBean one.
     */
    private List<String> list = new ArrayList<>();

    public StyleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StyleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public StyleHeader(Context context, HomeBean.ObjBean.DyxfImgBean dyxfImgBeans, HomeBean.ObjBean.DyxyImgBean dyxyImgBeans) {
        super(context);
        mContent = context;
        dyxfImgBean = dyxfImgBeans;
        dyxyImgBean = dyxyImgBeans;
        // Both beans must be non-null, because getImgUrl is called on each before init runs.
        list.add(dyxfImgBean.getImgUrl());
        list.add(dyxyImgBean.getImgUrl());
        init(context);
    }

    public void init(final Context context) {
        // Set again here because the attribute constructors never assign it; every listener below
        // starts its activity from it.
        mContent = context;
        inflate(context, R.layout.style, this);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        more = findViewById(R.id.tv_more);
        iv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the screen with no extras, so the target gets no item data.
                mContent.startActivity(new Intent(mContent, InnermostActivity.class));
            }
        });
        iv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mContent.startActivity(new Intent(mContent, PioneeActivity.class));
            }
        });
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built with getContext() but started with mContent; both are the
                // context passed to the constructor.
                mContent.startActivity(new Intent(getContext(), DynaminActivity.class));
            }
        });
    }
}
