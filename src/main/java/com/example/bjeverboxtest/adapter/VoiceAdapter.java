/*
 * RecyclerView adapter for recorded voice clips followed by an "add" row, limited to SELECT_MAX
 * rows in total. Data access comes from BaseRecyclerAdapter. Positions past the data get
 * TYPE_ADD_VOICE, and other rows use the media's own type. onCreateViewHolder inflates one of two
 * layouts and stores the view type in SimpleViewHolder, so onBindViewHolder branches on
 * holder.getType(). The add row gets the touch listener supplied by the caller. A clip row
 * forwards delete clicks to the item listener and plays its audio when tapped.
 */
package com.example.bjeverboxtest.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baselibrary.util.StringUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.Media;
import com.ilike.voicerecorder.widget.VoicePlayClickListener;

public class VoiceAdapter extends BaseRecyclerAdapter<Media> {
    public static final int SELECT_MAX = 2;
    private static final String TAG = "VoiceAdapter";
    /**
     * Tag for the add row, compared both as viewType and as holder.getType().
     */
    private final int TYPE_ADD_VOICE = -1;
    private View.OnTouchListener onTouchListener;
    public VoiceAdapter(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    @Override
    public int getItemCount() {
        // Item count is the number of clips plus the add row, capped at 2. With 0 clips,
        // min(1,2)=1 shows only the add row. With 1 clip, min(2,2)=2 shows the clip and the add
        // row. With 2 clips, min(3,2)=2 shows both clips and no add row. With 5 clips, only the
        // first two are shown.
        return Math.min(super.getItemCount() + 1, SELECT_MAX);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_ADD_VOICE){
            return new SimpleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_add_vioce, parent, false), viewType);
        }else{
            return new SimpleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_send_vioce, parent, false), viewType);
        }
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, int position) {
        // An exception during binding is logged and dropped, which can leave the row only partly
        // bound.
        try {
            if (holder.getType() == TYPE_ADD_VOICE) {
                bindAddVoiceView(holder);
            } else {
                bindPreviewMediaView(holder, position);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 绑定音频预览的控件
     */
    private void bindPreviewMediaView(final SimpleViewHolder holder, int position) {
        final Media mediaFile = getItem(position);
        holder.getView(R.id.voice_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//删除
                // The position is read with getAdapterPosition at click time, so it stays current
                // after rows move or are removed.
                if (hasItemListener())
                    adapterItemListener.onItemClickListener(mediaFile, holder.getAdapterPosition(), R.id.voice_delete, view);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Each bind creates a new listener, and with it a new VoicePlay tied to this row's
            // voice_volume icon. The row's context is cast to Activity, which throws if it is not
            // one.
            private VoicePlay voicePlayClickListener = new VoicePlay(holder.getView(R.id.voice_volume, ImageView.class), (Activity) holder.itemView.getContext());

            @Override
            public void onClick(View view) {
                //播放录音
                String path = null;
                boolean isLocalPath = true;
                // A local path is preferred over a URL. If both are empty, path stays null and the
                // tap does nothing.
                if (!TextUtils.isEmpty(mediaFile.getPath())) {
                    isLocalPath = true;
                    path = mediaFile.getPath();
                } else if (!TextUtils.isEmpty(mediaFile.getUrl())) {
                    isLocalPath = false;
                    path = mediaFile.getUrl();
                }
                if (path == null) {
                    return;
                }
                // playMsgId is the static id shared by every listener instance. When it equals
                // this clip's path, the click goes to the listener's own onClick instead of
                // starting playback again.
                if (path.equals(VoicePlayClickListener.playMsgId)) {
                    voicePlayClickListener.onClick(view);
                }else if (isLocalPath) {
                    voicePlayClickListener.playVoice(path);
                }else{
                    voicePlayClickListener.playUrlVoice(path);
                }
            }
        });
        holder.getView(R.id.time, TextView.class).setText(StringUtils.getVoiceTime(mediaFile.getDuration()));
    }

    private void bindAddVoiceView(SimpleViewHolder holder) {
        holder.itemView.setOnTouchListener(onTouchListener);
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // Positions past the data, and any exception while reading the media type, both fall
            // back to the add row.
            return position >= super.getItemCount() ? TYPE_ADD_VOICE : getItem(position).getType();
        }catch (Exception e){
            return TYPE_ADD_VOICE;
        }
    }

}
