/*
 * Builds a statistics footer from the count strings given to its five-string constructor. That
 * constructor inflates org_main into this view, writes each count with a 人 suffix or a male/female
 * label into the TextViews it finds, and sets two views' layout weights from the gender counts.
 * The attribute constructors only call the empty init, so an instance created from XML inflates no
 * layout.
 */
package welrelix.ddzn.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import welrelix.ddzn.com.R;

public class OrgFooter extends RelativeLayout{

    private String zs;
    private String jj;
    private String yb;
    private TextView tvzhengshi;
    private TextView tvjj;
    private TextView tvyubei;
    private TextView woman;
    private TextView tv_man;
    private String momans;
    private String mans;
    private TextView tv_womans;
    private TextView tv_mans;
    public OrgFooter(Context context, String zhengshi,String jiji,String yubei,String moman,String man) {
        super(context);
        zs=zhengshi;
        jj=jiji;
        yb=yubei;
        momans=moman;
        mans=man;
        View view = inflate(context, R.layout.org_main, this);
        tvzhengshi = view.findViewById(R.id.tv_zheng);
        tvjj = view.findViewById(R.id.tv_ji);
        tvyubei = view.findViewById(R.id.tv_yu);
        woman= view.findViewById(R.id.tv_woman);
        tv_man= view.findViewById(R.id.tv_man);
        tv_womans= view.findViewById(R.id.tv_womans);
        tv_mans= view.findViewById(R.id.tv_mans);
        tv_womans.setText("女性"+momans+"人");
        tv_mans.setText("男性" + mans + "人");
        // Integer.valueOf throws NumberFormatException for null or non-numeric strings, so man and
        // moman must be plain integers. The woman view is weighted by the male count and tv_man by
        // the female count: man "3" and moman "1" give weights 3 and 1.
        woman.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Integer.valueOf(mans)));
        tv_man.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Integer.valueOf(momans)));
        tvzhengshi.setText(zs + "人");
        tvyubei.setText(yb+"人");
        tvjj.setText(jj + "人");

    }

    public OrgFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrgFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(final Context context){

    }


}
