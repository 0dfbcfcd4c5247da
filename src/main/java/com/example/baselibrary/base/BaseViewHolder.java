package com.example.baselibrary.base;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baselibrary.util.ImageLoadUtils;

/**
 * The row of a BaseQuickAdapter: inflated once, kept as the row view's tag, with its child views
 * looked up once by id.
 */
public class BaseViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    private BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or a new one for a new row.
     */
    public static BaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null || !(convertView.getTag() instanceof BaseViewHolder)) {
            return new BaseViewHolder(context, parent, layoutId);
        }
        return (BaseViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * color is "#rrggbb" (or "#aarrggbb").
     */
    public BaseViewHolder setTextColor(int viewId, String color) {
        TextView view = getView(viewId);
        view.setTextColor(Color.parseColor(color));
        return this;
    }

    public BaseViewHolder setImageByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageLoadUtils.INSTANCE.loadImageView(view, url);
        return this;
    }
}
