/*
 * Covers the picture overview and the picture category screen it opens, plus the video clean
 * screen reached from MainActivity's btnql_spql button. Each test writes the same PNG bytes under
 * external storage with chosen modification times and names, then opens screens through
 * Screens.launch and Screens.open so the media store provider answers from those files. The
 * category and video screens share selectAllNoneThenFirst, which needs more files than the grid
 * shows at once so that selection must reach items that have no view.
 */
package com.example.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.TimeZone;

/** Picture overview, picture category, video clean. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Base modification time in milliseconds; each test adds millisecond offsets to it.
     */
    static final long TIME = 1_600_000_000_000L;

    /** A 1x1 PNG, so that the image views can decode the pictures. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    static File file(String name, long modified) throws IOException {
        // The PNG bytes are written whatever the extension, .jpg and .mp4 included, so any image
        // view can decode each file.
        File file = Screens.file(name, PNG);
        file.setLastModified(modified);
        return file;
    }

    static Activity pictures() {
        MainActivity main = Screens.launch();
        main.findViewById(R.id.rb_wenjianguanli).performClick();
        Screens.idle();
        // Reaches the picture screen as a user would: file-manager tab, idle, then the picture
        // entry.
        return Screens.open(main, main.findViewById(R.id.btn_tp), wjgl_tp.class);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void picturesAreCountedByCategory() throws IOException {
        file("DCIM/Screenshots/shot.png", TIME);
        file("DCIM/Camera/a.jpg", TIME + 100_000);
        File first = file("Pictures/burst1.jpg", TIME + 200_000);
        // The two burst files are 1000 ms apart, while the other pictures are at least 100000 ms
        // apart.
        File second = file("Pictures/burst2.jpg", TIME + 201_000);
        Activity screen = pictures();
        assertEquals("1张", text(screen, R.id.jt_tv));
        assertEquals("2张", text(screen, R.id.lp_tv));
        assertEquals("2张", text(screen, R.id.xc_tv));

        Intent intent = Screens.starts(screen, screen.findViewById(R.id.lp), tp.class);
        assertEquals("连拍的照片", intent.getStringExtra("name"));
        assertEquals(2, intent.getStringArrayListExtra("path").size());
        // containsAll is used because the order of the path list is not checked.
        assertTrue(intent.getStringArrayListExtra("path").containsAll(Arrays.asList(first.getPath(), second.getPath())));
    }

    @Test
    public void categoryDeletesCheckedPictures() throws IOException {
        File first = file("DCIM/Camera/a.jpg", TIME);
        File second = file("DCIM/Camera/b.jpg", TIME + 100_000);
        File third = file("DCIM/Camera/c.jpg", TIME + 200_000);
        Activity overview = pictures();
        tp screen = Screens.open(overview, overview.findViewById(R.id.wdxc), tp.class);
        assertEquals("我的相册", text(screen, R.id.tp_tb));
        GridView grid = screen.findViewById(R.id.tp_gv);
        // All three pictures must have views, so the grid must show everything here.
        assertEquals(3, grid.getChildCount());

        grid.getChildAt(0).findViewById(R.id.Cb1).performClick();
        screen.findViewById(R.id.tp_delete).performClick();
        assertFalse(first.exists());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        Screens.idle();
        // The adapter count falls from 3 to 2 once the idle lets the screen refresh after the
        // delete.
        assertEquals(2, grid.getAdapter().getCount());

        // select all, then take one back: a redraw must not bring it back into the selection
        screen.findViewById(R.id.tp_qx).performClick();
        Screens.idle();
        grid.getChildAt(0).findViewById(R.id.Cb1).performClick();
        ((gridadapter) grid.getAdapter()).notifyDataSetChanged();
        Screens.idle();
        screen.findViewById(R.id.tp_delete).performClick();
        assertTrue(second.exists());
        assertFalse(third.exists());
        Screens.idle();
        // Only second is left, so a single view remains.
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void categoryDeselectAllKeepsPicturesOutOfView() throws IOException {
        File[] files = new File[40];
        for (int i = 0; i < files.length; i++) {
            // The two-digit names give path order p00 to p39, so files[0] is the first item; 40 is
            // more than the grid can show at once.
            files[i] = file(String.format("DCIM/Camera/p%02d.jpg", i), TIME + i * 100_000L);
        }
        Activity overview = pictures();
        tp screen = Screens.open(overview, overview.findViewById(R.id.wdxc), tp.class);
        selectAllNoneThenFirst(screen.findViewById(R.id.tp_gv), screen.findViewById(R.id.tp_qx), R.id.Cb1,
                screen.findViewById(R.id.tp_delete), files);
    }

    @Test
    public void videosAreSelectedAndDeleted() throws IOException {
        TimeZone zone = TimeZone.getDefault();
        // The duration text is checked under a fixed zone; the old default is restored in finally
        // because the default zone is shared by the whole process.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            File first = file("DCIM/Camera/v1.mp4", TIME);
            File second = file("Movies/v2.mp4", TIME);
            // Only v1 gets a duration: 65000 ms is 1 min 5 s, shown as "00:01:05"; v2 has none.
            ShadowMediaMetadataRetriever.addMetadata(first.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
            MainActivity main = Screens.launch();
            wjgl_sp screen = Screens.open(main, main.findViewById(R.id.btnql_spql), wjgl_sp.class);
            GridView grid = screen.findViewById(R.id.spgv);
            assertEquals(2, grid.getChildCount());
            // Child 0 must be v1, the only file with a duration.
            assertEquals("00:01:05", ((TextView) grid.getChildAt(0).findViewById(R.id.sp_sc1)).getText().toString());
            screen.findViewById(R.id.spqx).performClick();
            Screens.idle();
            assertTrue(((CheckBox) grid.getChildAt(1).findViewById(R.id.sp_cb1)).isChecked());
            screen.findViewById(R.id.spdelete).performClick();
            assertFalse(first.exists() || second.exists());
            // With every video deleted the screen finishes itself.
            assertTrue(screen.isFinishing());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void videoDeselectAllKeepsVideosOutOfView() throws IOException {
        File[] files = new File[40];
        for (int i = 0; i < files.length; i++) {
            // All 40 videos share one time, so only their names order them.
            files[i] = file(String.format("Movies/v%02d.mp4", i), TIME);
        }
        MainActivity main = Screens.launch();
        wjgl_sp screen = Screens.open(main, main.findViewById(R.id.btnql_spql), wjgl_sp.class);
        selectAllNoneThenFirst(screen.findViewById(R.id.spgv), screen.findViewById(R.id.spqx), R.id.sp_cb1,
                screen.findViewById(R.id.spdelete), files);
    }

    /**
     * Select all checks every box; none clears the selection, rows out of view included; then
     * delete takes the first item alone.
     */
    static void selectAllNoneThenFirst(GridView grid, View selectAll, int box, View delete, File[] files) {
        // Precondition: fewer views than files, so some items have no view and the second
        // select-all click must clear them through data, not through visible boxes.
        assertTrue(grid.getChildCount() < files.length);
        selectAll.performClick();
        Screens.idle();
        assertTrue(((CheckBox) grid.getChildAt(1).findViewById(box)).isChecked());
        // The second click on select-all clears the whole selection.
        selectAll.performClick();
        Screens.idle();
        // Checks the box of child 0, which the caller's files array must hold as files[0].
        grid.getChildAt(0).findViewById(box).performClick();
        delete.performClick();
        assertFalse(files[0].exists());
        // Any other file gone would mean the cleared selection still held an item that had no
        // view.
        for (int i = 1; i < files.length; i++) {
            assertTrue(files[i].exists());
        }
    }

    @Test
    public void noVideosIsClean() {
        MainActivity main = Screens.launch();
        wjgl_sp screen = Screens.open(main, main.findViewById(R.id.btnql_spql), wjgl_sp.class);
        assertEquals("很干净！", text(screen, R.id.sp_null_tv));
        // With nothing found, both delete and select-all are hidden as INVISIBLE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.spdelete).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.spqx).getVisibility());
    }
}
