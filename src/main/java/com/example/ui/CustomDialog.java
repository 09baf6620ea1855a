/*
 * A Dialog whose window is sized in onCreate to fixed fractions of the screen's pixel size.
 */
package com.example.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * A dialog of the given style that shows view, sized to the given fractions of the screen.
 */
public class CustomDialog extends Dialog {
    private final double widthRatio;
    private final double heightRatio;

    public CustomDialog(Context context, double widthRatio, double heightRatio, View view, int style) {
        super(context, style);
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        // The content view is set at construction, before onCreate runs.
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // This runs after super.onCreate, when the window exists. The cast truncates, so a
        // 1080-pixel width at 0.8 gives 864.
        getWindow().setLayout((int) (metrics.widthPixels * widthRatio), (int) (metrics.heightPixels * heightRatio));
    }
}
