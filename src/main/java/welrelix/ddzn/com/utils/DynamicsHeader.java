/*
 * Header view that inflates R.layout.dynamic into itself; each constructor ends in init, which
 * does only that.
 */
package welrelix.ddzn.com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.Result.HomeBean;

public class DynamicsHeader extends RelativeLayout {
    private TextView title;
    private TextView content;
    private Context mContext;
    private HomeBean.ObjBean.DzdtBean dzdtBean = new HomeBean.ObjBean.DzdtBean();

    public DynamicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DynamicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DynamicsHeader(Context context, HomeBean.ObjBean.DzdtBean dzdtBeans) {
        super(context);
        // Assigned before init, following the same order as the other header views.
        dzdtBean = dzdtBeans;
        init(context);
    }

    public void init(final Context context) {
        mContext = context;
        // Inflating with this view as parent attaches the layout's children directly to the
        // header.
        inflate(context, R.layout.dynamic, this);
    }
}
