package com.zx.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as its host would, with the upgrade check going to a loopback
 * UpgradeServer serving stubs/upgradeserver/upgrade.json, and prints what reached the game, Umeng
 * and the screen. Not a test: run it with mvn -q test -Dtest=Launcher
 */
public class Launcher extends AppTest {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        start(Files.readString(Paths.get("stubs/upgradeserver/upgrade.json")));
        idleUntil(() -> !ForceUpgradeHandler.processing || dialog() != null);
        AlertDialog dialog = dialog();
        if (dialog != null) {
            System.out.println("screen: dialog \"" + shadowOf(dialog).getTitle() + "\": " + shadowOf(dialog).getMessage()
                    + " [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                    + "] [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        }
    }
}
