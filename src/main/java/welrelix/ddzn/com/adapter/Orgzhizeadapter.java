/*
 * Lists party members of an organization in org_name rows, showing each member's party post and
 * name. Rows whose post is "预备党员" are hidden rather than removed, so they still count in
 * getItemCount and keep their position.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.ItemModel;
import welrelix.ddzn.com.bean.OrgsmallBean;

import java.util.ArrayList;
import java.util.List;

public class Orgzhizeadapter extends ListBaseAdapter<ItemModel> {
    private Context mContent;
    private List<OrgsmallBean.ObjBean.OtherUserListBean> newsListBeen = new ArrayList<>();
    public Orgzhizeadapter(Context context, List<OrgsmallBean.ObjBean.OtherUserListBean> newsListBeen) {
        super(context);
        this.newsListBeen=newsListBeen;
        this.mContent=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.org_name;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return   newsListBeen.size();
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        OrgsmallBean.ObjBean.OtherUserListBean listBean = newsListBeen.get(position);
        TextView tv_shuji=holder.getView(R.id.tv_shuji);
        TextView tv_muns=holder.getView(R.id.tv_muns);
         ImageView iv_shuji=holder.getView(R.id.iv_shuji);
        tv_shuji.setText(listBean.getPartyPost());
        tv_muns.setText(listBean.getName());
        // VISIBLE is set again in the else branch because holders are recycled and may still be
        // hidden from an earlier item.
        if(listBean.getPartyPost().equals("预备党员")){
            holder.itemView.setVisibility(View.GONE);
        }else{
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

}
