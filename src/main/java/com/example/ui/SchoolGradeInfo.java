/*
 * Group row of the expandable list. It owns a list of SchoolClassInfo children plus a name, an id,
 * two icons, version and size strings, and a selection flag. getChildCount and getChildItem read
 * straight through to the child list. setClassInfoList stores the caller's list reference, so
 * removals made through getClassInfoList() change the same list the caller built.
 */
package com.example.ui;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class SchoolGradeInfo {
    /**
     * Starts empty, so getChildCount returns 0 until a list is supplied.
     */
    List<SchoolClassInfo> classInfoList = new ArrayList<SchoolClassInfo>();
    
    private String gradeName;        //班级名称
    private Drawable icon;        //图标
    private String gradeId;
    private boolean selectedOr = false;  //每个组是否选中
    private String yyversion;
    private String yysize;
   
    private Drawable  icon2;
    public String getYysize() {
		return yysize;
	}
	public void setYysize(String yysize) {
		this.yysize = yysize;
	}
	public void setYyversion(String yyversion) {
		this.yyversion = yyversion;
	}
	public Drawable getIcon2() {
		return icon2;
	}
	public void setIcon2(Drawable icon2) {
		this.icon2 = icon2;
	}
	public String getYyversion() {
		return yyversion;
	}
	public String getGradeId() {
		return gradeId;
	}
	public Drawable getIcon() {
		return icon;
	}
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getGradeName() {
        return gradeName;
    }
    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
    public List<SchoolClassInfo> getClassInfoList() {
        return classInfoList;
    }
    public void setClassInfoList(List<SchoolClassInfo> classInfoList) {
        // Keeps the given reference rather than copying it; later changes to the caller's list
        // show up here.
        this.classInfoList = classInfoList;
    }
	
	
	public boolean isSelectedOr() {
		return selectedOr;
	}
	public void setSelectedOr(boolean selectedOr) {
		this.selectedOr = selectedOr;
	}
	
	
	/**
	 * @return 每个组内成员的数量
	 */
	public int getChildCount()
	{
		// Always equals the size of whichever list was last set, so it follows any removals made
		// through getClassInfoList().
		return classInfoList.size();
	}
	
	/**
	 * 得到指定position的组成员
	 * 
	 * @param position 子项位置
	 * @return 对应子项数据实体
	 */
	public SchoolClassInfo getChildItem(int position) 
	{
		// Valid positions run from 0 to getChildCount() - 1; any other value makes the list throw
		// IndexOutOfBoundsException.
		return classInfoList.get(position);
	}
	
	/**
	 * 取反，选中变为不选择，不选择变为选择
	 */
	public void toggle()
	{
		selectedOr = !selectedOr;
	}
}
