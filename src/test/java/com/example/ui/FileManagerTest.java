/*
 * Drives the file-manager and device-info tabs of MainActivity under Robolectric, from a tab click
 * to the screens each entry starts and the files, feedback and apps those screens act on. Each
 * test starts from tab, which clicks a tab and then drains queued work with Screens.idle, and
 * Screens.open launches each started screen from its own intent. The list tests share
 * listCheckAndDelete, which writes real files under external storage and removes them by checkbox,
 * by row tap and by select-all. install adds packages to Robolectric's package manager for the
 * uninstall test.
 */
package com.example.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** File-manager tab, device-info tab, feedback, file lists, apps. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    /**
     * Returns MainActivity rather than a fragment, because every later lookup and started intent
     * goes through the activity; the idle call lets the tab's queued work run before the caller
     * reads views.
     */
    static Activity tab(int tab) {
        MainActivity main = Screens.launch();
        main.findViewById(tab).performClick();
        Screens.idle();
        return main;
    }

    @Test
    public void fileManagerEntriesOpenTheirScreens() {
        Activity main = tab(R.id.rb_wenjianguanli);
        // buttons and screens are parallel arrays: the entry at index i must start the class at
        // the same index, so adding an entry means adding to both.
        int[] buttons = {R.id.btn_tp, R.id.btn_sp, R.id.btn_yp, R.id.btn_wd, R.id.btn_ysb, R.id.btn_yy};
        Class<?>[] screens = {wjgl_tp.class, wjgl_sp.class, wjgl_yp.class, wjgl_wd.class, wjgl_ysb.class, wjgl_yy.class};
        for (int i = 0; i < buttons.length; i++) {
            // starts only checks the intent's target class and does not launch the screen, so
            // these screens never run here.
            Screens.starts(main, main.findViewById(buttons[i]), screens[i]);
        }
    }

    @Test
    public void deviceTabShowsDeviceAndOpensFeedback() {
        Activity main = tab(R.id.rb_shebeixinxi);
        File storage = Environment.getExternalStorageDirectory();
        // texts collects non-empty visible texts in layout order, so the positional check at index
        // 3 breaks if a text is added above the storage lines.
        List<String> texts = Screens.texts(main.findViewById(R.id.fg_zjm));
        assertTrue(texts.contains("型号：" + Build.MODEL));
        assertTrue(texts.contains("Android版本：" + Build.VERSION.RELEASE));
        assertTrue(texts.contains("总存储：" + DataSize.getFormatSize(storage.getTotalSpace())));
        // Only the label is compared, not the value, since free space is read at a different
        // moment from this assertion.
        assertTrue(texts.get(3).startsWith("可用存储："));
        Screens.open(main, main.findViewById(R.id.sbxx_yjfk), fankui.class);
    }

    @Test
    public void feedbackNeedsText() {
        Activity main = tab(R.id.rb_shebeixinxi);
        fankui feedback = Screens.open(main, main.findViewById(R.id.sbxx_yjfk), fankui.class);
        // An empty field must give a toast and leave the screen open; only after text is entered
        // does a submit toast and finish.
        feedback.findViewById(R.id.yijian_btn).performClick();
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((TextView) feedback.findViewById(R.id.edt)).setText("很好用");
        feedback.findViewById(R.id.yijian_btn).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void documentsAreListedAndDeleted() throws IOException {
        listCheckAndDelete(R.id.btn_wd, wjgl_wd.class, R.id.wdev, R.id.wdqx, R.id.wddelete, "a.doc", "docs/b.xls", "c.ppt");
    }

    @Test
    public void audioIsListedAndDeleted() throws IOException {
        listCheckAndDelete(R.id.btn_yp, wjgl_yp.class, R.id.yp_ev, R.id.yp_qx, R.id.yp_delete, "Music/a.mp3", "b.mp3", "c.mp3");
    }

    @Test
    public void archivesAreListedAndDeleted() throws IOException {
        // Archives under a subfolder, like Download/b.rar, check that the scan descends into
        // directories.
        listCheckAndDelete(R.id.btn_ysb, wjgl_ysb.class, R.id.ysbev, R.id.ysbqx, R.id.ysbsc, "a.zip", "Download/b.rar", "c.zip");

        // delete and select all, tapped while the scan still runs
        wjgl_ysb early = Robolectric.buildActivity(wjgl_ysb.class).setup().get();
        // This screen is built directly without idling, so delete and select-all run before its
        // scan finishes; listCheckAndDelete has just removed every archive, so once idle the
        // screen must show the empty label.
        early.findViewById(R.id.ysbsc).performClick();
        early.findViewById(R.id.ysbqx).performClick();
        Screens.idle();
        assertEquals("很干净！", ((TextView) early.findViewById(R.id.ysb_null_tv)).getText().toString());
    }

    @Test
    public void emptyListSaysClean() {
        Activity main = tab(R.id.rb_wenjianguanli);
        // No files are written here, so the audio scan finds nothing and both delete and
        // select-all must be hidden as INVISIBLE.
        Activity screen = Screens.open(main, main.findViewById(R.id.btn_yp), wjgl_yp.class);
        assertEquals("很干净！", ((TextView) screen.findViewById(R.id.yp_null_tv)).getText().toString());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.yp_delete).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.yp_qx).getVisibility());
    }

    /**
     * Lists the files, deletes the one whose box is checked, then the one whose row is tapped, then
     * select-all deletes the rest.
     */
    static void listCheckAndDelete(int entry, Class<? extends Activity> cls, int list, int selectAll, int delete,
                                   String... names) throws IOException {
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            // Every file gets 100 bytes, which is why the size text "100.00B" must appear among
            // the rows.
            files[i] = Screens.file(names[i], new byte[100]);
        }
        Activity main = tab(R.id.rb_wenjianguanli);
        long open = Screens.openFiles();
        Activity screen = Screens.open(main, main.findViewById(entry), cls);
        // Counts this process's open descriptors before and after the scan; a rise of names.length
        // or more would mean the scan left one open per file.
        assertTrue(Screens.openFiles() - open < names.length);
        ExpandableListView listView = screen.findViewById(list);
        // One group per file, so the group count must equal the number of names.
        assertEquals(names.length, listView.getExpandableListAdapter().getGroupCount());
        List<String> rows = Screens.texts(listView);
        for (File file : files) {
            assertTrue(rows.contains(file.getName()));
        }
        assertTrue(rows.contains("100.00B"));

        // Each row is taken to contribute three texts, so a text index divided by 3 gives the
        // child index; for example a name at text index 4 gives child 1.
        View row = listView.getChildAt(rows.indexOf(files[1].getName()) / 3);
        row.findViewById(R.id.wj_cb).performClick();
        screen.findViewById(delete).performClick();
        assertFalse(files[1].exists());
        assertTrue(files[0].exists() && files[2].exists());

        // Idle lets the list rebuild after the delete, and the row index is then recomputed from
        // fresh texts because the remaining rows have shifted.
        Screens.idle();
        row = listView.getChildAt(Screens.texts(listView).indexOf(files[0].getName()) / 3);
        // Tapping the row, not its box, must select it too, so the next delete removes files[0]
        // and keeps files[2].
        listView.performItemClick(row, listView.getPositionForView(row), 0);
        screen.findViewById(delete).performClick();
        assertFalse(files[0].exists());
        assertTrue(files[2].exists());

        View box = screen.findViewById(selectAll);
        // The box is marked pressed before the click, as it would be during a real touch.
        box.setPressed(true);
        box.performClick();
        Screens.idle();
        assertTrue(((CheckBox) listView.getChildAt(0).findViewById(R.id.wj_cb)).isChecked());
        screen.findViewById(delete).performClick();
        assertFalse(files[2].exists());
    }

    @Test
    public void checkedAppIsUninstalled() {
        install("com.example.one", "One");
        install("com.example.two", "Two");
        Activity main = tab(R.id.rb_wenjianguanli);
        // 卸载, tapped while the apps are still being read
        Robolectric.buildActivity(wjgl_yy.class).setup().get().findViewById(R.id.yyxz).performClick();
        Activity screen = Screens.open(main, main.findViewById(R.id.btn_yy), wjgl_yy.class);
        ExpandableListView listView = screen.findViewById(R.id.yyev);
        List<String> rows = Screens.texts(listView);
        // "2.0" is the versionName that install gives both packages.
        assertTrue(rows.contains("One") && rows.contains("Two") && rows.contains("2.0"));

        int index = 0;
        while (!Screens.texts(listView.getChildAt(index)).contains("Two")) {
            index++;
        }
        listView.getChildAt(index).findViewById(R.id.yy_cb).performClick();
        screen.findViewById(R.id.yyxz).performClick();
        List<Intent> uninstalls = new ArrayList<>();
        // Drains every intent the screen started and keeps only uninstall requests, so exactly one
        // must target the checked package.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_DELETE.equals(next.getAction())) {
                uninstalls.add(next);
            }
        }
        assertEquals(1, uninstalls.size());
        assertEquals("package:com.example.two", uninstalls.get(0).getDataString());

        // the prompt is cancelled: the app stays listed; then it is answered and the app goes
        shadowOf(screen).receiveResult(uninstalls.get(0), Activity.RESULT_CANCELED, null);
        Screens.idle();
        assertTrue(Screens.texts(listView).contains("Two"));
        assertEquals(0, ShadowToast.shownToastCount());
        // The package is removed before the OK result arrives, so whatever the screen reads after
        // that result no longer includes it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.two");
        shadowOf(screen).receiveResult(uninstalls.get(0), Activity.RESULT_OK, null);
        Screens.idle();
        assertFalse(Screens.texts(listView).contains("Two"));
        assertEquals("卸载完成", ShadowToast.getTextOfLatestToast());
    }

    static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // Both source paths point at target/resources.ap_ rather than staying null, for code that
        // reads an app's source file.
        info.applicationInfo.sourceDir = new File("target/resources.ap_").getAbsolutePath();
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        // Gives each package an icon, so icon lookups for the listed apps return a drawable.
        packages.setApplicationIcon(packageName, new ColorDrawable(Color.GREEN));
    }
}
