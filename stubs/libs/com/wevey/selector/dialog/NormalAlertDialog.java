/*
 * Stand-in for the selector dialog library (com.wevey.selector.dialog): an alert built on
 * android.app.Dialog with an optional title, a content text and either one button (single mode,
 * calling the single View.OnClickListener) or left and right buttons (calling
 * DialogOnClickListener.clickLeftButton / clickRightButton). Buttons do not dismiss the dialog by
 * themselves. Colours are resource ids; width and height are fractions of the screen size.
 */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the whole alert in code on a plain Dialog. A colour id of 0, or one that makes
 * ContextCompat.getColor throw a RuntimeException, gives a fixed fallback colour instead of an
 * error. The fallback is black, or dark grey for the content text.
 */
public class NormalAlertDialog {

    private final Dialog dialog;
    private final TextView titleView;
    private final TextView contentView;
    private final Button singleButton;
    private final Button leftButton;
    private final Button rightButton;

    private NormalAlertDialog(final Builder builder) {
        Context context = builder.context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int pad = (int) (12 * metrics.density);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setText(builder.titleText);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(resolveColor(context, builder.titleTextColor, Color.BLACK));
        titleView.setVisibility(builder.titleVisible ? View.VISIBLE : View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setText(builder.contentText);
        contentView.setTextSize(15);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad, 0, pad);
        contentView.setTextColor(resolveColor(context, builder.contentTextColor, Color.DKGRAY));
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                0, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);

        singleButton = new Button(context);
        singleButton.setText(builder.singleButtonText);
        singleButton.setTextColor(resolveColor(context, builder.singleButtonTextColor, Color.BLACK));
        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.singleListener != null) {
                    builder.singleListener.onClick(v);
                }
            }
        });

        leftButton = new Button(context);
        leftButton.setText(builder.leftButtonText);
        leftButton.setTextColor(resolveColor(context, builder.leftButtonTextColor, Color.BLACK));
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.onclickListener != null) {
                    builder.onclickListener.clickLeftButton(v);
                }
            }
        });

        rightButton = new Button(context);
        rightButton.setText(builder.rightButtonText);
        rightButton.setTextColor(resolveColor(context, builder.rightButtonTextColor, Color.BLACK));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.onclickListener != null) {
                    builder.onclickListener.clickRightButton(v);
                }
            }
        });

        if (builder.singleMode) {
            buttons.addView(singleButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        } else {
            buttons.addView(leftButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(rightButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null); // the whole share of the screen goes to the dialog's own views
            int width = builder.width > 0 ? (int) (metrics.widthPixels * builder.width)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = builder.height > 0 ? (int) (metrics.heightPixels * builder.height)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static int resolveColor(Context context, int colorRes, int fallback) {
        if (colorRes == 0) {
            return fallback;
        }
        try {
            return ContextCompat.getColor(context, colorRes);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public TextView getContentView() {
        return contentView;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {

        private final Context context;
        private float height;
        private float width;
        private boolean titleVisible = true;
        private String titleText = "";
        private int titleTextColor;
        private String contentText = "";
        private int contentTextColor;
        private boolean singleMode;
        private String singleButtonText = "";
        private int singleButtonTextColor;
        private String leftButtonText = "";
        private int leftButtonTextColor;
        private String rightButtonText = "";
        private int rightButtonTextColor;
        private boolean canceledOnTouchOutside = true;
        private View.OnClickListener singleListener;
        private DialogOnClickListener onclickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Fraction of the screen height. */
        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        /** Fraction of the screen width. */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setTitleVisible(boolean visible) {
            titleVisible = visible;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            titleTextColor = colorRes;
            return this;
        }

        public Builder setContentText(String text) {
            contentText = text;
            return this;
        }

        public Builder setContentTextColor(int colorRes) {
            contentTextColor = colorRes;
            return this;
        }

        public Builder setSingleMode(boolean single) {
            singleMode = single;
            return this;
        }

        public Builder setSingleButtonText(String text) {
            singleButtonText = text;
            return this;
        }

        public Builder setSingleButtonTextColor(int colorRes) {
            singleButtonTextColor = colorRes;
            return this;
        }

        public Builder setLeftButtonText(String text) {
            leftButtonText = text;
            return this;
        }

        public Builder setLeftButtonTextColor(int colorRes) {
            leftButtonTextColor = colorRes;
            return this;
        }

        public Builder setRightButtonText(String text) {
            rightButtonText = text;
            return this;
        }

        public Builder setRightButtonTextColor(int colorRes) {
            rightButtonTextColor = colorRes;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setSingleListener(View.OnClickListener listener) {
            singleListener = listener;
            return this;
        }

        public Builder setOnclickListener(DialogOnClickListener listener) {
            onclickListener = listener;
            return this;
        }

        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
