/*
 * Feeds an ExpandableListView from a list of unit statistics. Each group row shows the unit's name
 * and count, and its children come from that unit's getList(). Group and child rows are both built
 * by row(), which reuses a recycled view or inflates a platform layout and then writes a single
 * line into android.R.id.text1.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.bjeverboxtest.bean.WorkStatisticsBean;

import java.util.List;

/**
 * Units of the unit statistics as groups (name and total), their members' counts as children.
 */
public class ZhifaAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<WorkStatisticsBean.StatisticsBean> groups;

    public ZhifaAdapter(Context context, List<WorkStatisticsBean.StatisticsBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null list reads as no groups, so the list never asks for a group position and the
        // other methods never index it.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A unit whose child list is null shows as a group with no children, so getChild and
        // getChildView are not called for it.
        List<WorkStatisticsBean.StatisticsBean.Bean> list = groups.get(groupPosition).getList();
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is unique only within its group; hasStableIds returning false tells the
        // list not to rely on ids across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        WorkStatisticsBean.StatisticsBean group = groups.get(groupPosition);
        // The label is the name, four spaces, then the count, e.g. a unit with count 12 reads as
        // its name followed by "    12".
        return row(android.R.layout.simple_expandable_list_item_1, convertView, parent, group.getName() + "    " + group.getCount());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        WorkStatisticsBean.StatisticsBean.Bean child = groups.get(groupPosition).getList().get(childPosition);
        return row(android.R.layout.simple_list_item_1, convertView, parent, child.getName() + "    " + child.getCount());
    }

    private View row(int layout, View convertView, ViewGroup parent, String text) {
        // A recycled row is reused as passed in, and the given layout is inflated only when there
        // is none. Both platform layouts used here contain android.R.id.text1, which receives the
        // text.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are reported as not selectable, so only the group rows respond to taps.
        return false;
    }
}
