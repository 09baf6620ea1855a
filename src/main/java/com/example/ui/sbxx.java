/*
 * Fragment that fills its layout once, in onCreateView, with the device model, the Android
 * release, and the total and free space of the external storage directory. Its feedback button
 * opens the fankui screen.
 */
package com.example.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * The device-info tab: model, Android version, external storage total and free, and feedback.
 */
public class sbxx extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sbxx_layout, container, false);
        // Space is read in bytes from this directory's partition; File reports 0 when the path
        // names no partition, which formats as 0.00B.
        File storage = Environment.getExternalStorageDirectory();
        ((TextView) view.findViewById(R.id.sbxx_xh)).setText("型号：" + Build.MODEL);
        ((TextView) view.findViewById(R.id.sbxx_bb)).setText("Android版本：" + Build.VERSION.RELEASE);
        ((TextView) view.findViewById(R.id.sbxx_zcc)).setText("总存储：" + DataSize.getFormatSize(storage.getTotalSpace()));
        ((TextView) view.findViewById(R.id.sbxx_kyc)).setText("可用存储：" + DataSize.getFormatSize(storage.getFreeSpace()));
        Button feedback = (Button) view.findViewById(R.id.sbxx_yjfk);
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is called at click time, so the intent uses the fragment's current
                // host.
                startActivity(new Intent(getActivity(), fankui.class));
            }
        });
        return view;
    }
}
