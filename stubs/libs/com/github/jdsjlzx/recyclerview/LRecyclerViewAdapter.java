/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx): an adapter that wraps another
 * RecyclerView.Adapter and shows the header views first, then the wrapped adapter's rows, then
 * the footer views. Changes announced by the wrapped adapter (notifyDataSetChanged and the range
 * notifications) are passed on with the header rows counted in. Clicks and long clicks on the
 * wrapped rows go to OnItemClickListener / OnItemLongClickListener with the row's position in the
 * wrapped adapter. Each header and footer view is shown inside a small FrameLayout row of its own.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View type of header i is HEADER_TYPE + i; footer i is FOOTER_TYPE + i. */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (itemCount == 1) {
                    int headers = getHeaderViewsCount();
                    notifyItemMoved(fromPosition + headers, toPosition + headers);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void addHeaderView(View view) {
        if (view == null || mHeaderViews.contains(view)) {
            return;
        }
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        if (mHeaderViews.remove(view)) {
            detach(view);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (view == null || mFooterViews.contains(view)) {
            return;
        }
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    /** Removes every footer view. */
    public void removeFooterView() {
        if (mFooterViews.isEmpty()) {
            return;
        }
        for (View view : mFooterViews) {
            detach(view);
        }
        mFooterViews.clear();
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < mHeaderViews.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return HEADER_TYPE + position;
        }
        int inner = position - mHeaderViews.size();
        int innerCount = mInnerAdapter.getItemCount();
        if (inner < innerCount) {
            return mInnerAdapter.getItemViewType(inner);
        }
        return FOOTER_TYPE + (inner - innerCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderType(viewType) || isFooterType(viewType)) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FixedViewHolder(row);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder, position, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        bind(holder, position, payloads);
    }

    private void bind(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int headers = mHeaderViews.size();
        int innerCount = mInnerAdapter.getItemCount();
        if (position < headers) {
            show((FrameLayout) holder.itemView, mHeaderViews.get(position));
            return;
        }
        int inner = position - headers;
        if (inner >= innerCount) {
            show((FrameLayout) holder.itemView, mFooterViews.get(inner - innerCount));
            return;
        }
        if (payloads == null) {
            mInnerAdapter.onBindViewHolder(holder, inner);
        } else {
            mInnerAdapter.onBindViewHolder(holder, inner, payloads);
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int innerPosition = innerPosition(holder);
                    if (innerPosition >= 0 && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, innerPosition);
                    }
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int innerPosition = innerPosition(holder);
                    if (innerPosition >= 0 && mOnItemLongClickListener != null) {
                        mOnItemLongClickListener.onItemLongClick(v, innerPosition);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /** Position of the holder's row in the wrapped adapter, or -1 if it is not a wrapped row. */
    private int innerPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        int inner = position - mHeaderViews.size();
        return inner >= 0 && inner < mInnerAdapter.getItemCount() ? inner : -1;
    }

    private static boolean isHeaderType(int viewType) {
        return viewType >= HEADER_TYPE && viewType < FOOTER_TYPE;
    }

    private static boolean isFooterType(int viewType) {
        return viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + 100000;
    }

    /** Moves the header/footer view into the given row if it is not already there. */
    private static void show(FrameLayout row, View view) {
        if (view.getParent() == row) {
            return;
        }
        row.removeAllViews();
        detach(view);
        if (view.getLayoutParams() == null) {
            row.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            row.addView(view);
        }
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }

    /** Row holding one header or footer view. */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
