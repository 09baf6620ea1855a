/*
 * Scans external storage for app cache folders, "files" folders holding .log files and installable
 * APK archives, shows them in three groups and deletes what the user selects. onCreate finds the
 * views and sets listeners, then starts a thread that runs scan(): sm collects folders, fl
 * collects APKs, ss sums each folder through dg1/dg, and getApkName reads each APK's label and
 * icon. When the scan ends the thread posts an empty message, and on the main thread SetUi builds
 * the groups from the shared lists and maps. The delete button removes the chosen entries, deletes
 * their files, and stores the freed total in the SizeData table.
 */
package com.example.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 垃圾清理界面
public class ql_yiql_intent extends Activity {

	// 返回按钮
	private ImageView backButton;
	// 删除按钮
	Button delete;
	// 依例类中给存储键值赋值的 数据库链接
	MyDataSQL myDataSQL;
	// true 表示轻扫提取完毕，可以进行操作了。
	boolean scanFinished = false;
	// 外部存储根路径
	String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
	// 根目录
	File rootDir = new File(storagePath);
	// 在List控件中显示树目录
	ExpandableListView mGradeElv;
	// 偏好设置
	private SharedPreferences prefs;
	// 目录适配器
	clearAdapter mGradeAdapter;
	// List存放SchoolGradeInfo对象
	private List<SchoolGradeInfo> mGradeList;
	// 异步消息处理
	Handler mHandler;
	// 扫描结果状态显示
	private TextView sizeText,statusText;
	// 分组信息
	SchoolGradeInfo cacheGrade;
	SchoolGradeInfo apkGrade;
	SchoolGradeInfo apkGrade2;

	private Button btn123;

	/**
	 * Returns the sizeMap field itself, so the delete handler reads the very map the scan filled.
	 */
	public Map<String, Double> getQlSize() {
		return sizeMap;
	}

	public void setQlSize(Map<String, Double> sizeMap) {
		this.sizeMap = sizeMap;
	}

	/**
	 * Keys differ by kind: cache folder path plus "/cache", full APK path, or a bare folder name
	 * for logs. Values are byte counts taken from available().
	 */
	Map<String, Double> sizeMap = new HashMap<>();   // 缓存每个关键字的总内存大小的键值对


	/**
	 * Filled by sm with every folder whose name ends in "cache"; ss reads it after the walk.
	 */
	List<String> cacheDirs = new ArrayList<>();          //获取专门存放缓存文件的目录

	/**
	 * Filled by fl together with apkSizeText. SetUi reads apkPaths, apkSizeText and apkIcon by the
	 * same index it uses for apkName.
	 */
	List<String>    apkPaths = new ArrayList<>();         //记录专门放安装包文件的目录文件集合;

	/**
	 * Scratch lists that dg1 empties before each folder, so each folder's sum in ss covers only
	 * that folder.
	 */
	List<String>cacheFilePaths = new ArrayList<>();   //记录专门文件的路径；
	List<Double>cacheFileSizes = new ArrayList<>();   //记录专门文件的大小
	List<String> apkSizeText = new ArrayList<>();
	List<Drawable> apkIcon = new ArrayList<>();
	List<String> apkName = new ArrayList<>();


	/**
	 * Keyed by the parent folder name, for example "com.x" for ".../com.x/cache". SetUi treats
	 * that name as an installed package name.
	 */
	Map<String,List<String>> cacheDirContents = new HashMap<>();//存放缓存文件目录的内容
	Map<String,String>cacheSizeText = new HashMap<>();
	/**
	 * Holds full paths ending in "/cache"; SetUi uses them as child ids, and the delete branch
	 * spots them by that suffix.
	 */
	List<String> cacheIds = new ArrayList<>();//用来存放id;

