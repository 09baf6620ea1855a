/*
 * Mutable holder for one child row of the expandable list. It keeps a drawable and a string image
 * reference, a name, an id, a display size string, a numeric size, a classjy string and a
 * selection flag. In the activity, classId holds a file's absolute path, and classimg1 holds
 * either that path or the marker "1".
 */
package com.example.ui;

import android.graphics.drawable.Drawable;

public class SchoolClassInfo {
    private Drawable clasimg;  
    private String classimg1;  
    private String className;
    private String classId;
    /**
     * Starts unselected; setSelectedOr sets the flag directly and toggle() flips it.
     */
    private boolean selectedOr = false;  
    private String size;
    private String classjy;
    /**
     * Package-private with a getter and setter, so code in the same package can also write it
     * directly.
     */
    double sizeBytes;
    public double getSizeBytes() {
		return sizeBytes;
	}
	public void setSizeBytes(double sizeBytes) {
		this.sizeBytes = sizeBytes;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getClassjy() {
		return classjy;
	}
	public void setClassjy(String classjy) {
		this.classjy = classjy;
	}
	
    
    public String getClassimg1() {
		return classimg1;
	}
	public void setClassimg1(String classimg1) {
		this.classimg1 = classimg1;
	}
	public Drawable getClasimg() {
		return clasimg;
	}
	public void setClasimg(Drawable clasimg) {
		this.clasimg = clasimg;
	}
	public String getClassId() {
		return classId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public boolean isSelectedOr() {
		return selectedOr;
	}
	public void setSelectedOr(boolean selectedOr) {
		this.selectedOr = selectedOr;
	}
	
	/**
	 * 取反，选中变为不选择，不选择变为选择
	 */
	public void toggle()
	{
		selectedOr = !selectedOr;
	}
    
    
    
}
