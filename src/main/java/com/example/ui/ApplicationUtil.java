/*
 * Two static helpers built on the PackageManager. The first looks up the display label of an
 * installed package by its package name. The second loads the icon from an APK file on disk. Both
 * return null when the lookup fails.
 */
package com.example.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

public class ApplicationUtil {
	//通过包名获取应用程序的名称。
	public static String getProgramNameByPackageName(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		String name = null;
		try {
			// An unknown package name throws NameNotFoundException, which is printed and
			// swallowed, so the method returns null in that case.
			name = pm.getApplicationLabel(
					pm.getApplicationInfo(packageName,PackageManager.GET_META_DATA)).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}
		//通过安装包文件路径获取应用程序的图标。
	public  static Drawable getProgramIconByApkPath(Context context, String apkPath){
		PackageManager pm = context.getPackageManager();
		// A null result means the file could not be read as a package, and null is returned.
		PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
		Drawable icon = null;
		if(info != null){
			ApplicationInfo appInfo = info.applicationInfo;
			// Archive info parsed from a file does not point back at that file. Setting both
			// source paths lets getApplicationIcon load the icon from the APK at apkPath.
			appInfo.sourceDir = apkPath;
			appInfo.publicSourceDir = apkPath;
			icon = pm.getApplicationIcon(appInfo);
			return icon;
		}else{
			// This branch only logs, so the method falls through and returns the still-null icon.
			Log.v("sss1","无");
		}
		return icon;
	}
}
