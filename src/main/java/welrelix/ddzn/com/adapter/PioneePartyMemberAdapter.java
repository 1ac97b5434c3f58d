/*
 * Binds member profile items into rows of the base adapter's item layout. Each row shows the
 * item's topic as a name, the first line of its content as an introduction and its first file as a
 * photo. Tapping the detail area opens NewsDetailsActivity with the item's id and a fixed type
 * label. The row count comes from the list passed to the constructor.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.ItemModel;
import welrelix.ddzn.com.bean.PioneePartyMemberResponse;
import welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class PioneePartyMemberAdapter extends ListBaseAdapter<ItemModel> {

    /**
     * The empty list is only an initial value; the constructor replaces it with the caller's list,
     * which is held by reference.
     */
    private List<PioneePartyMemberResponse.ObjBean> newsListBeen = new ArrayList<>();
    private Context mContent;

    public PioneePartyMemberAdapter(Context context,List<PioneePartyMemberResponse.ObjBean> newsListBeens) {
        super(context);
        this.newsListBeen = newsListBeens;
        this.mContent = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pionee_party_member;
    }

    /**
     * Returns the base class's value unchanged, so every row uses the same view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return newsListBeen.size();
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        final PioneePartyMemberResponse.ObjBean item = newsListBeen.get(position);

        TextView name = holder.getView(R.id.name);
        final TextView introduce = holder.getView(R.id.introduce);
        LinearLayout  ll_detail = holder.getView(R.id.ll_detail);
        ImageView head  = holder.getView(R.id.head);
        name.setText(item.getTopic());
        // Keeps only the text before the first newline; for example "A\nB" shows as "A", and
        // content without a newline shows whole.
        introduce.setText(item.getContent().split("\n")[0]);
        // The first file is the photo; with no file, or a failed load, the default avatar shows.
        Glide.with(mContext).load(item.getFiles().isEmpty() ? null : item.getFiles().get(0).getFileUrl())
                .error(R.drawable.default_avatar).centerCrop().into(head);
        ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is turned into a string with +"" and sent as "myid". The item is looked
                // up again at click time by the captured position, not taken from the item read at
                // bind.
                mContent.startActivity(new Intent(mContent, NewsDetailsActivity.class).putExtra("myid",newsListBeen.get(position).getId()+"").putExtra("typeName","党员风采"));
            }
        });


    }


}
