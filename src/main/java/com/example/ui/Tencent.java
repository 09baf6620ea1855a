/*
 * Activity that scans fixed folders on external storage and sorts what it finds into four groups
 * for an ExpandableListView: .log files, images, .mp4 videos and office documents. It then shows
 * the total size and deletes the entries the adapter reports as chosen. onCreate must first bind
 * the views in Byid, then run SetUi, which scans and builds the groups. After that, size() sums
 * the byte counts the scans collected. The scanners rz, fl and wj share state: they append to the
 * size list, the qlsize map and parallel path/size/name lists that SetUi turns into rows.
 */
package com.example.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//腾讯清理活动类
public class Tencent extends Activity {
	private ImageView backButton;//返回按钮
	private TextView titleText;// 标题的文本框
	private TextView sizeText;
	/**
	 * Each scanned file adds its byte count here; size() sums the entries and the delete handler
	 * clears them.
	 */
	List<Double> size = new ArrayList<Double>();
	/**
	 * Keyed by absolute path, so scanning the same path twice keeps only the last size.
	 */
	Map<String,Double> qlsize = new HashMap<String, Double>();
	private Button TencentDelete; //删除按钮
	private TextView statusText;// 状态文本框
	TencentEvAdapter mGradeAdapter;
	ExpandableListView mGradeElv;
	/**
	 * These paths are built once, when the activity object is constructed, from the external
	 * storage root.
	 */
	String sdcardPath = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	String wxPicDir = sdcardPath + "/Pictures/WeiXin";// 微信
	String qqPicDir = sdcardPath + "/Pictures/QQ";// QQ
	String tencentDir = sdcardPath + "/tencent";// 垃圾缓存
	String qqFileDir = sdcardPath
			+ "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/";// QQ上接收的文件
	String wxFileDir = sdcardPath
			+ "/Android/data/com.tencent.mm/MicroMsg/Download/";// 微信上接收的文件
	/**
	 * For each category the file, size and name lists are parallel: a scan appends to all three
	 * together, so index i in each describes the same file.
	 */
	List<String> imgfile = new ArrayList<String>();
	List<String> imgSize = new ArrayList<String>();
	List<String> imgName = new ArrayList<String>();
	List<String> videofile = new ArrayList<String>();
	List<String> videoSize = new ArrayList<String>();
	List<String> videoName = new ArrayList<String>();
	List<String> Logfile = new ArrayList<String>();
	List<String> LogSize = new ArrayList<String>();
	List<String> LogName = new ArrayList<String>();

	List<String> wjfile = new ArrayList<String>();
	List<String> wjSize = new ArrayList<String>();
	List<String> wjName = new ArrayList<String>();

