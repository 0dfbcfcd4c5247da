/*
 * ListView adapter that shows the parking name of each TccEntity in an item_tcc row. setData swaps
 * the backing list and triggers a redraw. getView reuses recycled rows through a ViewHolder stored
 * as the view's tag, then bindData writes the text for the current position.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.TccBean;

import java.util.List;

public class TccAdapter extends BaseAdapter {
    private Context context;
    public List<TccBean.TccEntity> list;
    LayoutInflater inflater;

    public TccAdapter(Context context, List<TccBean.TccEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<TccBean.TccEntity> list) {
        this.list = list;

        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and bindData index the list directly, so they
        // rely on positions staying below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes when the list is replaced.
        return position;
    }

    /**
     * A single field shared by all getView calls, overwritten on each call; it only refers to the
     * holder of the row bound last.
     */
    ViewHolder holder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout params of the item root are not
            // applied.
            convertView = inflater.inflate(R.layout.item_tcc, null);
            /* 得到各个控件的对象 */
            holder.tv_tccname = (TextView) convertView.findViewById(R.id.tv_tccname);

            convertView.setTag(holder); // 绑定ViewHolder对象
        } else {
            // A recycled row already carries its holder, so only the text changes.
            holder = (ViewHolder) convertView.getTag(); // 取出ViewHolder对象
        }
        bindData(holder, position);
        return convertView;
    }

    private void bindData(ViewHolder holder, int position) {
        TccBean.TccEntity item = list.get(position);
        holder.tv_tccname.setText(item.getParkingname());

    }

    public final class ViewHolder {
        public TextView tv_tccname;
    }
}
