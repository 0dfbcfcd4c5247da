/*
 * Shows a three-column grid of comparison results passed in as JSON under the extra "faceList".
 * initComponent parses the extra into jsonList, and the adapter installed by findWidgets reads
 * that list for its count and its cells; an empty list also brings up a confirm dialog. Each cell
 * shows the XSD value with a percent sign on a background chosen by its size and loads the ZPSTR
 * image with Glide. Tapping the image opens FaceDetailActivity with that entry serialised again as
 * JSON.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.IntentUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.FaceCompareBean;
import com.example.bjeverboxtest.util.DialogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FaceCompareActivity extends BaseActivity {
    private RecyclerView rv_face_compare;
    private Gson gson = new Gson();
    /**
     * Assigned only in initComponent; the adapter reads it directly, so it must be set before the
     * grid asks for its item count.
     */
    private List<FaceCompareBean.DataBean> jsonList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_face_compare);
    }

    @Override
    protected void findWidgets() {
        rv_face_compare = (RecyclerView) findView(R.id.rv_face_compare);
        // Three cells per row, so a list of 7 entries fills rows of 3, 3 and 1.
        rv_face_compare.setLayoutManager(new GridLayoutManager(this, 3));
        rv_face_compare.setAdapter(new FaceCompareAdapter());
    }

    @Override
    protected void initComponent() {
        String faceCompareList = getIntent().getStringExtra("faceList");
        // The anonymous TypeToken subclass gives Gson the generic List<DataBean> type, which a
        // plain class literal cannot express.
        jsonList = gson.fromJson(faceCompareList, new TypeToken<List<FaceCompareBean.DataBean>>() {
        }.getType());
        // The dialog only adds a notice; the grid itself simply shows no cells.
        if (jsonList.size() <= 0) {
            DialogUtils.showConfirmKnow(this, "未发现相似人员，已将其录入系统");
        }
    }

    class FaceCompareAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face_compare, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // XSD is held as text and parsed here, so a value that is not numeric makes
            // Double.valueOf throw NumberFormatException during binding.
            double xsd = Double.valueOf(jsonList.get(position).getXSD());
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_face_compare_item.setText(jsonList.get(position).getXSD() + "%");
            // Colour bands: 92.5 gets the hongse shape, 85 the chengse shape and 79.9 the lvse
            // shape; exactly 90 and 80 fall into the higher band.
            if (xsd >= 90) {
                viewHolder.tv_face_compare_item.setBackground(getResources().getDrawable(R.drawable.shape_round_bg_hongse));
            } else if (xsd >= 80) {
                viewHolder.tv_face_compare_item.setBackground(getResources().getDrawable(R.drawable.shape_round_bg_chengse));
            } else {
                viewHolder.tv_face_compare_item.setBackground(getResources().getDrawable(R.drawable.shape_round_bg_lvse));
            }
            Glide.with(FaceCompareActivity.this)
                    .load(jsonList.get(position).getZPSTR())
                    .centerCrop()
                    .into(viewHolder.iv_face_compare_item);
            viewHolder.iv_face_compare_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole entry is sent as JSON, so FaceDetailActivity can fill every field
                    // from the extra alone.
                    IntentUtils.startAtyWithSingleParam(FaceCompareActivity.this, FaceDetailActivity.class,
                            "faceDetail", gson.toJson(jsonList.get(position)));
                }
            });
        }

        @Override
        public int getItemCount() {
            return jsonList.size();
        }

        /**
         * Looks up the image and text views once per inflated cell, so rebinding a recycled cell
         * reuses them without searching the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public ImageView iv_face_compare_item;
            public TextView tv_face_compare_item;

            public ViewHolder(View itemView) {
                super(itemView);
                this.rootView = itemView;
                this.iv_face_compare_item = (ImageView) itemView.findViewById(R.id.iv_face_compare_item);
                this.tv_face_compare_item = (TextView) itemView.findViewById(R.id.tv_face_compare_item);
            }
        }
    }
}
