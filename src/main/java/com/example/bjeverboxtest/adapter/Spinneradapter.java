/*
 * Adapts a list of CarColoreBean entries to spinner rows. getCount and getItem index straight into
 * the list, and getView shows each entry's name in a plain TextView that it builds or reuses.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bjeverboxtest.activity.EventReceiving.bean.CarColoreBean;

import java.util.List;

/**
 * Spinner adapter showing the name of each choice.
 */
public class Spinneradapter extends BaseAdapter {
    /**
     * The list is used as given, with no null check, so it must be non-null before the spinner
     * asks for a count.
     */
    private List<CarColoreBean> list;
    private Context context;

    public Spinneradapter(List<CarColoreBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and shift whenever the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; anything else is replaced by a new
        // one.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converts 8 dp to pixels at the current density, e.g. 16 px at density 2.0. It is set on
        // reused views too, so every row ends up with the same padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText(list.get(position).getName());
        return textView;
    }
}
