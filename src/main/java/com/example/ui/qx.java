/*
 * Checks and requests storage and camera permissions, then handles the reply. On API 23 and later,
 * isGrantExternalRW returns false and requests all three listed permissions if write storage or
 * camera is missing; otherwise it returns true. Only the first grant result for request code 1
 * decides whether a refusal toast is shown.
 */
package com.example.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

public class qx extends Activity {
    //判断是否有权限
    public static class PermissionUtils {
        /**
         * All three are requested together, but only write storage and camera are checked before
         * asking.
         */
        private static String[] PERMISSIONS_CAMERA_AND_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        /**
         * The reply goes to the given activity's onRequestPermissionsResult, with the passed code.
         */
        public static boolean isGrantExternalRW(Activity activity, final int REQUEST_EXTERNAL_RW) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int storagePermission =activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int cameraPermission =activity.checkSelfPermission(Manifest.permission.CAMERA);
                if (storagePermission != PackageManager.PERMISSION_GRANTED||cameraPermission!=PackageManager.PERMISSION_GRANTED) { // 检查是否有内存卡读写权限和相机权限
                    activity.requestPermissions(PERMISSIONS_CAMERA_AND_STORAGE, REQUEST_EXTERNAL_RW);
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 1 is handled. Only the first grant result is looked at; an
            // interrupted request has none and counts as refused.
            case 1:
                // 这个1是调用的时候自己传进去的用于标识这次申请权限
                // 只判断第一个权限的结果
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant only prints to standard output; nothing else follows from it.
                    System.out.println("123");
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "您的手机暂不适配哦~", Toast.LENGTH_LONG).show();
                        }
                    });

                }
                break;

            default:
                break;
        }
        // The superclass is called after the switch for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
