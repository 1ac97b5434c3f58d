/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx): long click on a row of the wrapped
 * adapter. The position is the row's position in the wrapped adapter, header rows not counted.
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemLongClickListener {

    void onItemLongClick(View view, int position);
}
