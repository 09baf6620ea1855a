package com.example.ui;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric, its host here: launches MainActivity as Android does and
 * prints what the screen shows. Run by README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Screens.launch();
        Screens.idle();
        System.out.println("== MainActivity ==");
        for (String text : Screens.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog ==");
            for (String text : Screens.texts(dialog.getWindow().getDecorView())) {
                System.out.println(text);
            }
        }
    }
}
