/*
 * Shows media thumbnails, loaded with Glide from each Media's file path, each with a delete
 * control. Taps on delete go to the item listener with the media and its current adapter position.
 * Binding errors are logged, and the row is left as far as binding got.
 */
package com.example.bjeverboxtest.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.Media;

import java.io.File;

public class RecorderItemAdapter extends BaseRecyclerAdapter<Media> {

    private static final String TAG = "RecorderItemAdapter";

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.view_recorder_item, container, false),viewType);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        try {
            bindPreviewMediaView(holder, position);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(),e);
        }
    }


    private void bindPreviewMediaView(final SimpleViewHolder holder, final int position) {
        final Media photoFile = getItem(position);
        // A null or empty path loads nothing and clears the ImageView, so a reused holder shows no earlier picture.
        if(!TextUtils.isEmpty(photoFile.getPath())){
            File mImageFile = new File(photoFile.getPath());
            // Uri.fromFile turns the path into a file URI. Glide loads it into the image view
            // asynchronously rather than during this call.
            Uri mImageUri = Uri.fromFile(mImageFile);
            Glide.with(holder.itemView.getContext()).load(mImageUri).into(holder.getView(R.id.image, ImageView.class));
        } else {
            Glide.with(holder.itemView.getContext()).load((Uri) null).into(holder.getView(R.id.image, ImageView.class));
        }
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens without a listener. The position is read at click time, so it
                // stays correct after earlier items are removed.
                if (hasItemListener())
                    adapterItemListener.onItemClickListener(photoFile, holder.getAdapterPosition(), R.id.delete, v);
            }
        });

    }

}
