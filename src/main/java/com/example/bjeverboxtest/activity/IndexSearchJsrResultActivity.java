/*
 * Encodes the photo at BaseConstant.oncePhotoPath as base64 and sends it with the stored JYBH
 * value through queryDriverFace. It then lists the matched people from the SearchJsrCompareBean
 * result in a one-column RecyclerView. Each row shows a similarity text on a coloured background
 * and a face image loaded with Glide. Tapping the image opens IndexSearchJsrDetailActivity for
 * that person's identity card. The activity and its inner adapter share jsonList, and the adapter
 * is only attached after the list has been replaced with the result.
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
import com.example.baselibrary.constant.BaseConstant;
import com.example.baselibrary.util.ImageAnd64Binary;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.SearchJsrCompareBean;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *已登记驾驶人员
 */
public class IndexSearchJsrResultActivity extends BaseActivity {

    private RecyclerView rv_face_compare;
    private List<SearchJsrCompareBean.DataBean> jsonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_index_search_jsr_result);
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void findWidgets() {
        rv_face_compare = (RecyclerView)findView(R.id.rv_face_compare);
        // A span count of 1 makes the grid a single column, so matches stack vertically like a
        // plain list.
        rv_face_compare.setLayoutManager(new GridLayoutManager(this,1));
    }

    @Override
    protected void asyncRetrive() {
            String  base64=ImageAnd64Binary.getImageStr(BaseConstant.oncePhotoPath);
            String  jyCode= PreferUtils.getString("JYBH","");
            ProxyUtils.getHttpProxy().queryDriverFace(this,jyCode,base64);
    }
    /**
     * queryDriverFace接口
     */
    protected void refreshQueryDriverFace(SearchJsrCompareBean json) {
        // An empty result shows the dialog and attaches no adapter, so the list area stays blank.
        if (json.getData().size()<=0){
            DialogUtils.showConfirmKnow(this,"未发现相似人员，已将其录入系统");
        }else {
            // The list is swapped in before the adapter is built, because getItemCount and
            // onBindViewHolder both read jsonList directly.
            jsonList=json.getData();
            rv_face_compare.setAdapter(new FaceCompareAdapter());
        }
    }

    @Override
    protected void showErrorMessage(Integer  resultCode, String shortErrorMsg, String longErrorMsg) {
        super.showErrorMessage(resultCode,shortErrorMsg,longErrorMsg);
    }

    class FaceCompareAdapter extends RecyclerView.Adapter {
        /**
         * Both fields are overwritten on every bind, so they only hold the values of the row bound
         * last.
         */
        private String faceXsd;
        private int intFaceXsd;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face_compare, parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            faceXsd=jsonList.get(position).getSimilarity();
            // Drops the last character of the similarity text before parsing, so "85%" becomes 85.
            // An empty string or a non-integer remainder makes substring or parseInt throw.
            intFaceXsd=Integer.parseInt(faceXsd.substring(0,faceXsd.length() - 1));
            ViewHolder viewHolder=(ViewHolder)holder;
            viewHolder.tv_face_compare_item.setText(faceXsd);
            // Thresholds are inclusive: 85 gets shape_round_bg_hongse, 50 gets
            // shape_round_bg_chengse, and 40 gets shape_round_bg_lvse.
            if (intFaceXsd>=71){
                viewHolder.tv_face_compare_item.setBackground(getResources().getDrawable(R.drawable.shape_round_bg_hongse));
            }else if (intFaceXsd>=41){
                viewHolder.tv_face_compare_item.setBackground(getResources().getDrawable(R.drawable.shape_round_bg_chengse));
            }else {
                viewHolder.tv_face_compare_item.setBackground(getResources().getDrawable(R.drawable.shape_round_bg_lvse));
            }
            Glide.with(IndexSearchJsrResultActivity.this)
                    .load(jsonList.get(position).getFaceImage())
                    .into(viewHolder.iv_face_compare_item);
            viewHolder.iv_face_compare_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The identity card goes to the detail screen under the "indexSearchKey"
                    // extra, using the position captured when this row was bound.
                    IntentUtils.startAtyWithSingleParam(IndexSearchJsrResultActivity.this,IndexSearchJsrDetailActivity.class,"indexSearchKey",jsonList.get(position).getIdentityCard());
                }
            });
        }
        @Override
        public int getItemCount() {
            return jsonList.size();
        }
        /**
         * Caches the image and text views once per inflated row, so rebinding does not repeat
         * findViewById.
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
