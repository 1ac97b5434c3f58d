/*
 * Shows a list of voice-and-photo records and plays one record's voice clip at a time. The played
 * flag on each bean drives the voice label. A tap clears every flag, stores the play result on the
 * tapped item and redraws the list. When a clip ends, the completion callback clears that item's
 * flag and redraws again.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.ChongBean;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.utils.manager.MediaManager;

import java.util.List;

/** Voice-and-photo records: name, time, photo and a voice bar that plays the clip. */
public class ExampleAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ChongBean.ObjBean> mList;

    public ExampleAdapter(Context context, List<ChongBean.ObjBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one and inflates a new row only when there is
        // none. Every view is then found again by id, because no holder is kept.
        View v = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_birthday_record, parent, false);
        final ChongBean.ObjBean item = mList.get(position);
        ((TextView) v.findViewById(R.id.tv_name)).setText(item.getUserName());
        ((TextView) v.findViewById(R.id.tv_time)).setText(item.getCreateTime());
        TextView voice = (TextView) v.findViewById(R.id.tv_voice);
        // The label shows the playing text for the one item whose flag is set, and the play prompt
        // for every other row.
        voice.setText(item.isPlayed() ? "播放中…" : "▶ 播放录音");
        Glide.with(mContext).load(item.getImgUrl()).placeholder(R.mipmap.home_big_default)
                .error(R.mipmap.home_big_default).into((ImageView) v.findViewById(R.id.iv_pic));
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every item's flag first, so at most the tapped row shows the playing text
                // afterwards.
                for (ChongBean.ObjBean o : mList) {
                    o.setPlayed(false);
                }
                // The boolean that playSound returns becomes the row's played flag, so a false
                // result leaves no row marked as playing.
                item.setPlayed(MediaManager.playSound(item.getVoiceUrl(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Runs when this clip finishes. It clears the flag and redraws, so the
                        // label goes back to the play prompt.
                        item.setPlayed(false);
                        notifyDataSetChanged();
                    }
                }));
                if (!item.isPlayed()) {
                    ToastUtil.showToast("播放失败");
                }
                // Redraws the whole list because the loop above may have changed the flags of
                // other rows as well.
                notifyDataSetChanged();
            }
        });
        return v;
    }
}
