/*
 * Stand-in for the selector dialog library (com.wevey.selector.dialog): a bottom dialog built on
 * android.app.Dialog that lists the strings of setDataList as full-width Buttons. A tap reports
 * the Button and its position to the DialogOnItemClickListener; the dialog stays open until the
 * caller dismisses it.
 */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder holds the context, the outside-touch cancel flag (true unless changed) and the item
 * listener, and build() creates the bottom-pinned dialog from them. Each setDataList call removes
 * all earlier Buttons and builds new ones from a copy of the list, so a null list leaves the
 * dialog empty. A click with no listener set does nothing.
 */
public class NormalSelectionDialog {

    private final Builder builder;
    private final Dialog dialog;
    private final LinearLayout itemContainer;
    private final List<String> dataList = new ArrayList<>();

    private NormalSelectionDialog(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        itemContainer.setBackgroundColor(Color.WHITE);
        dialog.setContentView(itemContainer);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Replaces the listed strings, one Button each. */
    public void setDataList(List<String> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        itemContainer.removeAllViews();
        Context context = builder.context;
        for (int i = 0; i < dataList.size(); i++) {
            final int position = i;
            final Button button = new Button(context);
            button.setText(dataList.get(i));
            button.setTextColor(Color.parseColor("#333333"));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.onItemListener != null) {
                        builder.onItemListener.onItemClick(button, position);
                    }
                }
            });
            itemContainer.addView(button, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {

        private final Context context;
        private boolean canceledOnTouchOutside = true;
        private DialogOnItemClickListener onItemListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnItemListener(DialogOnItemClickListener listener) {
            onItemListener = listener;
            return this;
        }

        public NormalSelectionDialog build() {
            return new NormalSelectionDialog(this);
        }
    }
}
