/*
 * Gives list adapters one row layout, a ready inflater and a data list of Entity subtypes. Rows
 * are built from getLayoutId() into SuperViewHolder. Binding is passed straight to
 * onBindItemHolder with the position.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import welrelix.ddzn.com.Result.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for single-layout list adapters: rows are inflated from {@link #getLayoutId()} and filled
 * in {@link #onBindItemHolder}. Subclasses usually keep their own list and override getItemCount.
 */
public abstract class ListBaseAdapter<T extends Entity> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Starts as an empty list and is never null here, so getItemCount is 0 until items are added.
     */
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout params but does not attach the row, because
        // the RecyclerView adds rows itself.
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // Subclasses must read their own item at this position, since no item is passed in.
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
