/*
 * Subclass of DocumentAdapter for installed apps that keeps its own checks instead of the shared
 * name-keyed map. getGroupView inflates a different row layout and binds it from getGroup. Each
 * checkbox click adds or removes the row's id in checkedIds, which getId now returns. The id and
 * name lists built by the base constructor are still filled, but they are no longer reachable
 * through getId.
 */
package com.example.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Installed apps, one group row per app and no children: icon, name, version, size and a
 * checkbox. getId() holds the package names of the checked rows only.
 */
public class yyAppAdapter extends DocumentAdapter {
    /**
     * Keyed by id rather than by name, so two apps with the same label keep separate checks.
     */
    private List<String> checkedIds = new ArrayList<String>();

    public yyAppAdapter(Context context, List<SchoolGradeInfo> list) {
        super(context, list);
    }

    @Override
    public List<String> getId() {
        return checkedIds;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No holder is cached here, so every bind looks up its views again.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.yy_item, parent, false);
        }
        final SchoolGradeInfo info = (SchoolGradeInfo) getGroup(groupPosition);
        ((ImageView) convertView.findViewById(R.id.yy_icon)).setImageDrawable(info.getIcon());
        ((TextView) convertView.findViewById(R.id.yy_name)).setText(info.getGradeName());
        ((TextView) convertView.findViewById(R.id.yy_version)).setText(info.getYyversion());
        ((TextView) convertView.findViewById(R.id.yy_size)).setText(info.getYysize());
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.yy_cb);
        checkBox.setChecked(checkedIds.contains(info.getGradeId()));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    checkedIds.add(info.getGradeId());
                } else {
                    checkedIds.remove(info.getGradeId());
                }
            }
        });
        return convertView;
    }
}
