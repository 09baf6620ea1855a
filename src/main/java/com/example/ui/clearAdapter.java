/*
 * Feeds an expandable list in which each group row is a grade object from mData with a checkbox,
 * and each child row is a class object showing a name, size, image, fixed label and checkbox. The
 * two click listeners keep three things in step. These are the selected flags on the grade and
 * class objects, four parallel lists (id, name, size, img) that collect the checked classes, and
 * the idname set, which only child clicks update. Each click changes the data first and then calls
 * notifyDataSetChanged, so getGroupView and getChildView redraw every checkbox from those flags
 * rather than from the clicked view.
 */
package com.example.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class clearAdapter extends BaseExpandableListAdapter {
    // 数据源
    private List<SchoolGradeInfo> mData;
    // 上下文
    private Context mContext;

    private LayoutInflater mInflater;
    /**
     * id, name, size and img are parallel: index k in each describes the same checked class,
     * because every add appends to all four and every removal drops the same index from all four.
     * Replacing one list through its setter keeps that alignment only if the others are replaced
     * to match.
     */
    List<String> id = new ArrayList<String>();
    List<String> name = new ArrayList<String>();
    List<Drawable>img=new ArrayList<Drawable>();
    List<String>size=new ArrayList<String>();

    /**
     * Returns the field itself, not a copy, so the caller sees later child clicks add and remove
     * ids.
     */
    public Set<String> getIdname() {
        return idname;
    }

    public void setIdname(Set<String> idname) {
        this.idname = idname;
    }

    /**
     * A HashSet, so checking the same class twice through child clicks stores its id once.
     */
    Set<String>idname=new HashSet<String>();

    /**
     * Each setter swaps in the caller's list object; later clicks append to and remove from that
     * object directly.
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

    /**
     * Keeps the caller's list by reference, so edits made to it show up after the next
     * notifyDataSetChanged.
     */
    public clearAdapter(Context context, List<SchoolGradeInfo> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    @Override
    public int getGroupCount() {
        // One group per entry in mData, so data must not be null.
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The listeners count the same group with getChildCount, so it and this list size must
        // agree for every class to be both drawn and toggled.
        return mData.get(groupPosition).getClassInfoList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getClassInfoList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves: group 2 has id 2, and child 0 of every group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        // Views are inflated and looked up only for a new row; a recycled row brings its holder
        // back through the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_grade, parent, false);
            groupHolder = new GroupViewHolder();
            groupHolder.gradeNameTv = (TextView) convertView.findViewById(R.id.tv_teacher_grade_name);
            groupHolder.selectedCb = (CheckBox) convertView.findViewById(R.id.cbChecked);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        // The checkbox state is read from the grade object on every bind, so a recycled row never
        // keeps the previous group's state.
        SchoolGradeInfo gradeInfo = mData.get(groupPosition);
        groupHolder.gradeNameTv.setText(gradeInfo.getGradeName());
        groupHolder.selectedCb.setChecked(gradeInfo.isSelectedOr());
        // A focusable checkbox inside a list row takes the row's clicks, so turning focus off
        // keeps the row itself clickable.
        groupHolder.selectedCb.setFocusable(false);
        // A fresh listener on each bind pins the current groupPosition; the listener left on a
        // recycled row would point at the group that row showed before.
        groupHolder.selectedCb.setOnClickListener(new GroupCheckBoxClickListener(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder itemHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_class, parent, false);
            itemHolder = new ChildViewHolder();
            itemHolder.classNameTv = (TextView) convertView.findViewById(R.id.tv_teacher_class_name);
            itemHolder.classjy = (TextView) convertView.findViewById(R.id.tv_teacher_class_jy);
            itemHolder.classimg= (ImageView) convertView.findViewById(R.id.tv_teacher_class_img);
            itemHolder.classsize = (TextView) convertView.findViewById(R.id.class_size);
            itemHolder.selectedCb = (CheckBox) convertView.findViewById(R.id.cbChecked);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ChildViewHolder) convertView.getTag();
        }
        SchoolClassInfo classInfo = mData.get(groupPosition).getClassInfoList().get(childPosition);
        itemHolder.classNameTv.setText(classInfo.getClassName());
        // Every class row gets the same fixed label text, set again on each bind.
        itemHolder.classjy.setText("建议清理");
        itemHolder.classsize.setText(classInfo.getSize());
        // The class drawable is set as the image view's background rather than its image source.
        itemHolder.classimg.setBackground(classInfo.getClasimg());
        itemHolder.selectedCb.setChecked(classInfo.isSelectedOr());
        itemHolder.selectedCb.setFocusable(false);
        // Same per-bind listener reasoning as the group row, here capturing both positions.
        itemHolder.selectedCb.setOnClickListener(new ChildCheckBoxClickListener(groupPosition,childPosition));


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Cached in the row's tag so the findViewById lookups run once per inflated group row.
     */
    public class GroupViewHolder {
        // 年级的CheckBox的实例
        CheckBox selectedCb;
        // 年级名称
        TextView gradeNameTv;
        //应用图标
        ImageView yyicon;
//        应用版本
        TextView yyversion;
    }

    /**
     * Cached in the row's tag so each child row resolves its five views once.
     */
    public class ChildViewHolder {
        // 班级的CheckBox的实例
        CheckBox selectedCb;
        // 班级名称
        TextView classNameTv;
        TextView classsize;
        ImageView classimg;
        TextView classjy;
    }

    /**
     * Holds the group index from bind time; it is resolved against mData only when clicked, so it
     * refers to whatever grade sits at that position then.
     */
    class GroupCheckBoxClickListener implements View.OnClickListener {
        // 年级的索引
        private int mGroupPosition;

        public GroupCheckBoxClickListener(int groupPosition) {
            mGroupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            // 1. 改变数据源
            mData.get(mGroupPosition).toggle();
            // 2. 获取点击的GroupPosition下子项元素个数
            int childrenCount = mData.get(mGroupPosition).getChildCount();
            // 3. 获取改变后的状态(点击之后的状态)
            boolean groupIsChecked = mData.get(mGroupPosition).isSelectedOr();
            // 4. 改变选中年级的所有班级(点击的效果是影响班级的，以年级的状态来区分班级的状态)
            for (int i = 0; i < childrenCount; i++) {
                mData.get(mGroupPosition).getChildItem(i).setSelectedOr(groupIsChecked);
            }

            // Appends every class of the grade not already listed by earlier child clicks.
            // idname is not touched here.
            if (groupIsChecked){
                // Example: id is [a] from an earlier child click and the grade holds a and b. The
                // contains check skips a and appends b, leaving id [a, b], and name, size and img
                // each grow by one.
                for (int i=0;i<mData.get(mGroupPosition).getClassInfoList().size();i++){
                    if (id.contains(mData.get(mGroupPosition).getChildItem(i).getClassId())) continue;
                    id.add(mData.get(mGroupPosition).getChildItem(i).getClassId());
                    name.add(mData.get(mGroupPosition).getChildItem(i).getClassName());
                    size.add(mData.get(mGroupPosition).getChildItem(i).getSize());
                    img.add(mData.get(mGroupPosition).getChildItem(i).getClasimg());


                }


            }else {

                // Example: id is [a, b, c] and the grade holds a and b. For a, the first pass
                // removes index 0 and later passes find no a, giving [b, c]; b's passes then leave
                // [c].
                for (int i=0;i<mData.get(mGroupPosition).getClassInfoList().size();i++){
                    for (int j=name.size()-1;j>=0;j--){
                        // After the loop above every class here is unchecked, so all are removed.
                        // Each pass drops the index of the class's id from all four lists, and the
                        // passes are counted from the length before any removal.
                        if (!mData.get(mGroupPosition).getChildItem(i).isSelectedOr()){
                            String  ids=  mData.get(mGroupPosition).getChildItem(i).getClassId();
                            int k = id.indexOf(ids);
                            if (k >= 0) { name.remove(k); size.remove(k); img.remove(k); id.remove(k); }
                        }
                    }
                }


            }
            // 5. 刷新数据源
            notifyDataSetChanged();

        }


    }

    /**
     * Updates one class, then recomputes the grade's flag from all of its classes.
     */
    class ChildCheckBoxClickListener implements View.OnClickListener{
        private int mGroupPosition;
        private int mchildPosition;
        public ChildCheckBoxClickListener(int groupPosition,int childPosition) {
            mGroupPosition = groupPosition;
            mchildPosition=childPosition;

        }

        @Override
        public void onClick(View v) {


            // The toggle comes first so that the all-checked scan and the branch below both see
            // the new state.
            mData.get(mGroupPosition).getChildItem(mchildPosition).toggle();

            int childrenCount = mData.get(mGroupPosition).getChildCount();
            // Starts true and falls to false at the first unchecked class, so it ends true only if
            // every class is checked.
            boolean childrenAllIsChecked = true;


            for (int i = 0; i<childrenCount ; i++) {

                if (!mData.get(mGroupPosition).getChildItem(i).isSelectedOr()) {

                    childrenAllIsChecked = false;

                }

            }
            // When the class is now checked, it is appended to all four lists without a contains
            // check, and its id is added to idname.
            if (mData.get(mGroupPosition).getChildItem(mchildPosition).isSelectedOr()){
                id.add(mData.get(mGroupPosition).getChildItem(mchildPosition).getClassId());
                name.add(mData.get(mGroupPosition).getChildItem(mchildPosition).getClassName());
                size.add(mData.get(mGroupPosition).getChildItem(mchildPosition).getSize());
                img.add(mData.get(mGroupPosition).getChildItem(mchildPosition).getClasimg());
                idname.add(mData.get(mGroupPosition).getChildItem(mchildPosition).getClassId());
            }
            // This runs only when the class was just unchecked. Each pass drops the index of its
            // id from each list, counted from the length before any removal.
            for (int i=name.size()-1;i>=0;i--){
                if (!mData.get(mGroupPosition).getChildItem(mchildPosition).isSelectedOr()) {
                    String ids = mData.get(mGroupPosition).getChildItem(mchildPosition).getClassId();
                    int k = id.indexOf(ids);
                    if (k >= 0) { name.remove(k); size.remove(k); img.remove(k); id.remove(k); }
                    idname.remove(ids);
                }
            }

            // Example: a grade has three classes with two checked. Checking the third leaves none
            // unchecked, so the grade turns checked; unchecking any one class then turns the grade
            // unchecked.
            mData.get(mGroupPosition).setSelectedOr(childrenAllIsChecked);
            notifyDataSetChanged();
        }
    }
}
