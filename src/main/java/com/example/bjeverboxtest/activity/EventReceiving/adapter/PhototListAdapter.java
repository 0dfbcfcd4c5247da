/*
 * Shows a photo list that mixes two row kinds registered in the constructor: type 1 uses the
 * add-button layout and type 2 the photo layout. Each PhototLisstBean's item type decides which
 * binder runs. Taps on either image reach the adapter's child click listener, where the host tells
 * them apart by view id.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.bean.PhototLisstBean;

import java.util.List;

public class PhototListAdapter extends BaseMultiItemQuickAdapter<PhototLisstBean, BaseViewHolder> {

    private Context mContext;

    public PhototListAdapter(List<PhototLisstBean> data, Context mContext) {
        super(data);
        this.mContext = mContext;
        addItemType(1, R.layout.item_photolist_0);
        addItemType(2, R.layout.item_photolist);

    }

    @Override
    protected void convert(BaseViewHolder helper, @NonNull PhototLisstBean item) {
        // Item types other than 1 and 2 are left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                showAddButton(helper, item);
                break;
            case 2:
                showPhoto(helper, item);
                break;
        }
    }

    // 加载照片
    private void showPhoto(BaseViewHolder helper, @NonNull PhototLisstBean item) {
        ImageView ivType = helper.getView(R.id.ivType);
        helper.addOnClickListener(R.id.ivType);
        Glide.with(mContext).load(item.getImgpath()).into(ivType);
    }

    // 位置大于 5 时隐藏添加按钮
    private void showAddButton(BaseViewHolder helper, @NonNull PhototLisstBean item) {
        ImageView ivType = helper.getView(R.id.ivType_0);
        helper.addOnClickListener(R.id.ivType_0);

        // The button shows at position 5 and is hidden at position 6 or later. The else branch is
        // needed because a recycled row may arrive already hidden.
        if (helper.getAdapterPosition() > 5) {
            ivType.setVisibility(View.GONE);
        }else {
            ivType.setVisibility(View.VISIBLE);
        }
    }


}
