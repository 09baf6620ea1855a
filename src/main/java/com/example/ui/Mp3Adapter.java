package com.example.ui;

import android.content.Context;

import java.util.List;

/**
 * The file list of DocumentAdapter, for its own screen.
 */
public class Mp3Adapter extends DocumentAdapter {
    public Mp3Adapter(Context context, List<SchoolGradeInfo> list) {
        super(context, list);
    }
}
