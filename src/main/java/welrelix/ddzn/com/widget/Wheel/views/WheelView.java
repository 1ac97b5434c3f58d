/*
 * Shows a vertical strip of rows from a WheelViewAdapter, with the current item in the middle row,
 * and lets the user drag or tap to change it. Each state change ends in rebuildItems: adapter,
 * visible count, cyclic mode, current item, or data change through the registered observer.
 * rebuildItems drops the child views and asks the adapter for a fresh set, passing the old ones
 * back as convert views. A drag beyond the touch slop becomes a scroll; followFinger calls
 * setCurrentItem once per row height and shifts the rows by the remainder. A release without such
 * a drag is a tap handled by onTap. setCurrentItem wraps or clamps the index and notifies the
 * changing listeners.
 */
package welrelix.ddzn.com.widget.Wheel.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import welrelix.ddzn.com.widget.Wheel.adapters.WheelViewAdapter;

/**
 * A simple vertical wheel. It stacks getVisibleItems() rows taken from a WheelViewAdapter, with
 * the current item in the middle row between two divider lines; the other rows are dimmed.
 * Dragging vertically moves one item per row height, a tap on another row brings that row's
 * item to the middle. Without cyclic mode
 * the rows past either end are the adapter's empty items.
 */
public class WheelView extends LinearLayout {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Converted once to pixels in the constructor; the result is both the row height and the drag
     * distance for one step.
     */
    private static final int ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    /**
     * Stays within 0..count-1 when there is data and is 0 when there is none.
     */
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic = false;
    private int itemHeight;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The finger must travel more than this many pixels from the down point before a drag counts
     * as a scroll.
     */
    private final int touchSlop;
    private float downY;
    /**
     * The y at which the last step was taken; followFinger measures the next step and the leftover
     * offset from it.
     */
    private float lastStepY;
    /**
     * True from crossing the slop until up or cancel; it decides whether ACTION_UP is a scroll end
     * or a tap.
     */
    private boolean scrolling;

