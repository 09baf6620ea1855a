/*
 * Adapter for a flat file list shown as group rows of an ExpandableListView, with no child rows.
 * The constructor copies each item's id and name into parallel lists in input order. getGroupView
 * binds a recycled row to its item and to a checkbox whose state lives in the static isSelected
 * map, keyed by item name. Because that map is static, every adapter that uses this getGroupView
 * reads and writes one shared set of checks, and rows with equal names share one checked state.
 */
package com.example.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A list of files, one group row per file and no children: name, size, time and a checkbox.
 * The checked state is kept by file name in the static map that the screens read and write.
 */
public class DocumentAdapter extends BaseExpandableListAdapter {
    /**
     * A missing key reads as unchecked.
     */
    private static HashMap<String, Boolean> isSelected = new HashMap<String, Boolean>();
    private List<SchoolGradeInfo> mData;
    private Context mContext;
    private List<String> id = new ArrayList<String>();
    private List<String> name = new ArrayList<String>();

    /**
     * mData keeps the caller's list itself, while id and name are filled only here, from the list
     * as it is at construction.
     */
    public DocumentAdapter(Context context, List<SchoolGradeInfo> list) {
        mContext = context;
        mData = list;
        for (SchoolGradeInfo info : list) {
            id.add(info.getGradeId());
            name.add(info.getGradeName());
        }
    }

    /**
     * Returns the live shared map rather than a copy, so a caller's puts and removes change what
     * rows show at their next bind.
     */
    public static HashMap<String, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Every row's path, in the order the rows were given.
     */
    public List<String> getId() {
        return id;
    }

    public List<String> getName() {
        return name;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the list changes, so they are not declared stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A fresh row is inflated and its views are cached in a holder tag; a recycled row reuses
        // that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.wj_item, parent, false);
            holder = new GroupViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.wj_name);
            holder.sizeTv = (TextView) convertView.findViewById(R.id.wj_size);
            holder.timeTv = (TextView) convertView.findViewById(R.id.wj_time);
            holder.selectedCb = (CheckBox) convertView.findViewById(R.id.wj_cb);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final SchoolGradeInfo info = mData.get(groupPosition);
        holder.nameTv.setText(info.getGradeName());
        holder.sizeTv.setText(info.getYysize());
        holder.timeTv.setText(info.getYyversion());
        Boolean checked = isSelected.get(info.getGradeName());
        // A null entry, meaning this name was never set, shows as unchecked.
        holder.selectedCb.setChecked(checked != null && checked);
        // The listener is replaced on every bind because the row may have been recycled from
        // another item; it captures this item's name.
        holder.selectedCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected.put(info.getGradeName(), ((CheckBox) v).isChecked());
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public static class GroupViewHolder {
        public CheckBox selectedCb;
        TextView nameTv;
        TextView sizeTv;
        TextView timeTv;
    }
}
