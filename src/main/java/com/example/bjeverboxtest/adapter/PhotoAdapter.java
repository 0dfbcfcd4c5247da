/*
 * Lists Media items from BaseRecyclerAdapter in a RecyclerView, with an extra add slot after them,
 * capped at maxNumber cells in total. getItemViewType uses the Media type for data positions and
 * TYPE_ADD_IMAGE beyond them, and onCreateViewHolder picks the layout from that type. Both the
 * delete button and the add button report to adapterItemListener with their view id, so the
 * listener can tell the two actions apart.
 */
package com.example.bjeverboxtest.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.Media;

import java.io.File;
import java.util.Locale;

/**
 * 图片选择适配器
 */
public class PhotoAdapter extends BaseRecyclerAdapter<Media> {
    private static final String TAG = "PhotoAdapter";
    /**
     * Default cap on the total cell count, the add slot included. With one photo this gives photo
     * plus add slot. With two photos, min(3, 2) = 2 shows both photos and no add slot.
     */
    public static final int SELECT_MAX = 2;

    /**
     * View type of the add slot. It is also the fallback type for any position past the data.
     */
    private final int TYPE_ADD_IMAGE = -1;
    private int maxNumber;

    public PhotoAdapter() {
        this.maxNumber = SELECT_MAX;
    }

    public PhotoAdapter(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // a single item of type 3 is shown alone, without the add slot
        if (itemCount == 1) {
            Media item = getItem(0);
            if (item != null && item.getType() == 3) return 1;
        }
        // The data count plus one add slot, capped at maxNumber. With maxNumber 4 and 2 items,
        // min(3, 4) = 3 cells; with 5 items, min(6, 4) = 4, so only the first four items are
        // shown.
        return Math.min(itemCount + 1, maxNumber);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD_IMAGE) {
            return new SimpleViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_image, parent, false), viewType);
        }
        return new SimpleViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_image, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // Any binding exception is logged and swallowed, so one bad item leaves its cell partly
        // bound rather than crashing the list.
        try {
            if (holder.getType() == TYPE_ADD_IMAGE) {
                bindAddPhotoView(holder);
            } else {
                bindPreviewMediaView(holder, position);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

    }

    private void bindPreviewMediaView(final SimpleViewHolder holder, int position) {
        final Media photoFile = getItem(position);

        if (!TextUtils.isEmpty(photoFile.getPath())) {
            Uri uri = Uri.fromFile(new File(photoFile.getPath()));
            Glide.with(holder.itemView.getContext())
                    .load(uri)
                    .into(holder.getView(R.id.image, ImageView.class));
        }
        // Titles number from 1, so the cell at position 0 is shown as photo 1.
        holder.getView(R.id.title, TextView.class).setText(String.format(Locale.CHINA, "现场照片%d", position + 1));

        holder.getView(R.id.delete_image)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (hasItemListener()) {
                                    // The position is read at click time, so it reflects moves
                                    // that happened after binding.
                                    adapterItemListener.onItemClickListener(photoFile, holder.getAdapterPosition(), R.id.delete_image, view);
                                }
                            }
                        });
    }

    private void bindAddPhotoView(final SimpleViewHolder holder) {
        holder.getView(R.id.add_image)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (hasItemListener()) {
                                    adapterItemListener.onItemClickListener(null, holder.getAdapterPosition(), R.id.add_image, view);
                                }
                            }
                        });
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // Positions inside the data use the item's own type, and any other position gets the
            // add type. If reading the item throws, the add type is returned, which binds that
            // cell as an add button.
            return position < super.getItemCount() ? getItem(position).getType() : TYPE_ADD_IMAGE;
        } catch (Exception e) {
            return TYPE_ADD_IMAGE;
        }
    }
}
