/*
 * Keeps items in mObjects for subclasses to fill and shows each item as one text row. Each row
 * uses the platform's simple list item layout and shows String.valueOf of the item.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the spinner drop-down adapters: one text row per item.
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * Subclasses fill this list; a null item shows as the text "null".
     */
    protected List<T> mObjects = new ArrayList<>();

    public AbstractSpinerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and only its text is reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(mObjects.get(position)));
        return convertView;
    }
}
