/*
 * Shows a list of image URLs as photos: for each URL, Glide loads it into the row's image view
 * asynchronously, using the context given to the constructor.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bjeverboxtest.R;

import java.util.List;

public class AccidentDetailsPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public AccidentDetailsPhotoAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {

        ImageView iv = helper.getView(R.id.ivType_0);
        // The load is tied to the stored context, not to the row view, and the URL is passed
        // through unchecked.
        Glide.with(context).load(url).into(iv);

    }

}
