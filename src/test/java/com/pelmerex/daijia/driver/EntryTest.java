/*
 * Tests the splash screen's version check. The screen shows the app version, compares it with the
 * version Backend reports, and after about 1.5 s moves on to the guide or to login, or offers an
 * update. Accepting the update downloads an APK to external storage and hands it to the package
 * installer. Unmounted storage, full storage and a failed download each show a toast and fall
 * through to login. offer() stores its activity in the field a, so that next() and failsWith() can
 * check the screen that showed the dialog.
 */
package com.pelmerex.daijia.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmerex.daijia.driver.app.activities.*;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import backend.Backend;

public class EntryTest extends AppTest {
    private static final String LOGIN = LoginActivity.class.getName();
    /**
     * Set by offer() to the activity whose update dialog was shown last.
     */
    private EntryActivity a;

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private EntryActivity launch() throws Exception {
        EntryActivity e = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // The version label may be filled after setup returns, so the helper waits until it has
        // text.
        assertTrue(Host.waitFor(() -> text(e, R.id.app_version_tv).length() > 0));
        return e;
    }

    /** After 1.5 s the splash has opened the next screen and finished. */
    private static String next(Activity e) throws Exception {
        // 1600 ms of looper time is a margin past the 1.5 s delay; pass() advances it in 32 steps
        // of 50 ms.
        Host.pass(1600);
        assertTrue(e.isFinishing());
        return shadowOf(e).getNextStartedActivity().getComponent().getClassName();
    }

    /** Launches with a newer version on the backend; returns the update dialog's button. */
    private View offer(int button) throws Exception {
        Backend.setVersionNo("1.0.1");
        a = launch();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("有新版本啦,您是否更新?", ((TextView) d.findViewById(R.id.content)).getText().toString());
        return d.findViewById(button);
    }

    /**
     * Registers the external storage directory with the given block count as total, free and
     * available. The tests show that 100 blocks are enough for the 64 KiB download and 1 block is
     * not.
     */
    private static void storage(int blocks) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
    }

    @Test
    public void sameVersionOpensGuideOnFirstLaunchElseLogin() throws Exception {
        EntryActivity e = launch();
        assertEquals("Version 1.0.0", text(e, R.id.app_version_tv));
        // At 1.3 s nothing has started yet, so the handoff happens only after the splash delay.
        Host.pass(1300);
        assertNull(shadowOf(e).getNextStartedActivity());
        assertEquals(BootstrapActivity.class.getName(), next(e));
        // commit() writes synchronously, so the second launch already sees the flag cleared.
        prefs().edit().putBoolean("is_first_entry", false).commit();
        assertEquals(LOGIN, next(launch()));
    }

    @Test
    public void newerVersionDownloadsIntoInstaller() throws Exception {
        storage(100);
        offer(R.id.btn_ok).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.download_layout).getVisibility());
        assertTrue(Host.waitFor(a::isFinishing));
        // A progress of 100 and a file of 64 * 1024 bytes show that the whole download was written
        // before the installer intent was sent.
        assertEquals(100, ((ProgressBar) a.findViewById(R.id.download_bar)).getProgress());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("application/vnd.android.package-archive", i.getType());
        File apk = new File(i.getData().getPath());
        assertEquals(64 * 1024, apk.length());
        assertTrue(apk.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
    }

    @Test
    public void noConnectionShowsWarningAndStays() throws Exception {
        // Removing the active network makes the splash screen show its connection warning and
        // start nothing.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EntryActivity e = Robolectric.buildActivity(EntryActivity.class).setup().get();
        Host.pass(2000);
        assertEquals("数据连接异常,请检查网络设置后重试", text(e, R.id.warning_tv));
        assertNull(shadowOf(e).getNextStartedActivity());
    }

    @Test
    public void olderVersionOrDeclinedUpdateOrFailedDownloadGoOn() throws Exception {
        prefs().edit().putBoolean("is_first_entry", false).commit();
        Backend.setVersionNo("0.9.10");
        EntryActivity e = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LOGIN, next(e));
        // offer() relaunches with a newer Backend version; Cancel must still lead to login.
        offer(R.id.btn_cancel).performClick();
        assertEquals(LOGIN, next(a));
        failsWith(() -> ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED), "SD卡不可用");
        failsWith(() -> storage(1), "SD卡空间不足");
        // Stopping Backend after the dialog is up makes the download request fail while storage is
        // fine.
        failsWith(() -> { storage(100); Backend.stop(); }, "下载失败");
    }

    /**
     * Each run offers the update and applies setup only after the dialog is up, so the version
     * check itself still succeeds. It then accepts and waits for the given toast before checking
     * that login follows.
     */
    private void failsWith(Runnable setup, String toast) throws Exception {
        View ok = offer(R.id.btn_ok);
        setup.run();
        ok.performClick();
        assertTrue(Host.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(LOGIN, next(a));
    }
}
