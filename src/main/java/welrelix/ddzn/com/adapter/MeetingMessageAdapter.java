/*
 * Supplies rows for a ListView of meeting notices, each showing topic, organization, start time
 * and venue type in item_newmettings. getView reuses a recycled row when one is passed in, then
 * fills its four TextViews. It then colors all four by the notice's isUsed status.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.GetMeettingMessageResponse;

import java.util.List;

public class MeetingMessageAdapter extends BaseAdapter {
    List<GetMeettingMessageResponse.MeetingListsBean> mData;
    Context mContext;

    public MeetingMessageAdapter(List<GetMeettingMessageResponse.MeetingListsBean> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Returns the size of the held list; getItem and getItemId below expose neither items nor
        // ids.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when the ListView has no recycled one to hand over; the four views
        // are still looked up on every call.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_newmettings, null);
        }
        TextView tv_topic = (TextView) convertView.findViewById(R.id.tv_topic);
        TextView tv_resourse = (TextView) convertView.findViewById(R.id.tv_resourse);
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        TextView tv_meeting_type = (TextView) convertView.findViewById(R.id.tv_meeting_type);
        tv_topic.setText(mData.get(position).getTopic());
        tv_resourse.setText(mData.get(position).getOrgName());
        tv_time.setText(mData.get(position).getBeginTime());
        String venueType = mData.get(position).getVenueType();
        // venueType is a string code: "0" to "3" each map to a label, and any other value sets no
        // label.
        if(venueType.equals("0")){
            tv_meeting_type.setText("支部党员大会");
        }else if(venueType.equals("1")){
            tv_meeting_type.setText("党小组会");
        }else if(venueType.equals("2")){
            tv_meeting_type.setText("支部委员会");
        }else if(venueType.equals("3")){
            tv_meeting_type.setText("党课");
        }
        // Status 0 colors the row blue, 1 red and 2 gray; any other value sets no color.
        if(mData.get(position).getIsUsed()==0){
            tv_resourse.setTextColor(Color.BLUE);
            tv_topic.setTextColor(Color.BLUE);
            tv_time.setTextColor(Color.BLUE);
            tv_meeting_type.setTextColor(Color.BLUE);
        }
        if(mData.get(position).getIsUsed()==1){
            tv_topic.setTextColor(Color.RED);
            tv_resourse.setTextColor(Color.RED);
            tv_time.setTextColor(Color.RED);
            tv_meeting_type.setTextColor(Color.RED);
        }
        if(mData.get(position).getIsUsed()==2){
            tv_topic.setTextColor(Color.GRAY);
            tv_resourse.setTextColor(Color.GRAY);
            tv_time.setTextColor(Color.GRAY);
            tv_meeting_type.setTextColor(Color.GRAY);
        }
        return convertView;
    }
}
