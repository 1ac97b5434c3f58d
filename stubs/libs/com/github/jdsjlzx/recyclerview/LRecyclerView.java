/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx): a RecyclerView with
 * pull-to-refresh, load-more and an empty view.
 * - Refresh: pulling down while the list is at its top by more than about 60dp and letting go,
 *   or calling refresh(), runs the OnRefreshListener (only while pull refresh is enabled).
 * - Load more: when a scroll shows the last row (footer rows included), or when loadMore() is
 *   called, the OnLoadMoreListener runs once if load-more is enabled and nothing is loading or
 *   refreshing; it runs again only after refreshComplete() or setNoMore(false).
 * - Empty view: with setEmptyView, the view is shown (and this list hidden) while the adapter,
 *   or the adapter wrapped by an LRecyclerViewAdapter, has no rows.
 * - LScrollListener gets every scroll, each scroll-state change, and onScrollUp / onScrollDown
 *   when the scroll direction turns (up = content moving up, towards the end of the list).
 * No refresh header or loading footer is drawn; progress styles and the arrow image are stored
 * only.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    /** Scroll callbacks; see the class comment for when each one runs. */
    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private LScrollListener mLScrollListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private int mRefreshProgressStyle;
    private int mArrowImageRes;
    private View mEmptyView;
    private Adapter mObservedAdapter;
    /** 1 after an up scroll was reported, -1 after a down scroll, 0 before any. */
    private int mLastDirection;
    private float mLastTouchY;
    private float mPullDistance;

    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mLScrollListener != null) {
                    mLScrollListener.onScrollStateChanged(newState);
                }
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mLScrollListener != null) {
                    mLScrollListener.onScrolled(dx, dy);
                    if (dy > 0 && mLastDirection != 1) {
                        mLastDirection = 1;
                        mLScrollListener.onScrollUp();
                    } else if (dy < 0 && mLastDirection != -1) {
                        mLastDirection = -1;
                        mLScrollListener.onScrollDown();
                    }
                }
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterAdapterDataObserver(mEmptyObserver);
            mObservedAdapter = null;
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
            mObservedAdapter = adapter;
        }
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        Adapter adapter = getAdapter();
        if (mEmptyView == null || adapter == null) {
            return;
        }
        int count = adapter instanceof LRecyclerViewAdapter
                ? ((LRecyclerViewAdapter) adapter).getInnerAdapter().getItemCount()
                : adapter.getItemCount();
        boolean empty = count == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoadingMore = false;
        }
    }

    /** Accepted and stored; no progress indicator is drawn. */
    public void setRefreshProgressStyle(int style) {
        mRefreshProgressStyle = style;
    }

    /** Accepted and stored; no arrow is drawn. */
    public void setArrowImageView(int resId) {
        mArrowImageRes = resId;
    }

    /** Starts a refresh as if the list had been pulled down: runs the OnRefreshListener. */
    public void refresh() {
        if (!mPullRefreshEnabled || mRefreshListener == null) {
            return;
        }
        mRefreshing = true;
        mLoadingMore = false;
        mNoMore = false;
        mRefreshListener.onRefresh();
    }

    /** Runs the OnLoadMoreListener unless load-more is off, already running, refreshing or at no-more. */
    public void loadMore() {
        if (!mLoadMoreEnabled || mLoadMoreListener == null || mLoadingMore || mRefreshing || mNoMore) {
            return;
        }
        mLoadingMore = true;
        mLoadMoreListener.onLoadMore();
    }

    /** Ends a refresh or load-more, so that the next one can start. */
    public void refreshComplete() {
        mRefreshing = false;
        mLoadingMore = false;
    }

    /** With true, load-more does not run again until setNoMore(false) or a refresh. */
    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
    }

    private void checkLoadMore() {
        Adapter adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (adapter == null || layoutManager == null || adapter.getItemCount() == 0) {
            return;
        }
        if (lastVisiblePosition(layoutManager) >= adapter.getItemCount() - 1) {
            loadMore();
        }
    }

    private int lastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        return last;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchY = ev.getY();
                mPullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastTouchY;
                mLastTouchY = ev.getY();
                if (!canScrollVertically(-1) && (dy > 0 || mPullDistance > 0)) {
                    mPullDistance = Math.max(0, mPullDistance + dy);
                } else {
                    mPullDistance = 0;
                }
                break;
            case MotionEvent.ACTION_UP:
                float threshold = 60 * getResources().getDisplayMetrics().density;
                if (mPullDistance > threshold) {
                    refresh();
                }
                mPullDistance = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPullDistance = 0;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
