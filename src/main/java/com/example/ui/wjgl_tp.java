/*
 * Groups the device's images into screenshots, burst shots and album photos, shows a count for
 * each group, and opens the tp screen with the chosen group's paths. A worker thread runs
 * getPhoto, which reads every image path and its file time from the media store. It then runs lp,
 * which finds burst shots by time, and posts a message whose handler runs SetUi on the main
 * thread. Meanwhile, onCreate looks up the views and attaches click handlers, which pass a list to
 * tp under the extra path and a title under name.
 */
package com.example.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class wjgl_tp extends Activity {

    private TextView screenshotCountText, burstCountText, albumCountText;
    private ImageView screenshotButton, burstButton, albumButton, screenshotPreviewOne, screenshotPreviewTwo, screenshotPreviewThree;
    private ImageView burstPreviewOne, burstPreviewTwo, burstPreviewThree, albumPreviewOne, albumPreviewTwo, albumPreviewThree, backButton;

    Handler mHandler;
    /**
     * Each list is filled on the worker thread; these are ArrayList instances, which the casts to
     * ArrayList in the click handlers rely on.
     */
    List<String> screenshots = new ArrayList<>();
    List<String> allPhotos = new ArrayList<>();
    List<String> burstPhotos = new ArrayList<>();
    /**
     * Holds burst paths without duplicates, since one photo can pair with several neighbours; lp
     * copies it into burstPhotos afterwards.
     */
    Set<String> burstPathSet = new HashSet<>();
    /**
     * Parallel to allPhotos: index i holds the modification time in milliseconds of the photo at
     * index i, or 0 when the file is missing.
     */
    List<Long> photoTimes = new ArrayList<>();
    List<String> albumPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tpcl_layout);
        // mHandler is assigned before start, so run can post to it. The message is handled on the
        // main thread, which is still busy with onCreate, so byid has set the views before SetUi
        // uses them.
        Thread syncTask=new Thread() {
            @Override
            public void run() {
                getPhoto();
                lp();
                final Message msg=new Message();
                mHandler.sendMessage(msg);
            }
        };
        // Created on the main thread without a Looper argument, so it runs on the main looper; any
        // message runs SetUi.
        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                SetUi();
                super.handleMessage(msg);
            }
        };
        syncTask.start();
        byid();
        fhtp();
    }

    /**
     *  判断截图数量进行布局大小的适配
     */
    public void SetUi(){
        screenshotCountText.setText(screenshots.size()+"张");
        burstCountText.setText(burstPhotos.size()+"张");
        albumCountText.setText(albumPhotos.size()+"张");
        // Heights are set in pixels through the layout params. With 1 to 3 screenshots only the
        // container height changes. With 4 or more, the first two previews show screenshots 0 and
        // 1, the third shows a fixed drawable, and tapping the container opens tp just as the
        // screenshot button does.
        if(screenshots.size() != 0){
            LinearLayout linearLayout=(LinearLayout)findViewById(R.id.jt_zhanshi);
            ViewGroup.LayoutParams layoutParams =linearLayout.getLayoutParams();
            layoutParams.height=360;
            if (screenshots.size()>3){
                Uri uri1;
                File f1 = new File(screenshots.get(0));

                uri1 = Uri.fromFile(f1);
                screenshotPreviewOne.setImageURI(uri1);
                ViewGroup.LayoutParams layoutParams1 = screenshotPreviewOne.getLayoutParams();
                layoutParams1.height=360;

                Uri uri2;
                File f2 = new File(screenshots.get(1));
                uri2 = Uri.fromFile(f2);
                screenshotPreviewTwo.setImageURI(uri2);
                ViewGroup.LayoutParams layoutParams2 = screenshotPreviewTwo.getLayoutParams();
                layoutParams2.height=360;

                screenshotPreviewThree.setImageResource(R.drawable.tpcl_dsz);
                ViewGroup.LayoutParams layoutParams3 = screenshotPreviewThree.getLayoutParams();
                layoutParams3.height=360;

                linearLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(wjgl_tp.this, tp.class);
                        intent.putExtra("name", "截图");
                        intent.putStringArrayListExtra("path", (ArrayList<String>) screenshots);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 获取图片路径
     */

    public void getPhoto(){
        // A null projection returns every column, and only DATA is read. A path that passes both
        // tests, such as one under /DCIM/Screenshots/, is added to both albumPhotos and
        // screenshots.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);// 获取照片路径
            String picpath = cursor.getString(columnIndex);
            File file = new File(picpath);
            // File.lastModified gives 0 for a missing file, so such photos share time 0.
            long lasttime = file.lastModified();
            photoTimes.add(lasttime);
            allPhotos.add(picpath);
            if (picpath.indexOf("/DCIM/")!= -1){
                Log.v("path1",picpath);
                albumPhotos.add(picpath);
            }
            if (picpath.indexOf("/Screenshots/") != -1){
                Log.v("Screenshot123",picpath);
                screenshots.add(picpath);
            }

        }
        cursor.close();
    }

    /**
     * 连拍的照片获取
     */

    public void lp(){
        // Two photos count as a burst when one was taken less than 2000 ms after the other. For
        // example, times 10000, 11500 and 20000 pair the first two (difference 1500) and leave out
        // the third (differences 8500 and 10000). Equal times give 0 and do not pair. Every
        // ordered pair is compared, so the work grows with the square of the photo count.
        int deltatime = 2000;
        for (int i=0; i<allPhotos.size();i++){
            for (int j=0; j<allPhotos.size();j++){
                if ((((photoTimes.get(i)-photoTimes.get(j))<deltatime)&((photoTimes.get(i)-photoTimes.get(j))>0))){
                    burstPathSet.add(allPhotos.get(i));
                    burstPathSet.add(allPhotos.get(j));
                }
            }
        }
        // HashSet iteration order is unspecified, so burstPhotos is in neither store order nor
        // time order.
        for(String burstPath : burstPathSet)
            burstPhotos.add(burstPath);
    }

    /**
     * Called on the main thread from onCreate, after the worker thread has started.
     */
    private void byid(){
        backButton = (ImageView)findViewById(R.id.tpcl_fh);
        screenshotButton = (ImageView)findViewById(R.id.jt);
        burstButton = (ImageView)findViewById(R.id.lp);
        albumButton = (ImageView)findViewById(R.id.wdxc);
        screenshotPreviewOne = (ImageView)findViewById(R.id.tpcl_zhanshi_one);
        screenshotPreviewTwo = (ImageView)findViewById(R.id.tpcl_zhanshi_two);
        screenshotPreviewThree = (ImageView)findViewById(R.id.tpcl_zhanshi_three);
        burstPreviewOne = (ImageView)findViewById(R.id.lp_zhanshi_one);
        burstPreviewTwo = (ImageView)findViewById(R.id.lp_zhanshi_two);
        burstPreviewThree = (ImageView)findViewById(R.id.lp_zhanshi_three);
        albumPreviewOne = (ImageView)findViewById(R.id.xc_zhanshi_one);
        albumPreviewTwo = (ImageView)findViewById(R.id.xc_zhanshi_two);
        albumPreviewThree = (ImageView)findViewById(R.id.xc_zhanshi_three);
        screenshotCountText = (TextView)findViewById(R.id.jt_tv);
        burstCountText = (TextView)findViewById(R.id.lp_tv);
        albumCountText = (TextView)findViewById(R.id.xc_tv);
    }


    /**
     * Back closes the screen; each of the other three buttons opens tp with a title under name and
     * its group's list under path.
     */
    private void fhtp() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        screenshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(wjgl_tp.this, tp.class);
                intent.putExtra("name", "截图");
                intent.putStringArrayListExtra("path", (ArrayList<String>) screenshots);
                startActivity(intent);
            }
        });

        burstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(wjgl_tp.this, tp.class);
                intent.putExtra("name", "连拍的照片");
                intent.putStringArrayListExtra("path", (ArrayList<String>) burstPhotos);
                startActivity(intent);
            }
        });

        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(wjgl_tp.this, tp.class);
                intent.putExtra("name", "我的相册");
                intent.putStringArrayListExtra("path", (ArrayList<String>) albumPhotos);
                startActivity(intent);
            }
        });
    }

}
