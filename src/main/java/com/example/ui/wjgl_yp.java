/*
 * Scans external storage in a background thread for .mp3 files and shows them in an expandable
 * list with per-row ticks, select-all and delete. fl fills four parallel lists (path, name, size,
 * modified time). setUi packs them into SchoolGradeInfo objects for Mp3Adapter. Ticks are kept in
 * the map from the static Mp3Adapter.getIsSelected(), keyed by file name. The handler shows a
 * dialog on message 2. On message 1 it builds the list and only then wires the listeners.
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

public class wjgl_yp extends Activity {
	private Button deleteBtn;
	private ImageView backButton;
	private ExpandableListView audioListView;
	private Mp3Adapter mp3Adapter;

	private CheckBox selectAllCheck;
	private ImageView tbNull;
	private TextView tvNull, tvqxnull;

	/**
	 * Each match in fl adds one element to every list, keeping index i pointing at the same file
	 * across all four.
	 */
	private List<String> audioPaths = new ArrayList<String>();
	private List<String> audioSizes = new ArrayList<String>();
	private List<String> audioTimes = new ArrayList<String>();
	private List<String> audioNames = new ArrayList<String>();
	/**
	 * The scan starts at the top of external storage.
	 */
	String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
	File file = new File(dir);
	private List<SchoolGradeInfo> mGradeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yp_layout);
		byid();
		// fl runs on this worker thread. Message 1 is sent after the try/catch, so an exception in
		// fl still ends the dialog and builds the list.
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
		// Created on the main thread, so handleMessage runs there and may touch views. It is
		// assigned before start(), which run() needs.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					dialog.dismiss();
					setUi();
					OnClick1();
					// No audio found: show the empty-state image and text and hide the delete and
					// select-all controls.
					if (audioNames.size() == 0) {

						tvNull.setText("很干净！");
						deleteBtn.setVisibility(View.INVISIBLE);
						selectAllCheck.setVisibility(View.INVISIBLE);
						tbNull.setImageResource(R.drawable.tb_null);
						tvqxnull.setVisibility(View.INVISIBLE);

					}
				} else if (msg.what == 2) {

					alertBuilder = new AlertDialog.Builder(wjgl_yp.this);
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

		// Clears every scanned name's tick in the shared map when the screen closes, so it is not
		// carried into the next instance.
		for (int i = 0; i < audioNames.size(); i++) {
			Mp3Adapter.getIsSelected().put(audioNames.get(i), false);

		}

	}

	private void byid() {
		backButton = (ImageView) findViewById(R.id.fh_yp);
		audioListView = (ExpandableListView) findViewById(R.id.yp_ev);
		deleteBtn = (Button) findViewById(R.id.yp_delete);
		selectAllCheck = (CheckBox) findViewById(R.id.yp_qx);
		tbNull = (ImageView) findViewById(R.id.yp_null_tb);
		tvNull = (TextView) findViewById(R.id.yp_null_tv);
		tvqxnull = (TextView) findViewById(R.id.yp_null_qx);

	}

	AlertDialog dialog;
	AlertDialog.Builder alertBuilder;

	private void OnClick1() {
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Each ticked entry loses its tick, its name in audioNames, its file on disk and its
		// matching SchoolGradeInfo in mGradeList.
		deleteBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (int t = 0; t < 2; t++) {
					for (int i = 0; i < mp3Adapter.getId().size(); i++) {

						boolean isSelected = false;
						try {
							// A missing map entry yields null, and unboxing it throws; the catch
							// leaves isSelected false.
							isSelected = Mp3Adapter.getIsSelected().get(mp3Adapter.getName().get(i));

						} catch (Exception e) {

						}
						if (isSelected == true) {
							Mp3Adapter.getIsSelected().remove(mp3Adapter.getName().get(i));
							audioNames.remove(mp3Adapter.getName().get(i));

							File file = new File(mp3Adapter.getId().get(i));
							file.delete();
							Log.v("jjjj1", file.getAbsolutePath());

							for (int j = 0; j < mGradeList.size(); j++) {
								if (mGradeList.get(j).getGradeId() == mp3Adapter.getId().get(i)) {
									mGradeList.remove(j);

								}
								mp3Adapter.notifyDataSetChanged();

							}

						}
					}
				}
				mp3Adapter.notifyDataSetChanged();
				// Reattaching the adapter forces the list view to redraw every row from current
				// data.
				audioListView.setAdapter(mp3Adapter);

			}
		});

		// An expandable list hands a row's click to its group listener, not to an item listener.
		audioListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View view, int position, long id) {
				// 改变CheckBox的状态
				Mp3Adapter.GroupViewHolder holder = (Mp3Adapter.GroupViewHolder) view.getTag();
				// The holder comes from the row's tag. position indexes audioNames, which relies on
				// the list and that list sharing one order.
				holder.selectedCb.toggle();
				// 将CheckBox的选中状况记录下来
				Mp3Adapter.getIsSelected().put(audioNames.get(position), holder.selectedCb.isChecked());
				return true;
			}
		});
		// 全选按钮

		selectAllCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only a real tap counts, because isPressed is false when the state is set from
				// code. notifyDataSetChanged runs regardless.
				if (buttonView.isPressed()) {
					if (isChecked == true) {
						for (int i = 0; i < audioNames.size(); i++) {
							Mp3Adapter.getIsSelected().put(audioNames.get(i), true);

						}

					} else {
						for (int i = 0; i < audioNames.size(); i++) {
							Mp3Adapter.getIsSelected().put(audioNames.get(i), false);

						}

					}
				}

				mp3Adapter.notifyDataSetChanged();

			}
		});

	}

	/**
	 * Copies index i of each list into one SchoolGradeInfo: path as id, name, size, and time as
	 * Yyversion. The result feeds a fresh Mp3Adapter.
	 */
	public void setUi() {
		mGradeList = new ArrayList<SchoolGradeInfo>();
		for (int i = 0; i < audioNames.size(); i++) {
			SchoolGradeInfo mGradeInfo = new SchoolGradeInfo();
			mGradeInfo.setGradeId(audioPaths.get(i));
			mGradeInfo.setGradeName(audioNames.get(i));
			mGradeInfo.setYysize(audioSizes.get(i));
			mGradeInfo.setYyversion(audioTimes.get(i));
			mGradeList.add(mGradeInfo);

		}
		mp3Adapter = new Mp3Adapter(this, mGradeList);
		audioListView.setAdapter(mp3Adapter);
	}

	/**
	 * Recursive depth-first scan. A null from listFiles, as for an unreadable directory, skips
	 * that branch. A directory whose name ends in .mp3 is also opened as a stream, which throws
	 * and is swallowed.
	 */
	public void fl(File file) {
		File[] files = file.listFiles();
		if (file.exists() && files != null) {

			for (File f : files) {

				// 判断是文件还是文件夹
				if (f.isDirectory()) {
					fl(f);
				}

				if (f.getName().endsWith(".mp3")) {
					try {
						FileInputStream fis = new FileInputStream(f.getAbsolutePath());

						String lastmodifiedTime = getFileLastModifiedTime(f);
						Log.v("time12", lastmodifiedTime);
						if (lastmodifiedTime.equals("")) {
							audioTimes.add("未知");
						} else {
							audioTimes.add(lastmodifiedTime);
						}

						// For a newly opened local file, available() reports its readable byte
						// count. This is passed as a double to DataSize.getFormatSize.
						double fileSize = fis.available();
						fis.close();
						audioPaths.add(f.getAbsolutePath());
						audioNames.add(f.getName());
						audioSizes.add(DataSize.getFormatSize(fileSize));

					} catch (Exception e) {
					}
				}

			}
			// Every nested call repeats this over all names gathered so far, leaving each scanned
			// name mapped to false.
			for (int i = 0; i < audioNames.size(); i++) {
				Mp3Adapter.getIsSelected().put(audioNames.get(i), false);

			}
		}
	}

	private static final String mformatType = "yyyy/MM/dd HH:mm:ss";

	/**
	 * Uses the default time zone and the pattern year/month/day with 24-hour time. An unreadable
	 * time is 0, which formats as the epoch.
	 */
	public static String getFileLastModifiedTime(File f) {
		Calendar cal = Calendar.getInstance();
		long time = f.lastModified();
		SimpleDateFormat formatter = new SimpleDateFormat(mformatType);
		cal.setTimeInMillis(time);
		return formatter.format(cal.getTime());
	}

}
