/*
 * Stand-in for the selector dialog library (com.wevey.selector.dialog): callback for a tap on one
 * of NormalSelectionDialog's item buttons.
 */
package com.wevey.selector.dialog;

import android.widget.Button;

public interface DialogOnItemClickListener {

    void onItemClick(Button button, int position);
}
