/*
 * Binds a list of law and news items to RecyclerView rows built from item_laws. onCreateViewHolder
 * inflates a row and wraps it in the nested ViewHolder, which looks up its four TextViews once.
 * onBindViewHolder fills those views from the item at the given position. The list passed in is
 * held by reference, so getItemCount and binding follow its current contents.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.LawsResponse;

import java.util.List;

public class LawsAdapter extends RecyclerView.Adapter {

    private List<LawsResponse.ObjBean.NewsListBean> mData;
    private Context mContext;

    public LawsAdapter(List<LawsResponse.ObjBean.NewsListBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    //创建ViewHolder，返回每一项的布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the inflated row detached, because RecyclerView attaches it itself;
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_laws, parent, false);
        return new ViewHolder(view);
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        String typeName = mData.get(position).getTypeName();
        viewHolder.tv_type.setText(typeName);
        // Only the four type names checked here get a colored background; any other name, or null,
        // leaves the background untouched.
        if(typeName!=null&&typeName.equals("条例")){
            viewHolder.tv_type.setBackgroundResource(R.drawable.shape_blue_light);
        }
        if(typeName!=null&&typeName.equals("准则")){
            viewHolder.tv_type.setBackgroundResource(R.drawable.shape_dark_yellow);
        }
        if(typeName!=null&&typeName.equals("意见")){
            viewHolder.tv_type.setBackgroundResource(R.drawable.shape_purple);
        }
        if(typeName!=null&&typeName.equals("通知")){
            viewHolder.tv_type.setBackgroundResource(R.drawable.shape_blue);
        }
        viewHolder.info_text.setText(mData.get(position).getTopic());
        // Keeps the text before the first space of the publish time, so a value with a date part
        // and a time part shows only the date; a value without a space is shown whole.
        viewHolder.tv_time.setText(mData.get(position).getPublishTime().split(" ")[0]);
        // The click count is concatenated into text followed by the suffix "人阅读".
        viewHolder.tv_nums.setText(mData.get(position).getClicks()+"人阅读");

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the row's TextViews so that each bind reuses them instead of calling findViewById
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_type;
        private TextView info_text;
        private TextView tv_time;
        private TextView tv_nums;

        public ViewHolder(View view) {
            super(view);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            info_text = (TextView) view.findViewById(R.id.info_text);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_nums = (TextView) view.findViewById(R.id.tv_nums);
        }
    }

}
