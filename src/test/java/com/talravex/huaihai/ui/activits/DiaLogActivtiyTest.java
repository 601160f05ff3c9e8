/*
 * Checks the app update flow against the server's release. The installed version code is set per
 * test: with an older install the update dialog is offered and downloads the package, and then the
 * button starts the package installer. Below the minimum the update is forced and cancelling sends
 * the user home. A dismissed optional update is not offered again. An up-to-date install is told
 * so on the settings screen.
 */
package com.talravex.huaihai.ui.activits;

import android.app.Activity;
import android.content.Intent;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.http.PublicHttp;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.LoginActivity;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.main.page_min.set.SetActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.manage.VersionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check against the server's release (version 3, usable from 2): an older install is
 * offered the update and downloads it from the server; below the minimum it is forced; the same
 * version is told it is up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaLogActivtiyTest {

    /**
     * The version manager is a singleton; resetting it keeps one test's dismissed or shown prompt
     * from hiding the dialog in the next.
     */
    @Before
    public void noPromptShownYet() {
        VersionManager.getInstance().reset();
    }

    @After
    public void closeWindowsLeftOpen() throws Exception {
        closeWindows();
    }

    /** The version code of the app as installed on the device. */
    private static void installed(long versionCode) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).setLongVersionCode(versionCode);
    }

    /**
     * With a token already set, the start screen goes on to the main screen; the assertion makes
     * sure no other screen came in between.
     */
    private static Activity mainScreen() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity main = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        assertTrue(main instanceof MainActivity);
        return main;
    }

    @Test
    public void olderInstallIsOfferedTheUpdateAndDownloadsIt() throws Exception {
        installed(2);
        Activity dialog = awaitNext(mainScreen());
        assertTrue(dialog instanceof DiaLogActivtiy);
        assertEquals("优化下单流程，修复已知问题", text(dialog, R.id.update_content));
        assertEquals("立即更新", text(dialog, R.id.btn_update));
        click(dialog, R.id.btn_update);
        // The button's label changes only once the download has finished, so the file comparison
        // after it sees the complete package.
        await(() -> "立即安装".equals(text(dialog, R.id.btn_update)));
        byte[] served;
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("https://pc.mall.example/download/huaihai-1.3.apk").build()).execute()) {
            served = r.body().bytes();
        }
        // The package must land under the app's external "down" directory and match the served
        // bytes exactly.
        File apk = new File(dialog.getExternalFilesDir("down"), "huaihai-1.3.apk");
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));

        click(dialog, R.id.btn_update);
        // The second press starts a VIEW intent with the package-archive type pointing at the
        // downloaded file.
        Intent install = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void optionalUpdateDismissedIsNotOfferedAgainAtLogin() throws Exception {
        installed(2);
        Activity dialog = awaitNext(Robolectric.buildActivity(LoginActivity.class).setup().get());
        assertTrue(dialog instanceof DiaLogActivtiy);
        click(dialog, R.id.btn_exit);
        assertTrue(dialog.isFinishing());
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits in real time and then runs the looper so a delayed check has had its chance;
        // without this, no dialog could simply mean a slow one.
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void belowTheMinimumTheUpdateIsForcedAndCancelLeavesTheApp() throws Exception {
        // Install 1 is below the minimum, so the dialog is forced. Its cancel finishes and starts
        // the home screen, leaving the app.
        installed(1);
        Activity dialog = awaitNext(Robolectric.buildActivity(LoginActivity.class).setup().get());
        assertTrue(dialog instanceof DiaLogActivtiy);
        assertTrue(VersionManager.getInstance().getAppVersion().forced);
        click(dialog, R.id.btn_exit);
        assertTrue(dialog.isFinishing());
        assertTrue(shadowOf(dialog).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void sameVersionIsUpToDate() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        // The listener is cleared before the user data is refreshed, and the test waits until user
        // info is present before opening settings.
        PublicHttp.getInstance().setOnViewChangeListener(null);
        PublicHttp.getInstance().getUpUser();
        await(() -> UserTool.getUser().user_info != null);
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        await(() -> "已是最新版本".equals(text(set, R.id.set_bbh_right)));
        // Opened with nothing to offer, the dialog screen finishes straight away.
        assertTrue(Robolectric.buildActivity(DiaLogActivtiy.class).setup().get().isFinishing());
    }
}