	private List<SchoolGradeInfo> mGradeList;
	SchoolGradeInfo firstGrade;
	SchoolGradeInfo secondGrade;
	SchoolGradeInfo thirdGrade;
	SchoolGradeInfo fourthGrade;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tencent_layout);
		// Byid must come first, because SetUi writes to titleText and statusText and sets the
		// adapter on mGradeElv.
		Byid();
		SetUi(this);
		// This must run after SetUi, because only the scans fill the size list; before them the
		// total would be 0.
		size();
		onClick1();
	}

	public void onClick1() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Example: scanned sizes of 1024 and 2048 give a total of 3072, which is formatted by
	 * DataSize.getFormatSize for both labels. With no files, the total is 0.
	 */
	public void size() {
		double total = 0;
		for (int k = 0; k < size.size(); k++) {
			total = total + size.get(k);
		}
		sizeText.setText(DataSize.getFormatSize(total) + "");
		TencentDelete.setText("删除" + DataSize.getFormatSize(total));
	}

	public void Byid() {
		backButton = (ImageView) findViewById(R.id.tencent_fh);
		mGradeElv = (ExpandableListView) findViewById(R.id.tencent_ev);
		sizeText = (TextView) findViewById(R.id.size);
		statusText = (TextView) findViewById(R.id.tencent_smz);
		titleText = (TextView) findViewById(R.id.tencent_tb);
		TencentDelete = (Button) findViewById(R.id.tencent_delete);

	}

	public void SetUi(Context context) {
		// The intent extra "tencent" selects the branch below and also becomes the title text.
		String cleanType = getIntent().getStringExtra("tencent");
		File file2 = new File(tencentDir);
		// The log scan runs before the branch, so both branches fill the first group from
		// tencentDir.
		rz(file2, this);
		List<SchoolClassInfo> blist1 = new ArrayList<SchoolClassInfo>();
		List<SchoolClassInfo> blist2 = new ArrayList<SchoolClassInfo>();
		List<SchoolClassInfo> blist3 = new ArrayList<SchoolClassInfo>();
		List<SchoolClassInfo> blist4 = new ArrayList<SchoolClassInfo>();
		SchoolGradeInfo garbageGrade = new SchoolGradeInfo();
		garbageGrade.setGradeId("1");
		garbageGrade.setGradeName("垃圾缓存");
		SchoolGradeInfo imageGrade = new SchoolGradeInfo();
		imageGrade.setGradeId("2");
		imageGrade.setGradeName("保存的图片");
		SchoolGradeInfo videoGrade = new SchoolGradeInfo();
		videoGrade.setGradeId("3");
		videoGrade.setGradeName("保存的视频");
		SchoolGradeInfo documentGrade = new SchoolGradeInfo();
		documentGrade.setGradeId("4");
		documentGrade.setGradeName("保存的文件");
		// The "微信清理" value scans wxPicDir and wxFileDir; any other value scans the qqPicDir and
		// qqFileDir pair.
		if (cleanType.equals("微信清理")) {
			titleText.setText(cleanType);
			File file = new File(wxPicDir);
			File file1 = new File(wxFileDir);
			fl(file, this);
			wj(file1, this);
			Resources r = context.getResources();
			// Builds an android.resource URI from the package, type and entry names of
			// R.drawable.wd_tb; the result is only logged.
			Uri uri = Uri.parse("android.resource://"
					+ r.getResourcePackageName(R.drawable.wd_tb) + "/"
					+ r.getResourceTypeName(R.drawable.wd_tb) + "/"
					+ r.getResourceEntryName(R.drawable.wd_tb));
			String img = uri.toString();
			Log.v("111223", img);
			for (int i = 0; i < LogName.size(); i++) {
				SchoolClassInfo s1 = new SchoolClassInfo();
				try {
					// Rows without a picture get the marker "1" as classimg1, while image and
					// video rows carry their file path.
					s1.setClassimg1("1");
					// A name shorter than five characters makes substring throw; the empty catch
					// then drops that row, and later files keep their own indices.
					s1.setClassName(LogName.get(i).substring(0, 5) + "…");
					s1.setSize(LogSize.get(i));
					s1.setClassId(Logfile.get(i));
					blist1.add(s1);
				} catch (Exception e) {

				}

			}
			for (int i = 0; i < imgName.size(); i++) {
				SchoolClassInfo s1 = new SchoolClassInfo();
				try {
					s1.setClassimg1(imgfile.get(i));
					s1.setClassName(imgName.get(i).substring(0, 5) + "…");
					s1.setSize(imgSize.get(i));
					s1.setClassId(imgfile.get(i));
					blist2.add(s1);
				} catch (Exception e) {

				}
			}
			for (int i = 0; i < videoName.size(); i++) {
				SchoolClassInfo s1 = new SchoolClassInfo();
				try {
					s1.setClassimg1(videofile.get(i));
					// WeChat video names keep up to six characters here; the QQ branch keeps five.
					s1.setClassName(videoName.get(i).substring(0, Math.min(6, videoName.get(i).length())) + "…");
					s1.setSize(videoSize.get(i));
					s1.setClassId(videofile.get(i));
					blist3.add(s1);
				} catch (Exception e) {

				}
			}
			// Document rows keep the full file name instead of a shortened one.
			for (int i = 0; i < wjName.size(); i++) {
				SchoolClassInfo s1 = new SchoolClassInfo();
				try {
					s1.setClassimg1("1");
					s1.setClassName(wjName.get(i));
					s1.setSize(wjSize.get(i));
					s1.setClassId(wjfile.get(i));
					blist4.add(s1);
				} catch (Exception e) {

				}
			}

			// The same four lists are set again after the if, so both branches end up with
			// identical group wiring.
			garbageGrade.setClassInfoList(blist1);
			imageGrade.setClassInfoList(blist2);
			videoGrade.setClassInfoList(blist3);
			documentGrade.setClassInfoList(blist4);
			statusText.setText("扫描完成");
		} else {
			titleText.setText(cleanType);
			File file = new File(qqPicDir);
			File file1 = new File(qqFileDir);
			fl(file, this);
			wj(file1, this);
			for (int i = 0; i < LogName.size(); i++) {
				SchoolClassInfo s1 = new SchoolClassInfo();
				try {
					s1.setClassimg1("1");
					s1.setClassName(LogName.get(i).substring(0, 5) + "…");
					s1.setSize(LogSize.get(i));
					s1.setClassId(Logfile.get(i));
					blist1.add(s1);
				} catch (Exception e) {

				}

			}
			for (int i = 0; i < imgName.size(); i++) {
				SchoolClassInfo s1 = new SchoolClassInfo();
				try {
					s1.setClassimg1(imgfile.get(i));
					s1.setClassName(imgName.get(i).substring(0, 5) + "…");
					s1.setSize(imgSize.get(i));
					s1.setClassId(imgfile.get(i));
					blist2.add(s1);
				} catch (Exception e) {

				}
			}
			for (int i = 0; i < videoName.size(); i++) {
				SchoolClassInfo s1 = new SchoolClassInfo();
				try {
					s1.setClassimg1(videofile.get(i));
					s1.setClassName(videoName.get(i).substring(0, 5) + "…");
					s1.setSize(videoSize.get(i));
					s1.setClassId(videofile.get(i));
					blist3.add(s1);
				} catch (Exception e) {

				}
			}
			for (int i = 0; i < wjName.size(); i++) {
				SchoolClassInfo s1 = new SchoolClassInfo();
				try {
					s1.setClassimg1("1");
					s1.setClassName(wjName.get(i));
					s1.setSize(wjSize.get(i));
					s1.setClassId(wjfile.get(i));
					blist4.add(s1);
				} catch (Exception e) {

				}
			}
			statusText.setText("扫描完成");
		}
		garbageGrade.setClassInfoList(blist1);
		imageGrade.setClassInfoList(blist2);
		videoGrade.setClassInfoList(blist3);
		documentGrade.setClassInfoList(blist4);
		// 初始化分组列表
		mGradeList = new ArrayList<SchoolGradeInfo>();
		mGradeList.add(garbageGrade);
		mGradeList.add(imageGrade);
		mGradeList.add(videoGrade);
		mGradeList.add(documentGrade);

		// 创建适配器
		mGradeAdapter = new TencentEvAdapter(this, mGradeList);
		mGradeElv.setAdapter(mGradeAdapter);// adapter与view进行绑定
		TencentDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is removed when the adapter reports no chosen names; the toast and
				// size.clear() below still run.
				if (mGradeAdapter.getName().size() != 0
						&& mGradeList.size() != 0) {
					for (int i = 0; i < mGradeAdapter.getName().size(); i++) {
						// Each id is treated as a file path, like the classId values set from
						// absolute paths above.
						String id = mGradeAdapter.getId().get(i);
						File file = new File(id);
						// Both branches take the same steps: drop matching rows from all four
						// groups, re-bind the adapter, delete the file and refresh.
						if(id.endsWith("/")){
							Log.v("id123",id+"@");
							// Each of the four loops removes from its group the row whose classId
							// matches the current adapter id.
							for (int j = 0; j < garbageGrade
									.getClassInfoList().size(); j++) {// 垃圾缓存
								if (garbageGrade.getClassInfoList()
										.get(j)
										.getClassId() == mGradeAdapter
										.getId().get(
												i)) {
									garbageGrade.getClassInfoList()
											.remove(
													garbageGrade
															.getClassInfoList()
															.get(j));
								}
							}
							for (int j = 0; j < imageGrade
									.getClassInfoList().size(); j++) {// 保存的图片
								if (imageGrade.getClassInfoList()
										.get(j)
										.getClassId() == mGradeAdapter
										.getId().get(
												i)) {
									imageGrade.getClassInfoList()
											.remove(
													imageGrade
															.getClassInfoList()
															.get(j));
								}
							}
							for (int j = 0; j < videoGrade
									.getClassInfoList().size(); j++) {// 保存的视频
								if (videoGrade.getClassInfoList()
										.get(j)
										.getClassId() == mGradeAdapter
										.getId().get(
												i)) {
									videoGrade.getClassInfoList()
											.remove(
													videoGrade
															.getClassInfoList()
															.get(j));
								}
							}
							for (int j = 0; j < documentGrade
									.getClassInfoList().size(); j++) {// 保存的文件
								if (documentGrade.getClassInfoList()
										.get(j)
										.getClassId() == mGradeAdapter
										.getId().get(
												i)) {
									documentGrade.getClassInfoList()
											.remove(
													documentGrade
															.getClassInfoList()
															.get(
																	j));
								}
							}
							// Re-binding and notifying make the list redraw from the group lists
							// that were just shortened.
							mGradeElv
							.setAdapter(mGradeAdapter);// adapter与view进行绑定
							file.delete();
							mGradeAdapter.notifyDataSetChanged();
						}else{
							// Same removal as the branch above, for ids that do not end with "/".
							for (int j = 0; j < garbageGrade
									.getClassInfoList().size(); j++) {// 垃圾缓存
								if (garbageGrade.getClassInfoList()
										.get(j)
										.getClassId() == mGradeAdapter
										.getId().get(
												i)) {
									garbageGrade.getClassInfoList()
											.remove(
													garbageGrade
															.getClassInfoList()
															.get(j));
								}
							}
							for (int j = 0; j < imageGrade
									.getClassInfoList().size(); j++) {// 保存的图片
								if (imageGrade.getClassInfoList()
										.get(j)
										.getClassId() == mGradeAdapter
										.getId().get(
												i)) {
									imageGrade.getClassInfoList()
											.remove(
													imageGrade
															.getClassInfoList()
															.get(j));
								}
							}
							for (int j = 0; j < videoGrade
									.getClassInfoList().size(); j++) {// 保存的视频
								if (videoGrade.getClassInfoList()
										.get(j)
										.getClassId() == mGradeAdapter
										.getId().get(
												i)) {
									videoGrade.getClassInfoList()
											.remove(
													videoGrade
															.getClassInfoList()
															.get(j));
								}
							}
							for (int j = 0; j < documentGrade
									.getClassInfoList().size(); j++) {// 保存的文件
								if (documentGrade.getClassInfoList()
										.get(j)
										.getClassId() == mGradeAdapter
										.getId().get(
												i)) {
									documentGrade.getClassInfoList()
											.remove(
													documentGrade
															.getClassInfoList()
															.get(
																	j));
								}
							}
							Log.v("id321",file.toString());
							file.delete();
							mGradeElv
							.setAdapter(mGradeAdapter);// adapter与view进行绑定
							mGradeAdapter.notifyDataSetChanged();
						}
						
						

					}
				}
				// The toast appears whether or not any file was removed.
				Toast.makeText(Tencent.this, "清理完成", Toast.LENGTH_SHORT)
						.show();
				// Clears the byte counts so that a later size() call starts its sum from zero.
				size.clear();

			}
		});
	}

	// scan log files
	public void rz(File file, Context context) {

		// listFiles returns null when the path is not a directory or cannot be read, so the null
		// check below skips such paths.
		File[] fileArray = file.listFiles();
		if (file.exists()) {
			if (fileArray != null) {
				for (File f : fileArray) {// 遍历
					if (f.isDirectory()) {
						// Recursion goes depth first; a subdirectory's logs are added before the
						// remaining entries of the current folder.
						rz(f, this);
					}
					if (f.getName().endsWith(".log")) {
						try {
							FileInputStream fis1 = new FileInputStream(
									f.getAbsolutePath());
							// The byte count reported by available() on a freshly opened stream is
							// what gets stored as the file's size.
							double size1 = fis1.available();
							fis1.close();
							// If opening the file fails, the exception is swallowed and the file
							// is left out of every list, which keeps the parallel lists aligned.
							size.add(size1);
							qlsize.put(f.getAbsolutePath(),size1);
							LogSize.add(DataSize.getFormatSize(size1));
							Logfile.add(f.getAbsolutePath());
							LogName.add(f.getName());
						} catch (Exception e) {
						}

					}
				}
			}
		}
	}

	// scan document files
	public void wj(File file, Context context) {
		File[] fileArray = file.listFiles();
		if (file.exists()) {
			if (fileArray != null) {
				for (File f : fileArray) {// 遍历
					if (f.isDirectory()) {
						wj(f, this);
					}
					// endsWith is case-sensitive, so only these exact lower-case extensions are
					// collected.
					if (f.getName().endsWith(".doc")
							|| f.getName().endsWith(".docx")
							|| f.getName().endsWith(".ppt")
							|| f.getName().endsWith(".xls")) {
						try {
							FileInputStream fis1 = new FileInputStream(
									f.getAbsolutePath());
							double size1 = fis1.available();
							fis1.close();
							// The order matches rz: size list first, then the three parallel
							// document lists, then the map.
							size.add(size1);
							wjSize.add(DataSize.getFormatSize(size1));
							wjfile.add(f.getAbsolutePath());
							wjName.add(f.getName());
							qlsize.put(f.getAbsolutePath(),size1);
						} catch (Exception e) {
						}

					}
				}
			}
		}
	}

	// scan image and video
	public void fl(File file, Context context) {
		File[] fileArray = file.listFiles();
		if (file.exists()) {
			if (fileArray != null) {
				for (File f : fileArray) {
					if (f.isDirectory()) {
						fl(f, this);
					}
					// Extensions .png and .jpg go to the image lists and .mp4 to the video lists;
					// a name ends with at most one of these, so a file never lands in both.
					if (f.getName().endsWith(".png")
							|| f.getName().endsWith(".jpg")) {
						try {
							FileInputStream fis1 = new FileInputStream(
									f.getAbsolutePath());
							double size1 = fis1.available();
							fis1.close();
							size.add(size1);

							imgSize.add(DataSize.getFormatSize(size1));
							imgfile.add(f.getAbsolutePath());
							imgName.add(f.getName());
							qlsize.put(f.getAbsolutePath(),size1);
						} catch (Exception e) {
						}
					}
					// Videos follow the same steps as images but fill the video lists.
					if (f.getName().endsWith(".mp4")) {
						try {
							FileInputStream fis1 = new FileInputStream(
									f.getAbsolutePath());
							double size1 = fis1.available();
							fis1.close();
							size.add(size1);
							videoSize.add(DataSize.getFormatSize(size1));
							videofile.add(f.getAbsolutePath());
							videoName.add(f.getName());
							qlsize.put(f.getAbsolutePath(),size1);
						} catch (Exception e) {
						}
					}

				}
			}

		}
	}
}
