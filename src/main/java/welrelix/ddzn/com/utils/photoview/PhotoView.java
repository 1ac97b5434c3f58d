/*
 * Adds pinch and double-tap zoom to an image view. Every touch event goes to both a scale detector
 * and a tap detector, and both funnel into zoom. zoom clamps and stores mScale, then scales the
 * whole view on both axes.
 */
package welrelix.ddzn.com.utils.photoview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An image view for the full-screen viewer: pinch to zoom (1x to 3x), double tap to switch 1x/2x. */
public class PhotoView extends ImageView {
    /**
     * The current zoom, always kept between 1 and 3 by zoom.
     */
    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mTapDetector;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Each pinch step multiplies the stored scale, so steps compound; from 2.5 a
                // factor of 1.5 gives 3.75, which zoom clamps to 3.
                zoom(mScale * d.getScaleFactor());
                return true;
            }
        });
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 goes back to 1, and 1 goes to 2; from 1.5 a double tap returns
                // to 1.
                zoom(mScale > 1f ? 1f : 2f);
                return true;
            }
        });
    }

    private void zoom(float scale) {
        // mScale is stored right away, so the next pinch step builds on the clamped value even
        // before the view is redrawn.
        mScale = Math.max(1f, Math.min(3f, scale));
        SDK16.postOnAnimation(this, new Runnable() {
            @Override
            public void run() {
                setScaleX(mScale);
                setScaleY(mScale);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mTapDetector.onTouchEvent(event);
        // Returns true so the view keeps getting the whole gesture, which both detectors need to
        // see.
        return true;
    }
}
