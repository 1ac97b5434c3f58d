/*
 * Lists organisations with a name and a check box for picking several. Each row's box reflects the
 * item's isChecked flag and writes back into it. The chosen organisations are then read from the
 * beans in the caller's list.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.GetOrgResponse;

import java.util.List;

/** Organisation picker rows: a name and a tick box that writes the organisation's checked state. */
public class SelectOrgAdapter extends BaseAdapter {
    private final List<GetOrgResponse.ObjBean> mList;
    private final Context mContext;

    public SelectOrgAdapter(List<GetOrgResponse.ObjBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() { return mList == null ? 0 : mList.size(); }

    @Override
    public Object getItem(int position) { return mList.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates with no parent only when there is no recycled row to reuse.
            convertView = View.inflate(mContext, R.layout.itemt_select_org, null);
        }
        final GetOrgResponse.ObjBean item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_org_name)).setText(item.getOrgName());
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb);
        // Removes the recycled row's old listener before setting the checked state. Otherwise that
        // listener would fire and write this item's state into the previous item.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(item.isIsChecked());
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each tick changes only the bean. The list is not redrawn.
                item.setIsChecked(isChecked);
            }
        });
        return convertView;
    }
}
