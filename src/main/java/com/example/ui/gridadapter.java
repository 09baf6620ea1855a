/*
 * Backs a grid of images loaded from the file paths in list, each with a checkbox. Selection lives
 * in isSelected, keyed by path, and path is a running list of selected paths. Both getView and the
 * click listener edit path, so a caller reading getPath sees the result of the last bind or click.
 * A path with no entry in isSelected counts as unchecked.
 */
package com.example.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class gridadapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
     /**
      * Keyed by the path string, so two equal paths in list share one checked state.
      */
     HashMap<String, Boolean> isSelected = new HashMap<>();
    List<String> list;
    List<String> path=new ArrayList<String>();


    public gridadapter(List<String> list, Context context) {

        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    public List<String> getPath() {
        return path;
    }

    public HashMap<String, Boolean> getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(HashMap<String, Boolean> isSelected) {
        this.isSelected = isSelected;
    }

    public void setList(List<String> list) {
        this.list = list;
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
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder Holder = null;
        // 每次都重新创建视图，不复用convertView
        if (true) {
            Holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.tp_xc_layout, null);
            Holder.imag = (ImageView) convertView.findViewById(R.id.img1);
            Holder.checkBox=(CheckBox)convertView.findViewById(R.id.Cb1);
        } else {
            Holder = (ViewHolder) convertView.getTag();
        }

        // The picture is loaded from the item's file path as a file URI on each bind.
        if (Uri.fromFile(new File(list.get(position))) != null){
            Holder.imag.setImageURI(Uri.fromFile(new File(list.get(position))));

        }
        // This value is replaced a few lines down by the stored state.
        Holder.checkBox.setChecked(true);
        boolean IsChecked;

        // Example: a path that was never clicked has no entry, so get returns null and the box
        // shows unchecked instead of unboxing null.
        if (getIsSelected().get(list.get(position)) == null) {

            IsChecked = false;
        } else {
            IsChecked = getIsSelected().get(list.get(position));
        }
        // 将状态应用到checkBox
        Holder.checkBox.setChecked(IsChecked);
        // Binding a checked item appends every checked key in isSelected not yet in path. Binding an
        // unchecked item takes every unchecked key out of path, rows not shown included.
        if (IsChecked){
            for (String key:isSelected.keySet()){
                if (isSelected.get(key) && !path.contains(key)) path.add(key);

            }

        }else {

            for (String key:isSelected.keySet()){
                if (!isSelected.get(key)) path.remove(key);
            }

        }
        Holder.checkBox.setOnClickListener(new CheckBoxClickListener(position));
        return convertView;
    }
    /**
     * Holds the row position from bind time and maps it to a path through list only when clicked.
     */
    class CheckBoxClickListener implements View.OnClickListener{
        int position;
        public CheckBoxClickListener(int position) {
            this.position=position;

        }

        @Override
        public void onClick(View v) {


            // A CheckBox has already flipped itself by the time onClick runs; the map entry is
            // flipped from its own stored value so that the two move together.
            Boolean current = getIsSelected().get(list.get(position));
            boolean wasChecked = current != null && current;
            //  改变选择状态
            isSelected.put(list.get(position),!wasChecked);
            //改变状态
            if (isSelected.get(list.get(position))){
                 // No notifyDataSetChanged follows: the box already shows its new state, and only
                 // path and the map change here.
                 path.add(list.get(position));
            }else {
                // Each pass removes one copy of this path, and the passes are counted from the
                // length of path before any removal.
                for (int i=path.size()-1;i>=0;i--){
                  if (!isSelected.get(list.get(position))){
                   String  id=list.get(position);
                   path.remove(id);
                  }
              }
            }
        }
    }

    class ViewHolder {
        ImageView imag;
        CheckBox checkBox;

    }
}
