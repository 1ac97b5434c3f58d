/*
 * Supplies wheel rows from a list of strings, building or reusing a centred single-line TextView
 * for each. The empty item, and any out-of-range index, gets blank text. Observers registered by
 * wheels are kept without duplicates and receive onChanged when setItems replaces the list. Row
 * colour comes from a state list: dark when the view is selected and grey otherwise, so a wheel
 * only has to set the selected state on its middle row.
 */
package welrelix.ddzn.com.widget.Wheel.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter over a list of strings. Each row is a centred single-line TextView; a row the
 * wheel marks as selected is drawn darker than the others. The empty item is a blank TextView.
 */
public class ListWheelAdapter implements WheelViewAdapter {

    private final Context context;
    private List<String> items;
    /**
     * Wheels listening for data changes; filled through registerDataSetObserver and read only by
     * notifyDataChangedEvent.
     */
    private final List<DataSetObserver> observers = new ArrayList<>();
    /**
     * Applied to each row as it is obtained, so a new size shows on rows built or reused
     * afterwards; setting it triggers no redraw by itself.
     */
    private int textSizeSp = 16;

    public ListWheelAdapter(Context context, List<String> items) {
        this.context = context;
        // A null list becomes an empty one, so the count and lookups need no null checks. A
        // non-null list is kept by reference, and later edits to it notify no one.
        this.items = items == null ? new ArrayList<String>() : items;
    }

    /** Replaces the strings and tells the registered wheels to redraw. */
    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        notifyDataChangedEvent();
    }

    public String getItemText(int index) {
        // An out-of-range index gives null instead of an exception; getItem turns that into a
        // blank row.
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    public void setTextSize(int sp) {
        textSizeSp = sp;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = obtainTextView(convertView);
        view.setText("");
        return view;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = obtainTextView(convertView);
        String text = getItemText(index);
        view.setText(text == null ? "" : text);
        return view;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // A repeated registration is ignored, so each observer gets one onChanged per change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    protected void notifyDataChangedEvent() {
        // Iterating over a copy lets an observer register or unregister during the callback
        // without a ConcurrentModificationException.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }

    private TextView obtainTextView(View convertView) {
        TextView view;
        // A TextView convert view is reused and keeps the gravity and colours it was built with. A
        // null or any other kind of view leads to a new TextView.
        if (convertView instanceof TextView) {
            view = (TextView) convertView;
        } else {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            // The selected entry must come before the empty catch-all state set, because the first
            // matching set wins.
            view.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                    new int[]{Color.parseColor("#333333"), Color.parseColor("#999999")}));
        }
        // The size is set on reused views too, so a changed setTextSize reaches them.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        return view;
    }
}
