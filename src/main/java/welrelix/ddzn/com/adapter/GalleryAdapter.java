/*
 * Shows each person's name in a top_item text view and marks the selected ones. An item whose
 * isSelect is true gets one of three backgrounds, picked by the selected value, and the text
 * colour given as a string at construction. Any other item gets the whitedata_selector background
 * and a fixed dark grey text. Taps go to the listener set through setOnItemClickLitener, along
 * with the bound position.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.BirthPerson;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<BirthPerson.ObjBean> mDatas;
    public boolean isCheck = false;
    /**
     * Parsed by Color.parseColor for selected rows, so it must be a colour string that method
     * accepts, such as #RRGGBB, or binding throws IllegalArgumentException.
     */
    private String color;
    /**
     * Index of the highlight background used for selected items; the constructor overwrites the
     * default of 1.
     */
    private int selected=1;


    /**
     * Read during each bind, so it must be set before the rows are bound for their taps to be
     * handled.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(
            OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        TextView mTxt;
    }

    public GalleryAdapter(Context context,
                          List<BirthPerson.ObjBean> datas,String color, int selected) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.color=color;
        this.selected=selected;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.top_item, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mTxt = (TextView) view.findViewById(R.id.tv_top);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.mTxt.setText(mDatas.get(position).getName());
            if (mDatas.get(position).isSelect()) {
                // Values other than 0, 1 and 2 set no background, so the view keeps the one it
                // already has, which after recycling may be an unselected row's.
                switch (selected){
                    case 0:
                        viewHolder.mTxt.setBackgroundResource(R.drawable.data_selector_01);
                        break;
                    case 1:
                        viewHolder.mTxt.setBackgroundResource(R.drawable.data_selector);
                        break;
                    case 2:
                        viewHolder.mTxt.setBackgroundResource(R.drawable.data_selector_02);
                        break;
                }
                viewHolder.mTxt.setTextColor(Color.parseColor(color));
            } else {
                viewHolder.mTxt.setBackgroundResource(R.drawable.whitedata_selector);
                viewHolder.mTxt.setTextColor(Color.parseColor("#333333"));
            }

            // With no listener set, this bind gives the row no click handler.
            if (mOnItemClickLitener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(viewHolder.itemView,
                                position);
                    }
                });

            }

    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
