/*
 * Lists every video in the device's external media store in a grid and deletes the ones the user
 * selects. onCreate starts a worker thread that posts message 2 to show a scanning dialog. The
 * thread then fills four parallel lists (path, formatted duration, formatted size, thumbnail) from
 * the store and posts message 1. On the main thread, the handler then dismisses the dialog, builds
 * the adapter through setUi and attaches the click handlers through onClick1. Selection lives in
 * the adapter's map keyed by video path: select-all writes it, and delete acts on the paths the
 * adapter reports from getPath().
 */
package com.example.ui;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class wjgl_sp extends Activity {
    private ImageView img, backButton;
    private GridView gridView;
    private CheckBox selectAllBox;
    private Button deletebtn;
    private TextView emptyText, selectAllEmptyText;
    private ImageView emptyImage;

    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    Handler mHandler;

    private VideoGvAdapter videoGvAdapter;
    /**
     * Parallel to videoPaths: index i of thumbnails, durations and sizes belongs to the video at
     * index i of videoPaths, and all four are filled only by getdata.
     */
    private List<Drawable> thumbnails = new ArrayList<Drawable>();
    private List<String> videoPaths = new ArrayList<String>();
    private List<String> durations = new ArrayList<String>();
    private List<String> sizes = new ArrayList<String>();
    /**
     * Filled by the delete button from the adapter's getPath() and read back by index in the same
     * loop; it starts empty each time the screen is created.
     */
    private List<String> selectedPaths = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spcl_layout);


        byid();
        // The thread is built before mHandler is assigned but started only at the end of onCreate,
        // so mHandler is already set when run dereferences it.
        Thread syncTask=new Thread() {
            @Override
            public void run() {
                try {
                   // Sent before the scan so the dialog shows while getdata runs; one handler
                   // handles its messages in order, so message 2 creates the dialog before message
                   // 1 dismisses it.
                   mHandler.sendEmptyMessage(2);
                    getdata();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent even when getdata throws an exception, so the dialog is dismissed and the
                // grid is built from whatever rows were collected.
                mHandler.sendEmptyMessage(1);
                // This message has what 0, which handleMessage passes straight to the superclass.
                final Message msg=new Message();
                mHandler.sendMessage(msg);
            }
        };
        // Created on the main thread with no Looper argument, so it is bound to the main looper
        // and handleMessage may touch views and the dialog.
        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what ==1){
                    dialog.dismiss();
                    setUi();
                    onClick1();
                    // With no videos, the delete and select-all controls are hidden and an
                    // empty-state image and text are shown; setUi has still attached an empty
                    // adapter.
                    if(videoPaths.size()==0){
                        emptyText.setText("很干净！");
                        deletebtn.setVisibility(View.INVISIBLE);
                        selectAllBox.setVisibility(View.INVISIBLE);
                        emptyImage.setImageResource(R.drawable.tb_null);
                        selectAllEmptyText.setVisibility(View.INVISIBLE);
                    }
                }else if (msg.what ==2){
                    dialogBuilder =new AlertDialog.Builder(wjgl_sp.this);
                    dialog = dialogBuilder.create();
                    //设置对话框标题
                    dialog.setTitle("扫描中...");
                    //设置对话框消息
                    dialog.setMessage("扫描中，请稍后");
                    //显示对话框
                    dialog.show();
                }
                super.handleMessage(msg);
            }
        };
        syncTask.start();
    }

    /**
     * Runs before the thread starts, so each view field is set before any handler message uses it.
     */
    private void byid() {
        backButton = (ImageView) findViewById(R.id.fh_spql);
        gridView = (GridView) findViewById(R.id.spgv);
        selectAllBox = (CheckBox) findViewById(R.id.spqx);
        deletebtn = (Button) findViewById(R.id.spdelete);
        emptyImage=(ImageView)findViewById(R.id.sp_null_tb);
        emptyText=(TextView) findViewById(R.id.sp_null_tv);
        selectAllEmptyText=(TextView)findViewById(R.id.sp_tv_qx_null);
    }

    /**
     * Runs only after setUi, because the select-all and delete handlers use videoGvAdapter.
     */
    public void onClick1(){
        backButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every path gets the checkbox's new state, so unchecking also clears selections
                // made one by one.
                if (selectAllBox.isChecked()) {
                    // 遍历list的长度，将适配器中的map值全部设为true
                    for (int i = 0; i < videoPaths.size(); i++) {
                        videoGvAdapter.getIsSelected().put(videoPaths.get(i), true);
                    }
                }else{
                    for(int i=0;i<videoPaths.size();i++){
                        videoGvAdapter.getIsSelected().put(videoPaths.get(i),false);
                    }
                }
                videoGvAdapter.notifyDataSetChanged();
            }
        });

        deletebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file;
                // Copies the adapter's reported paths, then deletes each file and removes it from
                // the adapter's media list by the same index before closing the screen.
                for(String s:videoGvAdapter.getPath()){
                    selectedPaths.add(s);
                }
                for(int i=0;i<videoGvAdapter.getPath().size();i++){
                    file = new File(selectedPaths.get(i));
                    file.delete();
                    videoGvAdapter.getMediaList().remove(selectedPaths.get(i));
                }
                videoGvAdapter.notifyDataSetChanged();
                Toast.makeText(wjgl_sp.this, "清理完成", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
    /**
     * Builds the grid adapter over the path, duration and thumbnail lists and marks every path
     * unselected, so the select-all and delete handlers start from a full map of false values.
     */
    public  void setUi(){

        videoGvAdapter = new VideoGvAdapter(videoPaths,durations,thumbnails,this);
        gridView.setAdapter(videoGvAdapter);
        for(int i=0;i<videoPaths.size();i++){
            videoGvAdapter.getIsSelected().put(videoPaths.get(i),false);
        }
    }

    /**
     * Runs on the worker thread and appends one entry per store row to each parallel list; column
     * indexes 1, 2 and 3 follow the projection order, and DISPLAY_NAME at index 0 is requested but
     * not read.
     */
    private void getdata(){
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projections = {
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATA
        };
        Cursor cursor = getContentResolver().query(uri, projections,null,null,null);

        while (cursor.moveToNext()) {
            Long duration = cursor.getLong(1);
            Double size = cursor.getDouble(2);
            String path = cursor.getString(3);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The duration in milliseconds is formatted as a clock time in UTC, so that no zone
            // offset is added: 3725000 ms gives 01:02:05.
            String videoDuration = formatter.format(duration);
            // getVideoThumbnail returns null when decoding fails, and that null is wrapped as is.
            Drawable thumbnail = new BitmapDrawable( getVideoThumbnail(path));
            videoPaths.add(path);
            // Sizes are formatted by DataSize.getFormatSize but are not passed to the adapter in
            // setUi.
            sizes.add(DataSize.getFormatSize(size));
            durations.add(videoDuration);
            thumbnails.add(thumbnail);
        }

        cursor.close();
    }

    /**
     * Returns a representative frame of the video at filePath, or null when the file cannot be
     * opened or decoded; the retriever is released in every case, and failures are only logged.
     */
    public Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
        }
        catch (RuntimeException e) {
            e.printStackTrace();
        }
        finally {
            try {
                retriever.release();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
