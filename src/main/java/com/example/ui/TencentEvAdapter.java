/*
 * Backs a two-level checkable list in which each SchoolGradeInfo in mData is a group and its
 * SchoolClassInfo entries are the children, with every row's checkbox mirroring the item's
 * selected flag. Clicking a group checkbox pushes the group's new state to all of its children.
 * Clicking a child checkbox recomputes the group as checked only when every child is checked. Both
 * listeners also keep the id, name, size and img lists in step with the selection, so callers read
 * the chosen children through the getters, and each click ends in notifyDataSetChanged so rows
 * rebind from the model.
 */
package com.example.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TencentEvAdapter extends BaseExpandableListAdapter {


    private LayoutInflater mInflater;//布局装载器对象
    /**
     * Holds the caller's list reference, so the selected flags toggled here are the model's own
     * state and outlive any recycled row view.
     */
    private List<SchoolGradeInfo> mData;
    private Context mContext;
    /**
     * id, name, size and img are parallel lists of the selected children. Each selection appends
     * one entry to all four in the same order, so index k in each list refers to the same child.
     * Removal finds the child's id and drops that index from all four lists.
     */
    List<String> id = new ArrayList<String>();
    List<String> name = new ArrayList<String>();
    List<Drawable> img = new ArrayList<Drawable>();
    List<String> size = new ArrayList<String>();

    /**
     * Like the other list setters, this replaces one of the four parallel lists, so the caller
     * must keep it the same length and order as the rest because removals drop a single index from
     * all four.
     */
    public void setSize(List<String> size) {
        this.size = size;
    }

    public List<String> getSize() {
        return size;
    }


    public void setImg(List<Drawable> img) {
        this.img = img;
    }

    public List<Drawable> getImg() {
        return img;
    }


    public void setId(List<String> id) {
        this.id = id;
    }


    public List<String> getName() {
        return name;
    }

    public void setName(List<String> name) {
        this.name = name;
    }


    public List<String> getId() {
        return id;
    }


    public TencentEvAdapter(Context context, List<SchoolGradeInfo> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = list;
    }

    public int getGroupCount() {
        return mData.size();
    }

    public int getChildrenCount(int groupPosition) {
        return mData.get(groupPosition).getClassInfoList().size();
    }

    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getClassInfoList().get (childPosition);
    }

    /**
     * Ids are plain positions, so a child id repeats across groups and only the (group, child)
     * pair identifies a row.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return true;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // A newly inflated row has its views looked up once and stored as its tag, and a recycled
        // row reuses that holder instead of searching again.
        GroupViewHolder groupHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_teacher_grade, parent, false);
            groupHolder = new GroupViewHolder();
            groupHolder.gradeNameTv = (TextView) convertView
                    .findViewById(R.id.tv_teacher_grade_name);
            groupHolder.selectedCb = (CheckBox) convertView
                    .findViewById(R.id.cbChecked);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        SchoolGradeInfo gradeInfo = mData.get(groupPosition);
        groupHolder.gradeNameTv.setText(gradeInfo.getGradeName());

        // The state is set on every bind because a recycled view still shows the previous row's
        // checkbox. Making the checkbox non-focusable keeps the row itself able to take clicks and
        // expand, and the listener is rebuilt so it captures this bind's position.
        groupHolder.selectedCb.setChecked(gradeInfo.isSelectedOr());
        groupHolder.selectedCb.setFocusable(false);
        groupHolder.selectedCb
                .setOnClickListener(new GroupCheckBoxClickListener(
                        groupPosition));
        return convertView;
    }

    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder itemHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.tencent_ev_layout, parent, false);
            itemHolder = new ChildViewHolder();
            itemHolder.classNameTv = (TextView) convertView
                    .findViewById(R.id.tencent_name);
            itemHolder.classjy = (TextView) convertView
                    .findViewById (R.id.tencent_jy);
            itemHolder.classimg = (ImageView) convertView
                    .findViewById (R.id.tencent_img);
            itemHolder.classsize = (TextView) convertView
                    .findViewById (R.id.tencent_size);
            itemHolder.selectedCb = (CheckBox) convertView
                    .findViewById(R.id.tencent_dx);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ChildViewHolder) convertView.getTag();
        }
        // Children are looked up by position within their group on each bind, the same way the
        // click listeners find them.
        SchoolClassInfo classInfo = mData.get(groupPosition).getClassInfoList().get(childPosition);

        itemHolder.classNameTv.setText(classInfo.getClassName());
        // Every child shows the same fixed label regardless of its data.
        itemHolder.classjy.setText ("建议清理");
        itemHolder.classsize.setText (classInfo.getSize());

        String path = classInfo.getClassimg1();

 // The image source is chosen by path suffix: "/x/clip.mp4" shows a decoded video frame, a path
 // ending in "1" shows the fixed wd_tb drawable, and any other path is loaded as a file URI.
 if(classInfo.getClassimg1().endsWith("mp4")){
     Drawable dra = new BitmapDrawable(getVideoThumbnail(path));
     itemHolder.classimg.setImageDrawable(dra);


        }else if (classInfo.getClassimg1().endsWith("1")){
            itemHolder.classimg.setImageResource(R.drawable.wd_tb);
        }else {
            itemHolder.classimg.setImageURI((Uri.fromFile(
                    new File(classInfo.getClassimg1()))));

        }
        itemHolder.selectedCb.setChecked(classInfo.isSelectedOr());
        itemHolder.selectedCb.setFocusable(false);
        itemHolder.selectedCb.setOnClickListener(new ChildCheckBoxClickListener(
                groupPosition, childPosition));
        return convertView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class GroupViewHolder {
        TextView gradeNameTv;
        CheckBox selectedCb;
    }

    private static class ChildViewHolder {
        TextView classNameTv;
        TextView classjy;
        CheckBox selectedCb;
        TextView classsize;
        ImageView classimg;
    }

    /**
     * Bound to a single group position when the row is bound, so a click always acts on that
     * group's current model entry.
     */
    class GroupCheckBoxClickListener implements View.OnClickListener {
        private int mGroupPosition;

        public GroupCheckBoxClickListener(int groupPosition) {
            this.mGroupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            // The toggle comes first so that isSelectedOr below reads the new state. For example,
            // an unchecked group with 3 children becomes true on a click, and all three children
            // are set to true.
            mData.get(mGroupPosition).toggle();
            int childrenCount = mData.get(mGroupPosition)
                    .getChildCount();
            boolean groupIsChecked = mData.get(mGroupPosition)
                    .isSelectedOr();
            for (int i = 0; i < childrenCount; i++) {
                mData.get(mGroupPosition).getChildItem(i)
                        .setSelectedOr(groupIsChecked);
            }
            if (groupIsChecked) {
                // When the group becomes checked, each child not yet listed has its id, name,
                // size and image appended in child order, one entry per list.
                for (int j = 0; j < mData.get (mGroupPosition).getClassInfoList ().size (); j++) {
                    // Skipping ids that are already listed keeps children chosen one by one
                    // earlier from being appended a second time.
                    if (id.contains (mData.get (mGroupPosition).getChildItem (j).getClassId ())) continue;
                    id.add (mData.get (mGroupPosition).getChildItem (j).getClassId ());
                    name.add (mData.get (mGroupPosition).getChildItem (j).getClassName ());
                    size.add (mData.get (mGroupPosition).getChildItem (j).getSize ());
                    img.add (mData.get (mGroupPosition).getChildItem (j).getClasimg ());
                }

            } else {
                // Unchecking a group removes its children's entries from the four lists. Each pass
                // drops the index of the child's id from all four, and the passes are counted
                // from the length before any removal.
                for (int j = 0; j < mData.get(mGroupPosition).getClassInfoList().size(); j++) {
                    for (int i = name.size() - 1; i >= 0; i--) {
                        // All children were just set to false, so this test holds for every child.
                        // The inner loop's bound is fixed before any removal, so after the first
                        // pass removes the child's entry, later passes find k = -1 and do nothing
                        // unless the same id was listed more than once.
                        if (!mData.get(mGroupPosition).getChildItem(j).isSelectedOr()) {
                            String id_path = mData.get (mGroupPosition).getChildItem (j).getClassId ();
                            int k = id.indexOf (id_path);
                            if (k >= 0) { name.remove (k); size.remove (k); img.remove (k); id.remove (k); }

                        }
                    }


                }

            }
            notifyDataSetChanged();
        }
    }

    /**
     * Bound to one (group, child) pair at bind time and works on that child's model entry when
     * clicked.
     */
    class ChildCheckBoxClickListener implements View.OnClickListener {
        private int mGroupPosition, mchildPosition;

        public ChildCheckBoxClickListener(int groupPosition, int childPosition) {
            this.mGroupPosition = groupPosition;
            this.mchildPosition = childPosition;
        }

        @Override
        public void onClick(View v) {

            // The child is toggled first, then all siblings are scanned, so the group flag set at
            // the end reflects the new state. For example, with 2 of 3 checked, checking the third
            // gives true.
            mData.get(mGroupPosition).getChildItem(
                    mchildPosition).toggle();

            int childrenCount = mData.get(mGroupPosition)
                    .getChildCount();
            boolean childrenAllIsChecked = true;
            for (int i = 0; i < childrenCount; i++) {
                if (!mData.get(mGroupPosition).getChildItem(i)
                        .isSelectedOr()) {
                    childrenAllIsChecked = false;
                }
            }
            // A newly selected child is appended to all four lists without a check for an existing
            // entry with the same id.
            if (mData.get(mGroupPosition).getChildItem(mchildPosition).isSelectedOr()) {
                id.add (mData.get(mGroupPosition).getChildItem(mchildPosition).getClassId());
                name.add (mData.get(mGroupPosition).getChildItem(mchildPosition).getClassName());
                size.add (mData.get(mGroupPosition).getChildItem(mchildPosition).getSize ());
                img.add (mData.get(mGroupPosition).getChildItem(mchildPosition).getClasimg ());


            }
            // Only removes entries. When the child is now unselected, each pass drops the index of
            // its id from all four lists, counted from the length before any removal.
            for (int i = name.size() - 1; i >= 0; i--) {
                if (!mData.get(mGroupPosition).getChildItem(mchildPosition).isSelectedOr()) {
                    String id_path = mData.get(mGroupPosition).getChildItem(mchildPosition).getClassId();
                    int k = id.indexOf (id_path);
                    if (k >= 0) { name.remove (k); size.remove (k); img.remove (k); id.remove (k); }

                }
            }
           Log.v ("h1",id.toString ());
            // Only the group flag is updated here; the group's own listener logic does not run, so
            // the other children's list entries stay as they are.
            mData.get(mGroupPosition)
                    .setSelectedOr(childrenAllIsChecked);
            notifyDataSetChanged();
        }


    }

    /**
     * Returns a frame chosen by MediaMetadataRetriever, or null when setting the source or
     * extracting the frame throws. The retriever is released in finally on both paths, and any
     * error from release is only printed.
     */
    public Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        }catch (RuntimeException e){
            e.printStackTrace();
        }finally {
            try {
                retriever.release();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return bitmap;
    }




}
