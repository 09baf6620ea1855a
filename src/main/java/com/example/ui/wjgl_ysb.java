/*
 * Scans external storage recursively on a worker thread for files whose names end in ".zip" or
 * ".rar", then lists them in an expandable list where the user can tick rows and delete the ticked
 * files. For each match, the worker fills four parallel lists with name, absolute path, formatted
 * size and modified time, and setUi reads them by one shared index, so they must stay aligned. The
 * worker first sends message 2, which shows a progress dialog, and then message 1, which dismisses
 * it, builds the rows and attaches the delete and select-all handlers. Tick state lives in
 * ysbAppAdapter's static map keyed by file name, which this activity resets after scanning and on
 * destroy.
 */
package com.example.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class wjgl_ysb extends Activity{//压缩包文件管理
    private ImageView fh,tbNull;//返回
    private Button sc;//删除
    /**
     * Static, so the checkbox reference outlives any one instance of this activity.
     */
    public static CheckBox qxbt;//全选
	private ExpandableListView ev;//控件
	AlertDialog dialog;
	
	AlertDialog.Builder ab;
	/**
	 * Parallel to ysbSize, ysbFile and ysbTime: index i of each describes the same archive.
	 */
	List<String> ysbName=new ArrayList<String>();
	List<String> ysbSize=new ArrayList<String>();
	List<String> ysbFile=new ArrayList<String>();
	List<String> ysbTime=new ArrayList<String>();
	
	
	//列表数据
	private List<SchoolGradeInfo> mGradeList;
	/**
	 * Pattern for getFileLastModifiedTime, for example "2020/01/31 23:05:09".
	 */
	private static final String mformatType="yyyy/MM/dd HH:mm:ss";
	ysbAppAdapter myappAdapter;
	private TextView tvNull,tvqxnull;
	Handler mHandler;
	//扫描的根目录
	String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Scan root, evaluated when the activity object is constructed.
	 */
	java.io.File file = new java.io.File(dir);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ysb_layout);

		byid();//获取控件
		fhysb();//返回 
		//读取文件夹
		Thread syncTask=new Thread(){
			@Override
			public void run(){
				try {
					// Message 2 creates and shows the dialog that message 1 later dismisses, so it
					// must be sent first.
					mHandler.sendEmptyMessage(2); 
					fl(file);//读取文件夹
				}catch(Exception e){
					e.printStackTrace();

				}	
				// Sent even when the scan throws, so the dialog is still dismissed and whatever
				// was collected is shown.
				mHandler.sendEmptyMessage(1); 
				Message msg=new Message();
				mHandler.sendMessage(msg);
			}		
		};
		// The handler is assigned before syncTask.start(), which run() relies on because it uses
		// mHandler as soon as it begins.
		mHandler=new Handler(){//消息处理事件
			@Override
			public void handleMessage(Message msg){	
				if(msg.what==1){
					dialog.dismiss();
					setUi();
					cz();
					qx();
					// No archive was found, so the delete and select-all controls are hidden and
					// an empty-state image and text are shown.
					if(ysbName.size()==0){//当空的时候
						tvNull.setText("很干净！");
						sc.setVisibility(View.INVISIBLE);
						qxbt.setVisibility(View.INVISIBLE);
						tbNull.setImageResource(R.drawable.tb_null);
						tvqxnull.setVisibility(View.INVISIBLE);
					}		
				}else if(msg.what==2){
					//显示加载对话框
					ab = new AlertDialog.Builder(wjgl_ysb.this);
					dialog = ab.create();
					dialog.setTitle("扫描中...");
					dialog.setMessage("扫描中，请稍后");
					dialog.show();
				}
				super.handleMessage(msg);
			}
		};	
		syncTask.start();
	}

	@Override
	protected void onDestroy() {//当销毁时
		super.onDestroy();
		//把选中都变为非选中
		for (int i = 0; i < ysbName.size(); i++) {
			// The selection map is static, so without this reset the ticks would still be set the
			// next time the screen opens.
			ysbAppAdapter.getIsSelected().put(ysbName.get(i), false);
		}	
	}

	//删除文件操作
	public void delete(java.io.File file){//java.io.File为文件类
		// Files are deleted directly. A directory is deleted only when listFiles returns null or
		// nothing; otherwise, only its entries are visited.
		if(file.isFile()){//判断是否为文件。是，则删除文件；是目录，则递归
			file.delete();
		}
		else if(file.isDirectory()){
			java.io.File[] files =file.listFiles();//声明目录下的所有文件files[];
			if(files==null||files.length==0) {
				file.delete();
			}else{
				for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件
					delete(files[i]);// 把每个文件作节点递归判断
				}
			}

		}
	}	
	
	private void cz(){
		sc.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				for (int i = 0; i < myappAdapter.getId().size(); i++) {//操作对象
					boolean cz1=false;
					try{
						// A name with no map entry unboxes null and throws, which counts as not
						// ticked.
						cz1=ysbAppAdapter.getIsSelected().get(myappAdapter.getName().get(i));
					}catch(Exception ex){
						cz1=false;
					}
					if (cz1) {//如果选中				
						// For a ticked row, its map entry and name are dropped, the file at the
						// adapter's id (its path) is deleted, and rows with that id are removed
						// from mGradeList.
						ysbAppAdapter.getIsSelected().remove(myappAdapter.getName().get(i));//从选中列表中删除	
						ysbName.remove(myappAdapter.getName().get(i));				
						File f=new File(myappAdapter.getId().get(i));//删除文件
						f.delete();	
						for (int j = 0; j < mGradeList.size(); j++) {
							if(mGradeList.get(j).getGradeId()==myappAdapter.getId().get(i)){
								mGradeList.remove(j);
							}
						}
					}
				}
				myappAdapter.notifyDataSetChanged();//刷新
			}
		});	
	}
	private void byid(){
		fh=(ImageView)findViewById(R.id.fh_ysb);
		ev = (ExpandableListView)findViewById(R.id.ysbev);//控件
		sc=(Button)findViewById(R.id.ysbsc);
		qxbt=(CheckBox)findViewById(R.id.ysbqx);
		tbNull=(ImageView)findViewById(R.id.ysb_null_tb);
		tvNull=(TextView)findViewById(R.id.ysb_null_tv);
		tvqxnull=(TextView)findViewById(R.id.ysb_qx_null);
		
	}
	public void qx(){
		// An expandable list hands a row's click to its group listener, not to an item listener.
		ev.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView parent, View view,
									int position, long id) {
				// The group view's tag holds the holder with the row's checkbox; toggling it and
				// writing the new state under the name at the same position keeps the map in step
				// with the screen.
				ysbAppAdapter.GroupViewHolder holder = (ysbAppAdapter.GroupViewHolder) view.getTag();
				holder.selectedCb.toggle();
				ysbAppAdapter.getIsSelected().put(ysbName.get(position), holder.selectedCb.isChecked());
				// Returning true consumes the click, so the group does not expand or collapse.
				return true;
			}
		});
		qxbt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				//更新数据集合
				if (buttonView.isPressed()) {
					// isPressed limits the bulk update to changes made by the user's own touch;
					// checked changes set in code leave the map alone.
					if (isChecked) {                       
						for (int i = 0; i < ysbName.size(); i++) {
							ysbAppAdapter.getIsSelected().put(ysbName.get(i), true);
						}
					} else {
						for (int i = 0; i < ysbName.size(); i++) {
							ysbAppAdapter.getIsSelected().put(ysbName.get(i), false);
						}
					}
				}
				myappAdapter.notifyDataSetChanged(); 
			}
		});
	}
	private void fhysb(){
		fh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	public void setUi(){
		mGradeList = new ArrayList<SchoolGradeInfo>();
		for (int i = 0; i < ysbName.size(); i++) {
			SchoolGradeInfo mGrade = new SchoolGradeInfo();
			mGrade.setGradeId(ysbFile.get(i));
			mGrade.setGradeName(ysbName.get(i));
			mGrade.setYysize(ysbSize.get(i));
			mGrade.setYyversion(ysbTime.get(i));
			mGradeList.add(mGrade);
		}
		myappAdapter = new ysbAppAdapter(this, mGradeList);
		ev.setAdapter(myappAdapter);//绑定适配器
	}
	/**
	 * Formats File.lastModified in the device's default time zone; a time that cannot be read is 0
	 * and formats as the epoch.
	 */
	public static String getFileLastModifiedTime(java.io.File f) {  
		Calendar cal = Calendar.getInstance();
		long time = f.lastModified();  
		SimpleDateFormat formatter = new SimpleDateFormat(mformatType);  
		cal.setTimeInMillis(time);  
		return formatter.format(cal.getTime());  
	}  

	public void fl(java.io.File file) {

		java.io.File[] files = file.listFiles();// 将所有文件存入数组中
		// listFiles is null for a non-directory or unreadable folder, so such folders add nothing.
		if (file.exists()&&files != null) {// 文件不存在或文件数组为null时跳过
			for (java.io.File f: files) {// 循环所有文件
				if (f.isDirectory()) {// 递归进入子文件夹
					fl(f);
				}
				if(f.getName().endsWith(".zip")||f.getName().endsWith(".rar")){
					try{
						// The stream is opened only to measure the file; available() on a fresh
						// stream is taken as its size in bytes.
						FileInputStream is =new FileInputStream (f.getAbsolutePath()) ;
						String time=getFileLastModifiedTime(f);
						Log.v("time12", time);
						if(time.equals("")){
							ysbTime.add("未知");
						}else{
							ysbTime.add(time);
						}
						double size =is.available() ;
						ysbFile.add(f.getAbsolutePath());
						ysbName.add(f.getName());
						ysbSize.add(DataSize.getFormatSize(size));		
						is.close();
					}catch(Exception ex){
									
					}
				}			
			}
			//初始化为全部未选中
			for(int i=0;i<ysbName.size();i++){
				// Runs at the end of every recursive call, marking every archive collected so far
				// as not ticked.
				ysbAppAdapter.getIsSelected().put(ysbName.get(i), false);
			}
		}
	}
}
