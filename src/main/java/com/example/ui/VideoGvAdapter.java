/*
 * Binds a grid of video entries in which mediaList, time and thumbnails run parallel by position,
 * so row n shows thumbnails[n] as its background, time[n] as text, and a checkbox. Selection is
 * keyed by the path string in isSelected, and path holds the paths currently chosen. A click flips
 * the map entry and adds or removes the row's path, while getView also re-syncs path from the map
 * each time a row binds.
 */
package com.example.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoGvAdapter extends BaseAdapter {
    List<String> mediaList;
    List<Drawable> thumbnails;
    List<String> time = new ArrayList< >();
    /**
     * Keys are mediaList entries. getView treats a missing key as unchecked, but the click
     * listener unboxes the stored value, so a key must be present before its row is clicked.
     */
    HashMap< String, Boolean > isSelected = new HashMap< >();
    /**
     * As a set it keeps one copy of a path however many times it is added during binding or
     * clicks.
     */
    Set<String>  path = new HashSet< >();
    private LayoutInflater inflater;
    private Context context;



    public Set<String> getPath() {
        return path;
    }

    public HashMap< String, Boolean > getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(HashMap< String, Boolean > isSelected) {
        this.isSelected = isSelected;
    }


    public void setMediaList(List< String > mediaList) {
        this.mediaList = mediaList;
    }

    public List<String> getMediaList() {
        return mediaList;
    }


    public List<String> getTime() {
        return time;
    }

    public List<Drawable> getThumbnails() {
        return thumbnails;
    }

    public VideoGvAdapter(List< String > mediaList, List<String> time,  List<Drawable> thumbnails, Context context){
        this.mediaList = mediaList;
        this.thumbnails = thumbnails;
        this.time=time;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setThumbnails(List<Drawable> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public List<String> getList() {
        return mediaList;
    }


    public void setTime(List< String > time) {
        this.time = time;
    }

    public void setList(List<String> list) {
        this.mediaList = list;
    }

    @Override
    public int getCount() {
        // The count comes from mediaList alone, so time and thumbnails must be at least as long,
        // because getView indexes them with the same position.
        return getList().size();
    }

    @Override
    public Object getItem(int position) {
        return mediaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        VideoViewHolder Holder = null;
        // a fresh view is inflated every time; no holder is stored as a tag
        if (true) {
            Holder = new VideoViewHolder ();
            // Inflating with a null parent means the layout's root layout_ attributes are not
            // applied against the grid.
            convertView = inflater.inflate(R.layout.sp_gv_layout, null);
            Holder.imag = (ImageView) convertView.findViewById(R.id.sp_img_slt);
            Holder.tb = (ImageView)convertView.findViewById(R.id.sp_tb);
            Holder.checkBox = (CheckBox)convertView.findViewById(R.id.sp_cb1);
            Holder.sc = (TextView)convertView.findViewById(R.id.sp_sc1);

        } else {
            Holder = (VideoViewHolder) convertView.getTag ();
        }
        Holder.imag.setBackground(thumbnails.get(position));
        Holder.sc.setText (getTime().get(position));
        Log.v("jjj",""+Holder.sc);
        Log.v ("jjjj",time.get (position));
        Holder.tb.setImageResource(R.drawable.sp_slt_tb);

//某个条目默认状态没有选中
        Holder.checkBox.setChecked(false);
        //取出条目的选中状态，如果不为null也就是true代表被选中，false则反之
        boolean IsChecked = getIsSelected().get(mediaList.get(position))!= null ? getIsSelected().get(mediaList.get(position)):false;
        // 以是否选中标示CheckBox
        Holder.checkBox.setChecked(IsChecked);

        // path is also rebuilt during binding. A checked row adds every key of isSelected mapped
        // to true, and an unchecked row takes every key mapped to false out of the set.
        if (IsChecked){
            // For example, with the map {a→true, b→false}, binding any checked row adds a to path,
            // and binding any unchecked row removes b.
            for(String key:isSelected.keySet()){
               if (isSelected.get(key)) path.add (key);
            }
        }else {
            for(String key:isSelected.keySet()){
               if (!isSelected.get(key)) path.remove (key);
            }
        }
        // A new listener is built on each bind so it captures this row's position.
        Holder.checkBox.setOnClickListener(new CheckBoxClickListener(position));
        return convertView;

    }

    class CheckBoxClickListener implements View.OnClickListener {

        int position ;
        public CheckBoxClickListener(int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // The lookup is unboxed to a primitive, so it needs an existing entry for this path.
            boolean wasChecked = getIsSelected().get(mediaList.get(position));

            // The inverse is stored first, and path then follows the new value.
            isSelected.put (mediaList.get(position),!wasChecked);
            if(isSelected.get(mediaList.get(position))){
                path.add (mediaList.get(position));
            }
            else {

                // The bound is re-read as path shrinks. The first pass removes the row's path, and
                // later passes repeat a removal of an absent element, which leaves the set
                // unchanged.
                for (int k = 0;k< path.size ();k++) {
                    if (!isSelected.get(mediaList.get(position))) {
                        String id_path = mediaList.get(position);
                        path.remove(id_path);
                    }
                }
            }
            Log.v ("uuu1",path.toString ());


        }
    }

    class VideoViewHolder {
        ImageView imag;
        ImageView tb;
        TextView sc;
        CheckBox checkBox;
    }
}
