/*
 * Header view that splits a notice list into two halves and shows each half's topics in its own
 * MarqueeView, hiding a marquee whose half is empty. Only the list-taking constructor builds this
 * content. init has an empty body, so the attribute constructors leave the header with no inflated
 * children.
 */
package welrelix.ddzn.com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.Result.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class MessageHeader extends RelativeLayout {
    private Context mContext;
    MarqueeView marqueeView;
    MarqueeView marqueeView1;
    private TextView more;
    /**
     * Held by reference from the constructor argument; it must not be null, since its size is read
     * right away.
     */
    private List<HomeBean.ObjBean.NoticeListBean> mListBeen = new ArrayList<>();
    /**
     * list1 and list2 hold the first and second halves, in the original order.
     */
    private List<HomeBean.ObjBean.NoticeListBean> list1 = new ArrayList<>();
    private List<HomeBean.ObjBean.NoticeListBean> list2 = new ArrayList<>();

    public MessageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MessageHeader(Context context, List<HomeBean.ObjBean.NoticeListBean> mNoticeListBeen) {
        super(context);
        mContext = context;
        mListBeen = mNoticeListBeen;
        inflate(context, R.layout.messagetop, this);
        marqueeView = inflate(context, R.layout.messagetop, this).findViewById(R.id.marqueeview);
        marqueeView1 = inflate(context, R.layout.messagetop, this).findViewById(R.id.marqueeview1);
        more = inflate(context, R.layout.messagetop, this).findViewById(R.id.more);
        // The first half gets size/2 items and the second the rest, so an odd count puts the extra
        // one second: 5 notices give indices 0 to 1 and 2 to 4.
        for (int i = 0; i < mListBeen.size() / 2; i++) {
            list1.add(mListBeen.get(i));
        }
        for (int j = mListBeen.size() / 2; j < mListBeen.size(); j++) {
            list2.add(mListBeen.get(j));
        }
        List<String> stringList1 = new ArrayList<>();
        List<String> stringList2 = new ArrayList<>();
        for (HomeBean.ObjBean.NoticeListBean listBean : list1) {
            stringList1.add(listBean.getTopic());
        }
        for (HomeBean.ObjBean.NoticeListBean listBean : list2) {
            stringList2.add(listBean.getTopic());
        }
        // Each marquee is started with its own topics before its visibility is decided.
        marqueeView.startWithList(stringList1);
        marqueeView1.startWithList(stringList2);
        // With one notice, list1 is empty and only marqueeView1 shows it; with none, both marquees
        // are hidden.
        if (stringList2.size() == 0) {
            marqueeView1.setVisibility(View.GONE);
        } else {
            marqueeView1.setVisibility(View.VISIBLE);
        }
        if (stringList1.size() == 0) {
            marqueeView.setVisibility(View.GONE);
        } else {
            marqueeView.setVisibility(View.VISIBLE);
        }
    }

    public void init(final Context context) {
    }
}
