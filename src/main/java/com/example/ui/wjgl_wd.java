/*
 * Scans external storage on a background thread for files whose names end in .doc, .xls or .ppt,
 * and lists them in an expandable list where the user can tick rows and delete the ticked files.
 * The scan fills four parallel lists (path, name, size, modified time). setUi turns them into
 * SchoolGradeInfo entries for DocumentAdapter. Tick state lives in the map returned by the static
 * DocumentAdapter.getIsSelected(), keyed by file name, so two files with the same name share one
 * tick. OnClick1 must run after setUi because its listeners use documentAdapter.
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

public class wjgl_wd extends Activity {
	private Button deleteBtn;
	private ImageView backButton;
	private ExpandableListView documentListView;
	private DocumentAdapter documentAdapter;

	private CheckBox selectAllCheck;
	private ImageView tbNull;
	private TextView tvNull, tvqxnull;

	/**
	 * fl appends one entry to each of these four lists per matched file, so index i in each list
	 * is meant to describe the same file.
	 */
	private List<String> documentPaths = new ArrayList<String>();
	private List<String> documentSizes = new ArrayList<String>();
	private List<String> documentTimes = new ArrayList<String>();
	private List<String> documentNames = new ArrayList<String>();
	/**
	 * Root of the scan: the whole external storage directory, which fl walks recursively.
	 */
	String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
	File file = new File(dir);
	private List<SchoolGradeInfo> mGradeList;
	AlertDialog dialog;
	AlertDialog.Builder alertBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wd_layout);
		byid();

		// The scan runs off the main thread. It posts 2 to show a progress dialog, and then 1 when
		// done even if fl throws an exception, so the dialog is dismissed and the list is built
		// either way.
		Thread syncTask = new Thread() {
			public void run() {
				try {
					mHandler.sendEmptyMessage(2);
					fl(file);
				} catch (Exception e) {
					e.printStackTrace();
				}
				mHandler.sendEmptyMessage(1);
				Message msg = new Message();
				mHandler.sendMessage(msg);
			}
		};
		// Created on the main thread before syncTask.start(), so it is bound to the main looper
		// and exists before run() first uses mHandler.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					dialog.dismiss();
					setUi();
					OnClick1();
					// An empty scan swaps in the empty-state text and image and hides the delete
					// and select-all controls.
					if (documentNames.size() == 0) {

						tvNull.setText("很干净！");
						deleteBtn.setVisibility(View.INVISIBLE);
						selectAllCheck.setVisibility(View.INVISIBLE);
						tbNull.setImageResource(R.drawable.tb_null);
						tvqxnull.setVisibility(View.INVISIBLE);

					}

				} else if (msg.what == 2) {
					alertBuilder = new AlertDialog.Builder(wjgl_wd.this);
					dialog = alertBuilder.create();
					dialog.setTitle("扫描中...");
					dialog.setMessage("扫描中，请稍后");
					dialog.show();

				}
				super.handleMessage(msg);
			}

		};

		syncTask.start();

	}

	Handler mHandler;

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Resets every scanned name to unticked in the shared map so a later instance does not
		// open with rows already ticked.
		for (int i = 0; i < documentNames.size(); i++) {
			DocumentAdapter.getIsSelected().put(documentNames.get(i), false);

		}

	}

	private void byid() {
		backButton = (ImageView) findViewById(R.id.fh_wd);
		documentListView = (ExpandableListView) findViewById(R.id.wdev);
		deleteBtn = (Button) findViewById(R.id.wddelete);
		selectAllCheck = (CheckBox) findViewById(R.id.wdqx);
		tbNull = (ImageView) findViewById(R.id.null_tb);
		tvNull = (TextView) findViewById(R.id.null_tv);
		tvqxnull = (TextView) findViewById(R.id.null_tv_qx);
	}

	private void OnClick1() {
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// For each adapter entry whose name is ticked, this removes its tick and its name from
		// documentNames, deletes the file on disk and drops its SchoolGradeInfo from mGradeList.
		deleteBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (int t = 0; t < 2; t++) {
					for (int i = 0; i < documentAdapter.getId().size(); i++) {
						boolean isSelected = false;
						try {
							// A name with no entry in the map gives null, and unboxing that
							// throws; the empty catch turns this into not selected.
							isSelected = DocumentAdapter.getIsSelected().get(documentAdapter.getName().get(i));
						} catch (Exception e) {

						}
						if (isSelected == true) {
							DocumentAdapter.getIsSelected().remove(documentAdapter.getName().get(i));
							documentNames.remove(documentAdapter.getName().get(i));
							File file = new File(documentAdapter.getId().get(i));
							file.delete();

							for (int j = 0; j < mGradeList.size(); j++) {
								if (mGradeList.get(j).getGradeId() == documentAdapter.getId().get(i)) {
									mGradeList.remove(j);

								}

							}

						}

					}
				}

				documentAdapter.notifyDataSetChanged();
				// Setting the adapter again makes the list view rebuild all rows from the
				// adapter's data.
				documentListView.setAdapter(documentAdapter);

			}
		});

		// An expandable list hands a row's click to its group listener, not to an item listener.
		documentListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View view, int position, long id) {
				// 改变CheckBox的状态
				DocumentAdapter.GroupViewHolder holder = (DocumentAdapter.GroupViewHolder) view
						.getTag();
				// The row's holder is read from the view tag. The position is used as an index
				// into documentNames, so both must keep the same order.
				holder.selectedCb.toggle();
				// 将CheckBox的选中状况记录下来
				DocumentAdapter.getIsSelected().put(documentNames.get(position), holder.selectedCb.isChecked());
				return true;
			}
		});
		// 全选按钮

		selectAllCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// isPressed is true only for a user tap, so calls that change the box from code
				// leave the map untouched. The list is refreshed in both cases.
				if (buttonView.isPressed()) {
					if (isChecked == true) {
						for (int i = 0; i < documentNames.size(); i++) {
							DocumentAdapter.getIsSelected().put(documentNames.get(i), true);

						}

					} else {
						for (int i = 0; i < documentNames.size(); i++) {
							DocumentAdapter.getIsSelected().put(documentNames.get(i), false);

						}

					}
				}

				documentAdapter.notifyDataSetChanged();

			}
		});

	}

	/**
	 * Builds one SchoolGradeInfo from the same index of each of the four lists: id is the path,
	 * and the time goes into the Yyversion field. The list is then shown through a new adapter.
	 */
	public void setUi() {
		mGradeList = new ArrayList<SchoolGradeInfo>();
		for (int i = 0; i < documentNames.size(); i++) {
			SchoolGradeInfo mGradeInfo = new SchoolGradeInfo();
			mGradeInfo.setGradeId(documentPaths.get(i));
			mGradeInfo.setGradeName(documentNames.get(i));
			mGradeInfo.setYysize(documentSizes.get(i));
			mGradeInfo.setYyversion(documentTimes.get(i));
			mGradeList.add(mGradeInfo);

		}
		documentAdapter = new DocumentAdapter(this, mGradeList);
		documentListView.setAdapter(documentAdapter);
	}

	/**
	 * Depth-first walk. listFiles returns null for a directory it cannot read, which ends that
	 * branch. A directory is both recursed into and name-tested. Opening a stream on a directory
	 * throws, so such an entry is skipped by the catch.
	 */
	public void fl(File file) {
		File[] files = file.listFiles();
		if (file.exists() && files != null) {

			for (File f : files) {

				// 判断是文件还是文件夹
				if (f.isDirectory()) {
					fl(f);
				}

				if (f.getName().endsWith(".doc") || f.getName().endsWith(".xls") || f.getName().endsWith(".ppt")) {
					try {

						FileInputStream fis = new FileInputStream(f.getAbsolutePath());

						String lastmodifiedTime = getFileLastModifiedTime(f);
						Log.v("time12", lastmodifiedTime);
						if (lastmodifiedTime.equals("")) {
							documentTimes.add("未知");
						} else {
							documentTimes.add(lastmodifiedTime);
						}
						// available() on a freshly opened local file stream gives the number of
						// readable bytes. It is widened to double for DataSize.getFormatSize.
						double fileSize = fis.available();
						fis.close();
						documentPaths.add(f.getAbsolutePath());
						documentNames.add(f.getName());
						documentSizes.add(DataSize.getFormatSize(fileSize));
						Log.v("ypyp", "目录--->" + f.getAbsolutePath() + "--名字--->" + f.getName() + "--大小--->"
								+ DataSize.getFormatSize(fileSize));

					} catch (Exception e) {

					}
				}

			}
			// This runs at the end of every recursive call, so each level puts false again for all
			// names found so far. The final result is every scanned name mapped to false.
			for (int i = 0; i < documentNames.size(); i++) {
				DocumentAdapter.getIsSelected().put(documentNames.get(i), false);

			}
		}
	}

	private static final String mformatType = "yyyy/MM/dd HH:mm:ss";

	/**
	 * Formats the modification time in the device's default zone as year/month/day with 24-hour
	 * time. A file whose time cannot be read reports 0, which formats as the epoch.
	 */
	public static String getFileLastModifiedTime(File f) {
		Calendar cal = Calendar.getInstance();
		long time = f.lastModified();
		SimpleDateFormat formatter = new SimpleDateFormat(mformatType);
		cal.setTimeInMillis(time);
		return formatter.format(cal.getTime());
	}
}
