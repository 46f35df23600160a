package com.zx.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import upgradeserver.UpgradeServer;

/**
 * Starts the app as the host does, with the upgrade check pointed at a loopback UpgradeServer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected UpgradeServer server;
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;
    protected Path upgradeConfig;

    @Before
    public void resetStatics() {
        Ad.ads.clear();
        Ad._hasRewardVideoAd = false;
        ForceUpgradeHandler.processing = false;
        ForceUpgradeHandler.ptid = null;
        // A device always has an ANDROID_ID; Robolectric leaves it unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test-device");
    }

    @After
    public void stopServer() throws InterruptedException {
        if (server != null) {
            idleUntil(() -> !ForceUpgradeHandler.processing || dialog() != null);
            server.stop();
        }
    }

    /** Creates the activity, points its upgrade check at a server with this config, then starts and resumes it. */
    protected void start(String config) throws Exception {
        upgradeConfig = Files.createTempFile("upgrade", ".json");
        Files.writeString(upgradeConfig, config);
        server = new UpgradeServer(upgradeConfig);
        controller = Robolectric.buildActivity(AppActivity.class).create();
        activity = controller.get();
        ForceUpgrade.customUrl(activity, server.url());
        controller.start().resume();
    }

    /** Starts the app with the upgrade check disabled. Ad loads stay unanswered until the main looper idles. */
    protected void start() throws Exception {
        start("{\"enable\": 0}");
    }

    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    protected static String lastScript() {
        List<String> scripts = logs("Cocos2dxJavascriptJavaBridge");
        return scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);
    }
}
