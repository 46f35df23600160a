package com.zx.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import upgradeserver.UpgradeServer;

/**
 * Starts the app under Robolectric as its host would, with the upgrade check going to a loopback
 * UpgradeServer, and prints what reached the game, Umeng and the screen. Not a test: run it with
 * mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // A device always has an ANDROID_ID; Robolectric leaves it unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "launcher-device");
        UpgradeServer server = new UpgradeServer(Paths.get("stubs/upgradeserver/upgrade.json"));
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        ForceUpgrade.customUrl(controller.get(), server.url());
        controller.start().resume();
        AppTest.idleUntil(() -> !ForceUpgradeHandler.processing || ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            System.out.println("screen: dialog \"" + org.robolectric.Shadows.shadowOf(dialog).getTitle() + "\": "
                    + org.robolectric.Shadows.shadowOf(dialog).getMessage()
                    + " [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                    + "] [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        }
        server.stop();
    }
}