    /**
     * Registered only with the current adapter.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the current item inside the new data before the rows are rebuilt.
            int count = getItemsCount();
            // If item 7 is current and the data shrinks to 5 items, the current item becomes 4.
            // Changing listeners are not told of this move.
            if (count > 0 && currentItem >= count) {
                currentItem = count - 1;
            } else if (count == 0) {
                currentItem = 0;
            }
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            // Rebuilds without touching the current item.
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setWillNotDraw(false);
        // Adding 0.5 before truncating rounds to the nearest pixel; 40 dp at density 1.5 gives
        // 60.5, which becomes 60.
        itemHeight = (int) (ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.parseColor("#e5e5e5"));
        // The divider stroke is never thinner than 1 px.
        linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Detaching from the old adapter stops its changes from rebuilding this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        int count = getItemsCount();
        // Clamps to the new data, or to 0 when it is empty; no listener is notified.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        rebuildItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        // At least one row is shown. The middle row is visibleItems / 2, so with 4 rows the middle
        // is row 2 and there is one more row above it than below.
        visibleItems = Math.max(1, count);
        rebuildItems();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        rebuildItems();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the given item and notifies the changing listeners when it differs from the
     * current one. In cyclic mode the index wraps around; otherwise it is clamped to the data.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // With no data the call does nothing and the current item stays.
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo handles negatives: with 10 items, -1 becomes (-1 + 10) % 10 = 9.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        // Listeners hear only real changes, and only after the rows show the new item.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuildItems();
            notifyChangingListeners(old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // A copy, so a listener can add listeners while being notified.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** Refills the rows around the current item, reusing the old row views as convert views. */
    private void rebuildItems() {
        // The children are collected before removeAllViews so each can be handed back, by row
        // position, as a convert view.
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        // Without an adapter the wheel is left with no rows.
        if (viewAdapter == null) {
            return;
        }
        int count = getItemsCount();
        int middle = visibleItems / 2;
        for (int row = 0; row < visibleItems; row++) {
            View convert = row < old.size() ? old.get(row) : null;
            // With current 7 and 5 visible rows (middle 2), the rows ask for items 5 to 9.
            int index = currentItem - middle + row;
            View item;
            if (cyclic && count > 0) {
                // In cyclic mode, with 10 items and current 0, the two upper rows wrap to items 8
                // and 9.
                item = viewAdapter.getItem(((index % count) + count) % count, convert, this);
            } else if (index >= 0 && index < count) {
                item = viewAdapter.getItem(index, convert, this);
            } else {
                // Indexes past either end of a non-cyclic wheel, and every row of a cyclic wheel
                // with no data, get empty items.
                item = viewAdapter.getEmptyItem(convert, this);
            }
            // A null from the adapter becomes a blank View, so the wheel still has visibleItems
            // rows.
            if (item == null) {
                item = new View(getContext());
            }
            // addView throws IllegalStateException for a child that already has a parent, so a
            // returned view still attached elsewhere is detached first.
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            // A rebuild can happen in the middle of a drag, so any offset left by followFinger is
            // cleared on the new rows.
            item.setTranslationY(0);
            // The selected state lets adapter views style the middle row, as ListWheelAdapter's
            // colour list does; the other rows are dimmed through alpha.
            item.setSelected(row == middle);
            item.setAlpha(row == middle ? 1f : 0.4f);
            addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly the visible rows plus padding, whatever the parent's
        // height spec allows.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the two lines sit on top of them, at the top and bottom
        // edges of the middle row.
        float top = getPaddingTop() + itemHeight * (visibleItems / 2);
        float bottom = top + itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The wheel handles all touches itself; its rows are not interactive.
        return isEnabled() && viewAdapter != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled wheel, or one without an adapter, declines the gesture.
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastStepY = downY;
                scrolling = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, so small jitter during a tap neither scrolls nor
                // steps.
                if (!scrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    scrolling = true;
                }
                if (scrolling) {
                    followFinger(event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    // The final position is applied before the row offsets are reset.
                    followFinger(event.getY());
                    finishScrolling();
                } else {
                    onTap(event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only resets the offsets and is never treated as a tap.
                if (scrolling) {
                    finishScrolling();
                }
                return true;
            default:
                return true;
        }
    }

    /** Steps one item for every full row the finger moved; a downward drag shows earlier items. */
    private void followFinger(float y) {
        // With a 60 px row and the finger 130 px below lastStepY, two steps move to earlier items,
        // lastStepY advances 120 px, and a 10 px offset remains.
        float delta = y - lastStepY;
        while (Math.abs(delta) >= itemHeight) {
            int step = delta > 0 ? -1 : 1;
            int before = currentItem;
            setCurrentItem(currentItem + step);
            lastStepY += delta > 0 ? itemHeight : -itemHeight;
            delta = y - lastStepY;
            // Re-anchoring at the finger at a clamped end means dragging back steps after one full
            // row from here, not after undoing the overshoot, and leaves no offset.
            if (before == currentItem) {
                // Reached an end of a non-cyclic wheel.
                lastStepY = y;
                delta = 0;
            }
        }
        // Rows never slide more than half a row in either direction.
        float offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, delta));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void finishScrolling() {
        scrolling = false;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(0);
        }
    }

    private void onTap(float y) {
        // With no top padding and 60 px rows, a tap at y 150 falls in row 2, the middle of 5 rows,
        // so nothing changes; a tap at y 20 is row 0 and moves two items back.
        int row = (int) Math.floor((y - getPaddingTop()) / itemHeight);
        // Taps in the padding or below the last row count as the nearest row.
        row = Math.max(0, Math.min(visibleItems - 1, row));
        // A tap on another row moves that row's item into the middle.
        setCurrentItem(currentItem + row - visibleItems / 2);
    }
}
