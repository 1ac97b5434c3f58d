package welrelix.ddzn.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import welrelix.ddzn.com.R;

/**
 * Download progress dialog: the title "正在下载" over a NumberProgressBar. The caller feeds the
 * bar through getNumberProgressBar().setProgress and dismisses the dialog when done; touches
 * outside do not close it.
 */
public class DownLoadProgressDialog extends Dialog {

    private final NumberProgressBar numberProgressBar;

    public DownLoadProgressDialog(Context context) {
        super(context, R.style.ShareDialog);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText("正在下载");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        numberProgressBar = new NumberProgressBar(context);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = pad;
        root.addView(numberProgressBar, barParams);

        setContentView(root);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public NumberProgressBar getNumberProgressBar() {
        return numberProgressBar;
    }
}
