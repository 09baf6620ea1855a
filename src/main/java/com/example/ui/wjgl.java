/*
 * Fragment whose layout holds six buttons, each wired by open to start one activity class.
 */
package com.example.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

/**
 * The file-manager tab: one entry for each kind of file, each opening its screen.
 */
public class wjgl extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wjgl_layout, container, false);
        open(view, R.id.btn_tp, wjgl_tp.class);
        open(view, R.id.btn_sp, wjgl_sp.class);
        open(view, R.id.btn_yp, wjgl_yp.class);
        open(view, R.id.btn_wd, wjgl_wd.class);
        open(view, R.id.btn_ysb, wjgl_ysb.class);
        open(view, R.id.btn_yy, wjgl_yy.class);
        return view;
    }

    /**
     * Each button gets its own listener with its own target class. The class is final so the
     * anonymous listener can capture it, and the Intent is built from getActivity() at click time.
     */
    private void open(View view, int id, final Class<?> activity) {
        Button button = (Button) view.findViewById(id);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), activity));
            }
        });
    }
}
