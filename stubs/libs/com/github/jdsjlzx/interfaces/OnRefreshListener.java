/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx): callback run when the list is
 * pulled down past the threshold, or when LRecyclerView.refresh() is called.
 */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {

    void onRefresh();
}
