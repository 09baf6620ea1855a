/*
 * Robolectric tests that lay out files under external storage with Screens.file, open cleaning
 * screens from MainActivity, and check the resulting sizes, row texts, open-file counts and
 * deletions. The one-key screen and the two messaging-app screens are each checked for totals and
 * a single deletion. They are checked again through clickAroundAndDelete for mixed group and child
 * checkbox clicks. The remaining tests cover the older screens, ApplicationUtil lookups and
 * DataSize formatting. Wherever a real APK file is needed, the tests use target/resources.ap_, the
 * archive the build writes.
 */
package com.example.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/** One-key clean, WeChat, QQ, the older screens, ApplicationUtil, DataSize. */
@RunWith(RobolectricTestRunner.class)
public class CleanTest {
    /**
     * Fills the file with size zero bytes, so only its length matters.
     */
    static File file(String name, int size) throws IOException {
        return Screens.file(name, new byte[size]);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void oneKeyCleanListsDeletesAndRecords() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // Gives the app's own package an icon in the shadow package manager before any screen
        // loads.
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.ui", new ColorDrawable(Color.GREEN));
        File cache = file("Android/data/com.example.ui/cache/a.tmp", 2048);
        // The ten empty cache files add zero bytes to the expected total.
        for (int i = 0; i < 10; i++) {
            file("Android/data/com.example.ui/cache/empty" + i, 0);
        }
        File log = file("Android/data/com.example.ui/files/run.log", 1024);
        File apk = Screens.file("Download/app.apk", Files.readAllBytes(new File("target/resources.ap_").toPath()));

        MainActivity main = Screens.launch();
        Screens.idle();
        long open = Screens.openFiles();
        Activity screen = Screens.open(main, main.findViewById(R.id.btnql_ql), ql_yiql_intent.class);
        // Opening the screen must leave fewer than ten extra open files, which is fewer than one
        // per empty cache file.
        assertTrue(Screens.openFiles() - open < 10);
        assertEquals("扫描完成", text(screen, R.id.tv_smz));
        // The total is 2048 + 1024 bytes for the cache file and the log, plus the APK copy; the
        // empty files add nothing.
        assertEquals(DataSize.getFormatSize(3072 + apk.length()), text(screen, R.id.ql_smz_size));
        ExpandableListView list = screen.findViewById(R.id.lv);
        for (int group = 0; group < 3; group++) {
            list.expandGroup(group);
        }
        Screens.idle();
        List<String> rows = Screens.texts(list);
        assertTrue(rows.containsAll(List.of("垃圾缓存", "无用安装包", "碎片日志文件", "手机清理")));
        assertTrue(rows.containsAll(List.of("2.00KB", "1.00KB", DataSize.getFormatSize(apk.length()))));

        // After expanding, flat row 0 is group 0 and row 1 is its first child, the 2048-byte cache
        // file, which must be the only file deleted.
        list.getChildAt(1).findViewById(R.id.cbChecked).performClick();
        screen.findViewById(R.id.delete).performClick();
        assertFalse(cache.exists());
        assertTrue(log.exists() && apk.exists());
        // The freed 2.00KB shows on the clean tab at once, and a newly built MainActivity reads
        // the same value, so it survives to the next launch.
        assertEquals("2.00KB", text(main, R.id.ql_scql_size));
        assertEquals("2.00KB", text(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.ql_scql_size));
    }

    @Test
    public void weChatCleanListsAndDeletes() throws IOException {
        tencentClean(R.id.wx, "微信清理", "Pictures/WeiXin", "Android/data/com.tencent.mm/MicroMsg/Download");
    }

    @Test
    public void qqCleanListsAndDeletes() throws IOException {
        tencentClean(R.id.qq, "QQ清理", "Pictures/QQ", "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv");
    }

