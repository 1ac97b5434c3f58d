/*
 * Supplies a wheel's items: their count, a view per index or an empty filler view that may reuse
 * convertView, and DataSetObserver registration for data changes.
 */
package welrelix.ddzn.com.widget.Wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 
 * 自定义轮子的adapter接口
 */
public interface WheelViewAdapter {

	View getEmptyItem(View convertView, ViewGroup parent);

	View getItem(int index, View convertView, ViewGroup parent);

	int getItemsCount();

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);

}