	List<String>  filesDirs = new ArrayList<>();//专门日志文件目录;
	List<String> logFilePaths = new ArrayList<>();   //记录专门文件的路径；
	List<Double>logFileSizes = new ArrayList<>();   //记录专门文件的大小
	/**
	 * Contents are keyed by the parent's absolute path, sizes by its bare name. The delete handler
	 * links the two by suffix match.
	 */
	Map<String,List<String>> logDirContents = new HashMap<>();//存放日志文件目录的内容
	Map<String,String> logDirSizes = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ql_smz_layout);
		Log.v("ddd1","123123");
		byid(); // 初始化组件
		setListeners(); //监听设置
		// 异步处理机制
		Thread syncTask = new Thread() {
			@Override
			public void run() {
				// Runs off the main thread because it walks the whole storage tree; the message
				// only signals that the scan has ended.
				scan();
				Message msg = new Message();
				mHandler.sendMessage(msg);
			}
		};
		// Built on the main thread, so handleMessage runs on the main looper, where views may be
		// touched.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				SetUi(); //屏幕数据显示设置设置
				// 全部文件大小
				double num = 0 ;
				// Sums every entry: a 1500-byte cache folder plus a 2000-byte APK gives 3500
				// bytes, which DataSize then formats.
				for (String s : sizeMap.keySet()) {
					num += sizeMap.get(s);		// 累加所有的文件大小
				}
				sizeText.setText(DataSize.getFormatSize(num));
				delete.setText("清理"+DataSize.getFormatSize(num));
				statusText.setText("扫描完成");
				super.handleMessage(msg);
			}
		};
		syncTask.start(); // 异步线程
	}
	// 组件初始化方法
	private void byid() {
		backButton = findViewById(R.id.smz_fh);
		mGradeElv = findViewById(R.id.lv);
		delete = findViewById(R.id.delete);
		statusText = findViewById(R.id.tv_smz);
		sizeText = findViewById(R.id.ql_smz_size);

	}
	//设置监听按钮方法
	private void setListeners() {
		//返回按钮
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mGradeElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// The row tag is the view holder the adapter stored. Returning false leaves the
				// list's default click handling in place.
				clearAdapter.ChildViewHolder holder = (clearAdapter.ChildViewHolder)v.getTag();
				Log.v("aaa123",""+groupPosition+holder.selectedCb.isChecked());
				return false;
			}
		});
		mGradeElv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

				clearAdapter.GroupViewHolder holder = (clearAdapter.GroupViewHolder)v.getTag();
				Log.v("aaa123",""+groupPosition+holder.selectedCb.isChecked());
				return false;
			}
		});
		mGradeElv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.v("jjj1234",""+position);
				// mGradeAdapter exists only after SetUi, which runs once the scan ends.
				if(mGradeAdapter.getName().size()!=0&&mGradeList.size()!=0)
				{
					for (int i =0; i<mGradeAdapter.getName().size();i++) {
						String ids = mGradeAdapter.getId().get(i);
						sizeMap.get(ids);
						Log.v("jjj123",ids+"---->"+String.valueOf(sizeMap.get(ids)));

					}
				}


			}
		});


	}

	//遍历属性所有的目录文件方法
	public void sm(File file) {
		// 检查路径是否存在
		if (file.exists()) {
			Log.v("mmm1",rootDir.getAbsolutePath());
			File[] files = file.listFiles(); // 获取所有文件&文件夹对象
			// A folder that can't be listed gives null and is skipped, so the walk goes on.
			if (files == null) return;
			for (File f : files){
				if (f.isDirectory()){
					// A "cache" folder is recorded and still walked, since it doesn't end in
					// "files". A "files" folder is recorded but not entered.
					if(f.getName().endsWith("cache")) {
						cacheDirs.add(f.getAbsolutePath());   // 缓存文件目录集合;
					}
					if (f.getName().endsWith("files")) {
						filesDirs.add(f.getAbsolutePath());     // 专门日志文件夹
					}
					else {
						sm(f);
					}
				}


			}
		}
	}

	//轻扫数据提取与设置
	public void scan(){

		// An exception during the walk stops it, but the scan goes on with whatever folders were
		// already collected.
		try {
			sm(rootDir);//处理缓存目录文件&&日志文件
		} catch (Exception e) {
		}
		fl(rootDir,this);//处理后安装包文件文件
		// ss needs the folder lists from sm, and the loop below needs apkPaths from fl, so this
		// order has to hold.
		ss();


		for (int i=0;i<apkPaths.size();i++)  // 获取安装包文件夹
				getApkName(this, apkPaths.get(i)); // 获取apk 和 apk 名字&& icon.

		scanFinished = true;
	}
	//轻扫UI显示数据设置
	public void SetUi() {
		// Opens SizeData.db so the delete handler can write its total with getWritableDatabase.
		myDataSQL = new MyDataSQL(this,"SizeData.db",null,1);
		myDataSQL.getWritableDatabase();
		myDataSQL.getWritableDatabase();
		List<SchoolClassInfo> blist= new ArrayList<>();
		int classid1 = 0;
		for (String key : cacheDirContents.keySet()) {
			SchoolClassInfo s1 = new SchoolClassInfo();
			String dd = cacheSizeText.get(key);
			String packageName = ApplicationUtil.getProgramNameByPackageName(this, key);
				// getApplicationIcon throws when no installed package has this name, so such
				// folders are left out of the group.
				try {
					Drawable icon = this.getPackageManager().getApplicationIcon(key);
					s1.setClasimg(icon);
					s1.setClassName(packageName);
					s1.setSize(dd);
					String ff =key + "/cache";
					// The child id is the full cache path whose suffix is "<name>/cache", which is
					// also its key in sizeMap.
					for(int i =0;i<cacheIds.size();i++){
						if (cacheIds.get(i).endsWith(ff)) {
							s1.setClassId(cacheIds.get(i));
						}
					}
					for(String ss : sizeMap.keySet())
					{
						if (ss.endsWith(ff)) {
							s1.setSizeBytes(sizeMap.get(ss));
						}
					}

					blist.add(s1);
					classid1++;
				} catch (Exception e) {
				}
		}
		SchoolGradeInfo cacheGrade = new SchoolGradeInfo();  // 缓存文件组
		cacheGrade.setGradeId("1");
		cacheGrade.setGradeName("垃圾缓存");
		cacheGrade.setClassInfoList(blist);

		List<SchoolClassInfo> blist2 = new ArrayList<>();
		// Loops over apkName and reads the other APK lists at the same index.
		for (int i = 0;i<apkName.size();i++){
			SchoolClassInfo s = new SchoolClassInfo();
			s.setClassId(apkPaths.get(i));
			s.setClassName(apkName.get(i));
			s.setClasimg(apkIcon.get(i));
			s.setSize(apkSizeText.get(i));
			for(String dd : sizeMap.keySet()) {
				if (dd.endsWith(apkPaths.get(i))){
					s.setSizeBytes(sizeMap.get(dd));
				}
			}
			blist2.add(s);
		}
		SchoolGradeInfo apkGrade = new SchoolGradeInfo();  //安装包文件组.
		apkGrade.setGradeId("2");
		apkGrade.setGradeName("无用安装包");
		apkGrade.setClassInfoList(blist2);

		//		日志文件
		List<SchoolClassInfo> blist3 = new ArrayList<>();
		int classid2 = 0;
		// The log id and its sizeMap key are both the bare folder name set in ss.
		for (String key : logDirSizes.keySet()) {
			SchoolClassInfo s3 = new SchoolClassInfo();
			String dd = logDirSizes.get(key);
			String packageName = ApplicationUtil.getProgramNameByPackageName(this, key);
			try {
				Drawable icon = this.getPackageManager().getApplicationIcon(key);
				s3.setClasimg(icon);
				s3.setClassName(packageName);
				s3.setSize(dd);
				s3.setClassId(key);
				classid2++;
				blist3.add(s3);
				Log.v("uuu3",dd+"--->"+key);
				s3.setSizeBytes(sizeMap.get(key));
			} catch (Exception e) {
				Log.v("uuu2","123123");
			}
		}
		SchoolGradeInfo logGrade = new SchoolGradeInfo();
		logGrade.setGradeId("3");
		logGrade.setGradeName("碎片日志文件");
		logGrade.setClassInfoList(blist3);

		// Groups are in a fixed order with ids "1" to "3": cache, installers, logs.
		mGradeList = new ArrayList<>();
		mGradeList.add(cacheGrade);
		mGradeList.add(apkGrade);
		mGradeList.add(logGrade);

		mGradeAdapter = new clearAdapter(this, mGradeList);
		mGradeElv.setAdapter(mGradeAdapter);
			//删除消息事件
			delete.setOnClickListener(new View.OnClickListener() {
				// Each selected id is matched to a group entry, its files are deleted, and its
				// size from sizeMap is added to num.
				@Override
				public void onClick(View v) {
					if(mGradeAdapter.getName().size()!=0&&mGradeList.size()!=0) {   //判断选中的子组件集合 和文件组集合是否都不为空
						double num = 0;  //每次点击清理按钮的时候，清理大小归零，之后存入数据库。
						for (int i = 0; i < mGradeAdapter.getName().size(); i++) {
							// id集合表示存放了所有缓存组的所有子类id值。
							// 判断获取到的id 是否存在以定的路径模式中。 // 通过这个方法来判断文件夹的路径
							String id = mGradeAdapter.getId().get(i);
							// Only cache ids end in "cache"; every other id is an APK path or a
							// log folder name.
							if (id.endsWith("cache")) {
								File file = new File(id);
								// 遍历垃圾缓存组的所有类别。把 id 对应的类在所有组，列表上删除。
								for (int j = 0; j < cacheGrade.getClassInfoList().size(); j++) {
									// mGradeAdapter.getId(),getId() 方式是一系列id 集合，包含了缓存文件、日志文件、还有无用安装包的id.
									if (cacheGrade.getClassInfoList().get(j).getClassId() == mGradeAdapter.getId().get(i)) {
										cacheGrade.getClassInfoList().remove(cacheGrade.getClassInfoList().get(j));  //缓存组删除
									}
								}
								// The same id is also searched for in the other two groups, so it
								// leaves whichever list holds it.
								for (int k = 0; k < apkGrade.getClassInfoList().size(); k++) {
									if (apkGrade.getClassInfoList().get(k).getClassId() == mGradeAdapter.getId().get(i)) {
										apkGrade.getClassInfoList().remove(apkGrade.getClassInfoList().get(k));  //安装包组删除
									}
								}
								for (int l=0;l<logGrade.getClassInfoList().size();l++){
									if (logGrade.getClassInfoList().get(l).getClassId() == mGradeAdapter.getId().get(i)){
										logGrade.getClassInfoList().remove(logGrade.getClassInfoList().get(l));
									}
								}
								// 删除缓存目录
								File[] arr = file.listFiles();
								// A folder with children goes through the recursive delete; an
								// empty or unlistable folder is removed directly.
								if (arr != null && arr.length != 0) { //遍历删除外面的目录文件夹
									delete(file);
								} else {
									file.getAbsolutePath();
									file.delete();
								}
								//将设置好的文件，视图刷新
								mGradeElv.setAdapter(mGradeAdapter);
								mGradeAdapter.notifyDataSetChanged();
							} else {
								// 将无用安装包，和碎片日志文件给删除。
								for (int z = 0; z < cacheGrade.getClassInfoList().size(); z++) {
									if (cacheGrade.getClassInfoList().get(z).getClassId() == mGradeAdapter.getId().get(i)) {
										cacheGrade.getClassInfoList().remove(cacheGrade.getClassInfoList().get(z));
									}
								}
								for (int q = 0; q < apkGrade.getClassInfoList().size(); q++) {
									if (apkGrade.getClassInfoList().get(q).getClassId() == mGradeAdapter.getId().get(i)) {
										apkGrade.getClassInfoList().remove(apkGrade.getClassInfoList().get(q));
									}
								}
								for (int u=0;u<logGrade.getClassInfoList().size();u++){
									if (logGrade.getClassInfoList().get(u).getClassId() == mGradeAdapter.getId().get(i)){
										logGrade.getClassInfoList().remove(logGrade.getClassInfoList().get(u));
									}
								}
								// An APK id is its absolute path, so it is deleted as a single
								// file.
								if (id.endsWith(".apk")) {
									File file = new File(id);
									file.delete();
								}

								// A log id is a bare folder name, for example "com.x", which
								// matches the key "/storage/.../com.x". Every .log path recorded
								// under that key is deleted.
								for (String s : logDirContents.keySet()){
									if (s.endsWith(id)){
										for (int r =0;r<logDirContents.get(s).size();r++){
											File file = new File(logDirContents.get(s).get(r));
											file.delete();
										}
									}
								}
								mGradeElv.setAdapter(mGradeAdapter);
								mGradeAdapter.notifyDataSetChanged();
							}

							// The id is the same key ss or fl used in sizeMap, so it looks up that
							// entry's byte count.
							num = num+getQlSize().get(id);  //每次进入删除环节，num值  进行 += 叠加。
								}
							SQLiteDatabase db = myDataSQL.getWritableDatabase();
							ContentValues values = new ContentValues();
							values.put("name","one");
							values.put("size",DataSize.getFormatSize(num));
							// Overwrites the size of the row named "one"; if no such row exists,
							// nothing is changed.
							db.update("SizeData",values,"name = ?",new String[]{"one"});
							ql.qlscql.setText(DataSize.getFormatSize(num));
						}
					}
			});
	}
	public void delete(File file){
		// Files are deleted at once. Empty or unlistable folders are removed directly, and other
		// folders have each child passed back through this method.
		if (file.isFile()) {
			file.delete();
			return;
		}
		if (file.isDirectory()) {
			File[] childFiles = file.listFiles();
			if (childFiles == null || childFiles.length == 0) {
				file.delete();
				return;
			}
			for (int i = 0; i < childFiles.length; i++) {
				delete(childFiles[i]);
			}
		}

	}
	// 获取安装包地址方法
	public void fl(File file,Context context) {

		// Recurses into every folder. An entry is recorded only if its name ends in ".apk" and the
		// package manager can parse it as an archive.
		File[] fileArr = file.listFiles();
		PackageManager pm1 = context.getPackageManager();
		if (file.exists()) {

			if (fileArr != null) {
				for (File f : fileArr) {
					if (f.isDirectory()){
						fl(f,this);
					}
					PackageInfo info1 = pm1.getPackageArchiveInfo(f.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
					if (f.getName().endsWith(".apk")) {
						if (info1 != null) {
							try {
								FileInputStream fis = new FileInputStream(f.getAbsolutePath());
								// available() on a newly opened local file gives its length in
								// bytes.
								double size1  = fis.available();
								fis.close();
								apkSizeText.add(DataSize.getFormatSize(size1));
								apkPaths.add(f.getAbsolutePath()); //安装包地址集合
								sizeMap.put(f.getAbsolutePath(), size1);
								} catch (Exception e) {
							}
						}
					}
				}
			}
		}
	}

	//获取apk名字和icon 方法（小图标
	public String getApkName(Context context, String apkPath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(apkPath,
				PackageManager.GET_ACTIVITIES);
		if (info != null) {
			ApplicationInfo appInfo = info.applicationInfo;
			// Pointing both source paths at the archive lets loadLabel and getApplicationIcon read
			// resources from an APK that isn't installed.
			appInfo.sourceDir = apkPath;
			appInfo.publicSourceDir = apkPath;
			String appName = appInfo.loadLabel(pm).toString();  // apk安装包名字
			Drawable icon = pm.getApplicationIcon(appInfo);
			apkName.add(appName);     //安装包名字集合
			apkIcon.add(icon);        //安装包Icon小图标集合
		}
		// Always returns null; the label and icon reach the caller only through apkName and
		// apkIcon.
		return null;
	}
	// 计算每个路径下的文件或尺寸大小
	public void ss(){
		for (int i =0;i<cacheDirs.size();i++){
			File file1 = new File(cacheDirs.get(i));
			List<String> rzml1 = new ArrayList<>();
			// dg1 clears the shared lists, so each total covers one directory. For example, files
			// of 1000 and 500 bytes give sum 1500.0.
			dg1(file1);
			// Removing "/cache" gives the parent folder, for example ".../com.x/cache" becomes
			// ".../com.x".
			File file2 = new File(cacheDirs.get(i).replace("/cache",""));
			for (int j=0;j<cacheFilePaths.size();j++) {
				rzml1.add(cacheFilePaths.get(j));
			}
			double sum = 0.0;
			for (int k = 0; k<cacheFileSizes.size();k++){
				sum = sum+cacheFileSizes.get(k);
			}
			// A folder is recorded only if at least one of its entries could be opened and
			// measured.
			if(cacheFilePaths.size()!=0){
				cacheDirContents.put(file2.getName(),rzml1);          //存放目录名对应的缓存文件列表
				cacheIds.add(file2.getAbsolutePath()+"/cache");
				cacheSizeText.put(file2.getName(),DataSize.getFormatSize(sum));  //存放文件夹路径字符串大小
				sizeMap.put(file2.getAbsolutePath()+"/cache",sum);
			}
		}

		for (int i=0;i<filesDirs.size();i++){
			File file = new File(filesDirs.get(i));
			List<String> rzml1 = new ArrayList<>();
			// dg fills the log lists only with ".log" files, so this sum covers logs alone.
			dg1(file);
			File file2 = new File(filesDirs.get(i).replace("/files",""));
			for (int j=0;j<logFilePaths.size();j++) {
				rzml1.add(logFilePaths.get(j));
			}
			double sum = 0.0;
			for (int k = 0; k<logFileSizes.size();k++){
				sum = sum+logFileSizes.get(k);
			}
			// A folder is left out if its logs total zero bytes. For example, logs of 200 and 0
			// bytes give 200.0, and that folder is kept.
			if(sum!=0.0){
				logDirContents.put(file2.getAbsolutePath(),rzml1);          //存放目录路径对应的日志文件列表
				logDirSizes.put(file2.getName(),DataSize.getFormatSize(sum));  //存放文件夹路径字符串大小
				Log.v("uuu1",file2.getAbsolutePath()+"--->"+file2.getName());
				sizeMap.put(file2.getName(),sum);
			}
		}
	}

	// 扫描装进容器 方法（区别于apk容器区分
	public void dg1(File file1){

		// dg fills both pairs of lists in one pass, so all four are cleared before each folder.
		cacheFilePaths.clear();
		cacheFileSizes.clear();
		logFileSizes.clear();
		logFilePaths.clear();
		dg(file1);
	}

	// 扫描装进容器方法（区别于apk容器区分
	public void dg(File file1) {
		// 检查路径是否存在
		File[] fileArr = file1.listFiles(); // 获取所有文件&文件夹对象
		if (file1.exists()) {

			if (fileArr != null) {
				for (File f : fileArr) {
					// A folder is walked and then also reaches the stream checks below, where
					// opening it throws and is skipped. A ".log" file lands in both the cache
					// lists and the log lists.
					if (f.isDirectory()){

						dg(f);
					}
					if (!f.getName().endsWith(".apk")) {
						double rzsize;
						try {
							FileInputStream fis = new FileInputStream(f.getAbsolutePath());
							cacheFilePaths.add(f.getAbsolutePath());
							rzsize = fis.available();
							cacheFileSizes.add(rzsize);
							fis.close();
						} catch (Exception e) {

						}

					}
					if (f.getName().endsWith(".log")){
						double rzsize;
						try {
							FileInputStream fis = new FileInputStream(f.getAbsolutePath());
							Log.v("a12345",f.getAbsolutePath());
							logFilePaths.add(f.getAbsolutePath());
							rzsize = fis.available();
							logFileSizes.add(rzsize);
							fis.close();
						} catch (Exception e) {

						}
					}
				}
			}
		}

	}
}
