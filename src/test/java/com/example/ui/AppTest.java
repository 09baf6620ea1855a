/*
 * Robolectric tests that start MainActivity through Screens.launch and drive it by clicking views.
 * One test follows the agreement dialog from launch through cancel and confirm. One checks that
 * each bottom tab swaps the fragment in fg_zjm and switches the selected and unselected top icons.
 * One checks the clean tab's initial size text and the intents its buttons start.
 */
package com.example.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Launch and agreement, bottom tabs, clean tab. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void agreementShowsUntilAccepted() {
        MainActivity main = Screens.launch();
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's prompt must begin with the agreement's title text.
        assertTrue(((TextView) dialog.findViewById(R.id.prompt)).getText().toString().startsWith("青石软件有限公司用户服务协议"));

        dialog.findViewById(R.id.cancel).performClick();
        // Cancel sends the user to the home screen but leaves the dialog showing.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        // Once the agreement is accepted, a second MainActivity must not show another dialog, so
        // the shown count stays at one.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // an interrupted request answers with no results at all
        Robolectric.buildActivity(qx.class).setup().get().onRequestPermissionsResult(1, new String[0], new int[0]);
    }

    @Test
    public void tabsSwapFragmentAndIcon() {
        MainActivity main = Screens.launch();
        assertTopIcon(main, R.id.rb_ql, R.mipmap.lv_ql);
        check(main, R.id.rb_wenjianguanli, wjgl.class);
        assertTopIcon(main, R.id.rb_wenjianguanli, R.mipmap.lv_wjgl);
        // Leaving a tab switches it back to its h_ icon, while the newly checked tab gets its lv_
        // icon.
        assertTopIcon(main, R.id.rb_ql, R.mipmap.h_ql);
        check(main, R.id.rb_shebeixinxi, sbxx.class);
        assertTopIcon(main, R.id.rb_shebeixinxi, R.mipmap.lv_sbxx);
        assertTopIcon(main, R.id.rb_wenjianguanli, R.mipmap.h_wjgl);
        check(main, R.id.rb_ql, ql.class);
        assertTopIcon(main, R.id.rb_shebeixinxi, R.mipmap.h_sbxx);
    }

    @Test
    public void cleanTabShowsSizeAndOpensScreens() {
        MainActivity main = Screens.launch();
        // Before any clean has run, the size text is the bare 0 rather than a formatted size.
        Screens.idle();
        assertEquals("0", ((TextView) main.findViewById(R.id.ql_scql_size)).getText().toString());
        assertTrue(Screens.starts(main, main.findViewById(R.id.btnql_ql), ql_yiql_intent.class).getBooleanExtra("stat", false));
        Screens.starts(main, main.findViewById(R.id.btnql_tpcl), wjgl_tp.class);
        Screens.starts(main, main.findViewById(R.id.btnql_spql), wjgl_sp.class);
        assertEquals("微信清理", Screens.starts(main, main.findViewById(R.id.wx), Tencent.class).getStringExtra("tencent"));
        assertEquals("QQ清理", Screens.starts(main, main.findViewById(R.id.qq), Tencent.class).getStringExtra("tencent"));
    }

    /**
     * Fragment transactions started by the tab click are applied asynchronously, so the container
     * is read only after Screens.idle().
     */
    static void check(MainActivity main, int tab, Class<? extends Fragment> shown) {
        main.findViewById(tab).performClick();
        Screens.idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fg_zjm);
        assertSame(shown, fragment.getClass());
    }

    static void assertTopIcon(MainActivity main, int tab, int icon) {
        // Index 1 of getCompoundDrawables is the top drawable, and the shadow records which
        // resource created it.
        Drawable top = ((RadioButton) main.findViewById(tab)).getCompoundDrawables()[1];
        assertEquals(icon, shadowOf(top).getCreatedFromResId());
    }
}
