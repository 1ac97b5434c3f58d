/*
 * Lists organizations by name in item_persos rows, and tapping a row opens OrgDetailsActivity with
 * that organization's id. The list given to the constructor is held by reference and drives both
 * the row count and each bind.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.ItemModel;
import welrelix.ddzn.com.bean.OrgBean;
import welrelix.ddzn.com.views.mainpager.manager.orgsetting.orgdetails.OrgDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class OrgAdapter extends ListBaseAdapter<ItemModel> {
    private Context mContent;
    private List<OrgBean.ObjBean> newsListBeen = new ArrayList<>();
    public OrgAdapter(Context context, List<OrgBean.ObjBean> newsListBeen) {
        super(context);
        this.newsListBeen=newsListBeen;
        this.mContent=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_persos;
    }

    @Override
    public int getItemCount() {
        return newsListBeen.size();
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        OrgBean.ObjBean listBean = newsListBeen.get(position);
        TextView title_text=holder.getView(R.id.tv_name);
        title_text.setText(listBean.getOrgName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding "" in front turns the id into a string, so the details screen receives it
                // as a string extra under "myid".
                mContent.startActivity(new Intent(mContent, OrgDetailsActivity.class).putExtra("myid", "" + newsListBeen.get(position).getId()));
            }
        });
    }

}