    static void tencentClean(int button, String title, String pictures, String received) throws IOException {
        // The log (1024), image (2048), video (1024) and received file (1024) add up to the 5.00KB
        // total, one file per group.
        file("tencent/MicroMsg/xlog/client.log", 1024);
        File image = file(pictures + "/photo1.jpg", 2048);
        file(pictures + "/video01.mp4", 1024);
        file(received + "/report.doc", 1024);
        MainActivity main = Screens.launch();
        Screens.idle();
        long open = Screens.openFiles();
        Activity screen = Screens.open(main, main.findViewById(button), Tencent.class);
        // With four files, fewer than four extra open files is fewer than one per file.
        assertTrue(Screens.openFiles() - open < 4);
        assertEquals(title, text(screen, R.id.tencent_tb));
        assertEquals("5.00KB", text(screen, R.id.size));
        ExpandableListView list = screen.findViewById(R.id.tencent_ev);
        for (int group = 0; group < 4; group++) {
            list.expandGroup(group);
        }
        Screens.idle();
        List<String> rows = Screens.texts(list);
        // Child labels are cut to five characters plus an ellipsis, so client.log shows as clien…
        // and photo1.jpg as photo….
        assertTrue(rows.containsAll(List.of("垃圾缓存", "clien…", "保存的图片", "photo…", "保存的视频", "保存的文件")));
        for (int group = 0; group < 4; group++) {
            assertEquals(1, list.getExpandableListAdapter().getChildrenCount(group));
        }
        // Only the row labelled photo… is clicked, so the image is the only file deleted.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains("photo…")) {
                list.getChildAt(i).findViewById(R.id.tencent_dx).performClick();
            }
        }
        screen.findViewById(R.id.tencent_delete).performClick();
        assertFalse(image.exists());
        // Of the four files, three remain: the video, the received file and the log.
        assertEquals(3, new File(Environment.getExternalStorageDirectory(), pictures).list().length
                + new File(Environment.getExternalStorageDirectory(), received).list().length
                + new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/xlog").list().length);
    }

    @Test
    public void oneKeyDeletesWhatIsCheckedAfterGroupAndChildClicks() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setApplicationIcon("com.example.ui", new ColorDrawable(Color.GREEN));
        File cache = file("Android/data/com.example.ui/cache/a.tmp", 2048);
        byte[] apk = Files.readAllBytes(new File("target/resources.ap_").toPath());
        for (String name : List.of("a", "b", "c")) {
            // Three copies of one archive under different names fill group 1 with three rows of
            // the same name.
            Screens.file("Download/" + name + ".apk", apk);
        }
        MainActivity main = Screens.launch();
        Activity screen = Screens.open(main, main.findViewById(R.id.btnql_ql), ql_yiql_intent.class);
        clickAroundAndDelete(screen, screen.findViewById(R.id.lv), R.id.cbChecked, R.id.delete, cache);
    }

    @Test
    public void weChatDeletesWhatIsCheckedAfterGroupAndChildClicks() throws IOException {
        // The log is named like the pictures, so group 0's child and group 1's three children show
        // the same label.
        File log = file("tencent/photo0.log", 2048);
        for (String name : List.of("photo1", "photo2", "photo3")) {
            file("Pictures/WeiXin/" + name + ".jpg", 2048);
        }
        MainActivity main = Screens.launch();
        Activity screen = Screens.open(main, main.findViewById(R.id.wx), Tencent.class);
        clickAroundAndDelete(screen, screen.findViewById(R.id.tencent_ev), R.id.tencent_dx, R.id.tencent_delete, log);
    }

    /**
     * Checks the one child of group 0, whose file is first; group 1's three children share its
     * name: checks and unchecks their group, checks the first child, the group again, and unchecks
     * the second child. Delete must take first and group 1's first and third child alone.
     */
    static void clickAroundAndDelete(Activity screen, ExpandableListView list, int box, int delete, File first) {
        list.expandGroup(0);
        list.expandGroup(1);
        Screens.idle();
        File[] files = new File[3];
        for (int k = 0; k < 3; k++) {
            // Reads each group 1 child's file path from the adapter before any clicks, because
            // deletion is checked by path.
            files[k] = new File(((SchoolClassInfo) list.getExpandableListAdapter().getChild(1, k)).getClassId());
        }
        // Packed position of group 1. Group rows use the cbChecked box on both screens, while
        // child rows use box.
        long group = ExpandableListView.getPackedPositionForGroup(1);
        click(list, ExpandableListView.getPackedPositionForChild(0, 0), box);
        click(list, group, R.id.cbChecked);
        click(list, group, R.id.cbChecked);
        click(list, ExpandableListView.getPackedPositionForChild(1, 0), box);
        // After this click all three children are checked again, so unchecking the second leaves
        // only the first and third.
        click(list, group, R.id.cbChecked);
        click(list, ExpandableListView.getPackedPositionForChild(1, 1), box);
        screen.findViewById(delete).performClick();
        assertFalse(first.exists() || files[0].exists() || files[2].exists());
        assertTrue(files[1].exists());
    }

    static void click(ExpandableListView list, long position, int box) {
        // getChildAt counts only visible rows, so the flat position is offset by the first visible
        // one. With group 0 expanded to one child, group 1 sits at flat position 2.
        list.getChildAt(list.getFlatListPosition(position) - list.getFirstVisiblePosition()).findViewById(box).performClick();
    }

    @Test
    public void olderScreensOpenAndClose() {
        ql_tpql_intent pictures = Robolectric.buildActivity(ql_tpql_intent.class).setup().get();
        pictures.findViewById(R.id.btnql_tpcl).performClick();
        pictures.findViewById(R.id.tpcl_fh).performClick();
        // Each back button must finish its activity.
        assertTrue(pictures.isFinishing());
        ql_spql_intent videos = Robolectric.buildActivity(ql_spql_intent.class).setup().get();
        videos.findViewById(R.id.fh_spql).performClick();
        assertTrue(videos.isFinishing());
    }

    @Test
    public void applicationLabelAndApkIcon() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("手机清理", ApplicationUtil.getProgramNameByPackageName(app, "com.example.ui"));
        // An unknown package gives null rather than throwing.
        assertNull(ApplicationUtil.getProgramNameByPackageName(app, "com.example.missing"));
        assertNotNull(ApplicationUtil.getProgramIconByApkPath(app, new File("target/resources.ap_").getAbsolutePath()));
        // pom.xml is not an archive, so no icon can be read from it.
        assertNull(ApplicationUtil.getProgramIconByApkPath(app, new File("pom.xml").getAbsolutePath()));
    }

    @Test
    public void sizesAreFormattedInUnitsOf1024() {
        assertEquals("0.00B", DataSize.getFormatSize(0));
        // 1023 is below the 1024 threshold and stays in bytes.
        assertEquals("1023.00B", DataSize.getFormatSize(1023));
        assertEquals("1.00KB", DataSize.getFormatSize(1024));
        assertEquals("1.50MB", DataSize.getFormatSize(1.5 * 1024 * 1024));
        assertEquals("1.00GB", DataSize.getFormatSize(Math.pow(1024, 3)));
        // Units stop at TB, so 1024 to the fifth divides four times and prints as 1024.00TB.
        assertEquals("1024.00TB", DataSize.getFormatSize(Math.pow(1024, 5)));
    }
}
