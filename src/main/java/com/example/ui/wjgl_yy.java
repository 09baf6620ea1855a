/*
 * Lists the user-installed apps, meaning packages without the system flag, with their name,
 * version, icon and APK size, and offers an uninstall button. A worker thread runs getApp, which
 * fills five parallel lists, and then posts a message whose handler builds the rows and attaches
 * the uninstall listener. Clicking uninstall opens the system uninstall prompt for each package id
 * the adapter returns. As each prompt closes, onActivityResult re-reads the installed packages
 * into newyyapp and drops rows whose package is gone.
 */
package com.example.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class wjgl_yy extends Activity{
    private ImageView fh;//返回
    private Button xz;//卸载
	private ExpandableListView ev;//控件
	/**
	 * Parallel to yyPackName, yyVersion, yyIcon and yysize: index i of each describes the same
	 * app.
	 */
	List<String> yyName=new ArrayList<String>();
	List<String> yyPackName=new ArrayList<String>();
	List<String> yyVersion=new ArrayList<String>();
	List<Drawable> yyIcon=new ArrayList<Drawable>();
	List<String> yysize=new ArrayList<String>();
	/**
	 * Package names still installed, rebuilt after each uninstall prompt.
	 */
	List<String> newyyapp=new ArrayList<String>();

	private List<SchoolGradeInfo> mGradeList;//列表数据
	yyAppAdapter myappAdapter;
	Handler mHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yy_layout);

		byid();//加载控件
		fhyy();//返回
		//开始加载应用
		Thread syncTask=new Thread(){
			@Override
			public void run(){			
				// Runs off the main thread; the row views are built only after the message reaches
				// the handler.
				getApp();//加载已装应用
				Message msg=new Message();
				mHandler.sendMessage(msg);
			}
		};
		// Assigned before syncTask.start(), so the worker always finds a handler to post to.
		mHandler=new Handler(){
			@Override
			public void handleMessage(Message msg){
				setUi();
				delete();//卸载
				super.handleMessage(msg);
			}
		};	
		syncTask.start();
	}
	private void byid(){
		fh=(ImageView)findViewById(R.id.fh_yy);
		ev = (ExpandableListView)findViewById(R.id.yyev);//控件
		xz=(Button)findViewById(R.id.yyxz);
	}
	private void fhyy(){
		fh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void delete(){	
		xz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				for (int i = 0; i < myappAdapter.getId().size(); i++) {//操作对象
					// startActivityForResult returns at once, so one uninstall prompt is queued
					// per id without waiting for the user. The list changes in onActivityResult.
					removeApp(myappAdapter.getId().get(i));//执行卸载
				}
			}
		});
	}
	/**
	 * Called as each uninstall prompt closes, whatever the user answered: only the apps that are
	 * no longer installed leave the list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// getnewAppPackName only appends, so the old contents are cleared first.
		newyyapp.clear();
		getnewAppPackName();
		for (int i = 0; i < myappAdapter.getId().size(); i++) {//操作对象
			for (int j = 0; j < mGradeList.size(); j++) {
				// A row goes when its id is among the adapter's ids and is missing from newyyapp;
				// for example, with ids a and b and only b left installed, a's row is removed and
				// one toast is shown.
				if(mGradeList.get(j).getGradeId()==myappAdapter.getId().get(i) && !newyyapp.contains(myappAdapter.getId().get(i))){
					mGradeList.remove(j);
					Toast.makeText(wjgl_yy.this, "卸载完成",Toast.LENGTH_SHORT).show();
				}
			}
		}
		myappAdapter.notifyDataSetChanged();//刷新
		// The adapter is attached again after removal, so the list is rebuilt from the shortened
		// mGradeList.
		ev.setAdapter(myappAdapter);
	}
	private void removeApp(String packName) {
		Intent intent = new Intent();	
		intent.setAction(Intent.ACTION_VIEW);
		// This replaces the ACTION_VIEW set above, so the intent asks the system to uninstall the
		// package named in the data URI.
		intent.setAction(Intent.ACTION_DELETE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setData(Uri.parse("package:" + packName));
		startActivityForResult(intent, 0);
	}
	public void setUi(){
		mGradeList = new ArrayList<SchoolGradeInfo>();
		for (int i = 0; i < yyName.size(); i++) {
			SchoolGradeInfo mGrade = new SchoolGradeInfo();
			// The package name is the row id that the uninstall and removal steps use.
			mGrade.setGradeId(yyPackName.get(i));
			Log.v("yyyy1", yyPackName.get(i)+"---->"+yyVersion.get(i));
			mGrade.setGradeName(yyName.get(i));
			mGrade.setYyversion(yyVersion.get(i));
			mGrade.setIcon(yyIcon.get(i));
			mGrade.setYysize(yysize.get(i));
			mGradeList.add(mGrade);
		}
		myappAdapter = new yyAppAdapter(this, mGradeList);
		ev.setAdapter(myappAdapter); //绑定适配器
	}
	public void getnewAppPackName() {
		List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);  
		for (int i = 0; i < packages.size(); i++) {  
			PackageInfo packageInfo = packages.get(i);  
			// Same non-system filter as getApp, so ids compare against the same set of packages.
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {   
				String packName=packageInfo.packageName;
				newyyapp.add(packName);
			}
		}
	}
	public void getApp(){
		List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);  
		for (int i = 0; i < packages.size(); i++) {  
			PackageInfo packageInfo = packages.get(i);  
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {   
				String packName=packageInfo.packageName;

				String version = packageInfo.versionName;
				// The size is the byte length of the package's public APK file, cast to int and
				// then to double.
				double size = (int) new File(packageInfo.applicationInfo.publicSourceDir).length();	
				String fsize = DataSize.getFormatSize(size);//获得大小
				String appName = ApplicationUtil.getProgramNameByPackageName(this, packageInfo.packageName);	
				// All five lists are appended together only after the icon lookup succeeds, so a
				// package whose icon cannot be read is skipped and the lists stay aligned.
				try {
					Drawable appIcon=getPackageManager().getApplicationIcon(packageInfo.packageName);
					yyIcon.add(appIcon);
					yyName.add(appName);
					yyVersion.add(version);
					yyPackName.add(packName);
					yysize.add(fsize);
				} catch (Exception e) {
				}			
			}
		}			
	}
}
