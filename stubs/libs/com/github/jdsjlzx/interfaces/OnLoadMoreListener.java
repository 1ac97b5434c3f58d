/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx): callback run once when the last
 * row of the list becomes visible; it is not run again until the list's refreshComplete() or
 * setNoMore(false) is called.
 */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {

    void onLoadMore();
}
