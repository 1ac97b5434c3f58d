/*
 * Shows a list of texts one line at a time, flipping between them. startWithList builds one
 * single-line TextView per text, each remembering its own position, and a tap on the shown line
 * reports that position and view to the listener. The listener is read at tap time, so it may be
 * set before or after the list is given.
 */
package welrelix.ddzn.com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** One notice row that flips through its texts every few seconds; a tap reports the shown text's position. */
public class MarqueeView extends ViewFlipper {
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener mListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each text stays on screen for 3000 ms before the next one flips in.
        setFlipInterval(3000);
    }

    public void startWithList(List<String> texts) {
        // Clears the old lines first, so a second call replaces the texts rather than adding to
        // them.
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            // Copied into a final local so each click handler keeps its own index.
            final int position = i;
            final TextView tv = new TextView(getContext());
            tv.setText(texts.get(i));
            tv.setSingleLine(true);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position, tv);
                    }
                }
            });
            addView(tv);
        }
        // With zero or one text there is nothing to flip, so the view stays still.
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
