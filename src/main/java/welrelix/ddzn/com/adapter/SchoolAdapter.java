/*
 * Lists video lessons in a RecyclerView; each row holds a video player, a content text, a date and
 * a view count. On bind, the player is set up and its seek bar is watched: when progress hits 100,
 * addVideoJifen is called on the hosting NetSchoolActivity. A thumbnail is loaded on a background
 * thread, first from a file cached under the item's id, or else generated from the video URL and
 * written to that cache. Each holder records the position it was last bound to, so a thumbnail
 * that arrives late is applied only if the holder still shows that row.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.NetShoolResponse;
import welrelix.ddzn.com.utils.BitmapUtil;
import welrelix.ddzn.com.utils.CommonUtils;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.views.mainpager.study.netschool.NetSchoolActivity;

import java.util.List;

public class SchoolAdapter extends RecyclerView.Adapter {


    private List<NetShoolResponse.ObjBean> mData;

    private Context mContext;

    /**
     * Id of the video that last triggered addVideoJifen, shared by all rows and starting at 0.
     * Only the latest id is kept, so returning to an earlier video after finishing another one
     * triggers the call again.
     */
    private int current = 0;

    public SchoolAdapter(List<NetShoolResponse.ObjBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school, parent, false);
        // The 0 is only a starting value; onBindViewHolder overwrites the holder's position on
        // every bind.
        return new ViewHolder(view, 0);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.topic.setText(mData.get(position).getContent());
        // Shows the text before the first space of the creation time; with no space, the whole
        // string shows.
        viewHolder.time.setText(mData.get(position).getCreateTime().split(" ")[0]);
        viewHolder.read_nums.setText("已看 " + mData.get(position).getClicks() + " 人");
        // Recorded so the thumbnail callbacks below can tell whether this holder has since been
        // rebound to another row.
        viewHolder.position = position;

        viewHolder.mVideoPlayerStandard.setUp(mData.get(position).getVideoUrl(),
                1, mData.get(position).getTopic());
        // Replaces the player's own listener on its seek bar. Touch start and stop are passed back
        // to the player so dragging still works, while progress changes are logged and checked
        // here.
        viewHolder.mVideoPlayerStandard.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtil.d("progress","播放进度："+progress);
                // The call fires only at a progress of exactly 100, not on every tick.
                if (progress==100) {
                    // Comparing with current stops repeated callbacks at 100 for the same video
                    // from calling the activity twice in a row. The cast requires the adapter's
                    // context to be a NetSchoolActivity.
                    if (current != (mData.get(position).getId())) {
                        current = (mData.get(position).getId());
                        ((NetSchoolActivity) mContext).addVideoJifen(mData.get(position).getId() + "");
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                viewHolder.mVideoPlayerStandard.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                viewHolder.mVideoPlayerStandard.onStopTrackingTouch(seekBar);
            }
        });
        // The logo is set first, so a recycled row never shows the previous video's thumbnail
        // while the new one loads.
        viewHolder.mVideoPlayerStandard.thumbImageView.setImageResource(R.mipmap.video_logo);
        // A new thread is started for each bind so that file reads and thumbnail extraction stay
        // off the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // A null result means no cached file exists yet for this id.
                final Bitmap bitmap = BitmapUtil.readBitmapFromFileDescriptor(mData.get(position).getId() + "", 320, 200);
                if (bitmap==null) {
                    // The generated thumbnail is saved under the id so later binds can take the
                    // cached-file branch.
                    final Bitmap thumbnail = CommonUtils.createVideoThumbnail(mData.get(position).getVideoUrl());
                    BitmapUtil.writeBitmapToFile(mData.get(position).getId() + "", thumbnail, 100);
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // View changes run on the UI thread. The position check drops the
                            // bitmap if this holder was rebound to a different row while the
                            // thread was working.
                            if (viewHolder.mVideoPlayerStandard.thumbImageView != null && viewHolder.position==position)
                                viewHolder.mVideoPlayerStandard.thumbImageView.setImageBitmap(thumbnail);
                        }
                    });
                } else {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {

                            if (viewHolder.mVideoPlayerStandard.thumbImageView != null && viewHolder.position==position)
                                viewHolder.mVideoPlayerStandard.thumbImageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }.start();


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Hides the player's battery display and back button, which are not needed inside a list row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private JZVideoPlayerStandard mVideoPlayerStandard;
        private TextView topic;
        private TextView time;
        private TextView read_nums;
        private View item;
        /**
         * Position this holder was last bound to, read by the thumbnail callbacks.
         */
        private int position = 0;

        public ViewHolder(View view, int position) {
            super(view);
            this.position = position;
            mVideoPlayerStandard = (JZVideoPlayerStandard) view.findViewById(R.id.video_player);
            mVideoPlayerStandard.batteryLevel.setVisibility(View.GONE);
            mVideoPlayerStandard.batteryTimeLayout.setVisibility(View.GONE);
            mVideoPlayerStandard.backButton.setVisibility(View.GONE);
            topic = (TextView) view.findViewById(R.id.topic);
            time = (TextView) view.findViewById(R.id.time);
            read_nums = (TextView) view.findViewById(R.id.read_nums);
            item = view.findViewById(R.id.item);
        }
    }
}
