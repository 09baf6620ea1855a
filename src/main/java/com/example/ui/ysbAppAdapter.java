package com.example.ui;

import android.content.Context;

import java.util.List;

/**
 * The file list of DocumentAdapter, for its own screen.
 */
public class ysbAppAdapter extends DocumentAdapter {
    public ysbAppAdapter(Context context, List<SchoolGradeInfo> list) {
        super(context, list);
    }
}
