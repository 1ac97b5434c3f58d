/*
 * Stand-in for the selector dialog library (com.wevey.selector.dialog): callbacks for the left and
 * right buttons of NormalAlertDialog.
 */
package com.wevey.selector.dialog;

import android.view.View;

public interface DialogOnClickListener {

    void clickLeftButton(View view);

    void clickRightButton(View view);
}
