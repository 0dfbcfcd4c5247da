/*
 * An adapter for a grid of share platforms. The count and items come straight from the list, and
 * each item's id is its position. getView reuses the recycled row or inflates item_share, then
 * sets the platform's mShowWord on its name view.
 */
package com.example.baselibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baselibrary.R;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;

/**
 * The share board's cells: one per platform, with its name under an icon.
 */
public class ShareAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<SnsPlatform> platforms;

    public ShareAdapter(Context context, ArrayList<SnsPlatform> platforms) {
        this.context = context;
        this.platforms = platforms;
    }

    @Override
    public int getCount() {
        return platforms.size();
    }

    @Override
    public SnsPlatform getItem(int position) {
        return platforms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passes parent so the row gets layout params, but does not attach it, since the
            // AdapterView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_share_name);
        name.setText(platforms.get(position).mShowWord);
        return convertView;
    }
}
