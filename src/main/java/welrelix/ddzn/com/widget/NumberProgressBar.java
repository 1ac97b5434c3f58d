/*
 * Draws a thin horizontal bar whose filled part grows with a progress value from 0 to 100, with
 * the percentage text placed just after the filled part and the unfilled part after the text.
 * setProgress clamps and stores the value and requests a redraw. onMeasure asks for a height
 * derived from the text size. onDraw lays out the bar, text and remainder from left to right
 * inside the padding. The three paints are configured once in the constructor and reused on every
 * draw.
 */
package welrelix.ddzn.com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar out of 100 with the percentage written at the end of the reached part,
 * e.g. "42%". Values outside 0..100 are clamped.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    /**
     * Screen density is cached so the dp-based gap, bar half-height and minimum height scale with
     * the display.
     */
    private final float density;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        reachedPaint.setColor(Color.parseColor("#30a5db"));
        unreachedPaint.setColor(Color.parseColor("#e5e5e5"));
        textPaint.setColor(Color.parseColor("#30a5db"));
        // The text is 12 scaled pixels, so it follows the user's font scale as well as the
        // density.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int value) {
        int clamped = Math.max(0, Math.min(MAX, value));
        // A redraw happens only when the clamped value changes; setProgress(150) then
        // setProgress(200) both store 100, so the second call does nothing.
        if (clamped != progress) {
            progress = clamped;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the larger of the text size and 4 dp, plus 8 dp, plus vertical padding;
        // with 36 px text at density 3 that is max(36, 12) + 24 = 60 px before padding.
        // resolveSize keeps it within an EXACTLY or AT_MOST parent limit.
        int wanted = (int) (Math.max(textPaint.getTextSize(), 4 * density) + 8 * density)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float textWidth = textPaint.measureText(text);
        float gap = 4 * density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The track length leaves room for the text and a gap on each side, so the text still fits
        // at 100%; it is floored at 0 when the view is too narrow.
        float usable = Math.max(0, right - left - textWidth - gap * 2);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = 1.5f * density;

        // With usable 300 px and progress 42, the filled part ends at left + 126.
        float reachedEnd = left + usable * progress / MAX;
        if (progress > 0) {
            canvas.drawRect(left, centerY - half, reachedEnd, centerY + half, reachedPaint);
        }
        // At 0 nothing is filled, so the text starts at the left edge with no gap.
        float textStart = reachedEnd + (progress > 0 ? gap : 0);
        // exactCenterY of the glyph bounds is negative for text above the baseline, so subtracting
        // it centres the glyphs on centerY.
        canvas.drawText(text, textStart, centerY - textBounds.exactCenterY(), textPaint);
        float unreachedStart = textStart + textWidth + gap;
        // At 100% the unreached part starts at left + usable + gap + textWidth + gap, which equals
        // right whenever usable > 0, so nothing is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - half, right, centerY + half, unreachedPaint);
        }
    }
}
