/*
 * Runs the forced-upgrade check against the loopback UpgradeServer set up by AppTest and checks
 * the AlertDialog built from the served JSON. The tests cover its texts and buttons, the
 * ACTION_VIEW intent on the positive button, the ptid and uuid exchanged with the server, and the
 * configs that show no dialog. Answers arrive asynchronously, so the tests poll with idleUntil
 * instead of idling once.
 */
package com.zx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class ForceUpgradeTest extends AppTest {
    private AlertDialog awaitDialog() throws InterruptedException {
        // Fails with 'timed out' if no dialog appears within idleUntil's ten seconds.
        idleUntil(() -> dialog() != null);
        return dialog();
    }

    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idles after the click so work posted by the button handler runs before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialogFromServerConfigOpensUrlAndReportsBack() throws Exception {
        // The path is relative, so this test must run from the project root.
        start(Files.readString(Paths.get("stubs/upgradeserver/upgrade.json")));
        AlertDialog dialog = awaitDialog();
        assertEquals("New version", shadowOf(dialog).getTitle().toString());
        assertEquals("A new version of the game is out. Please update.", shadowOf(dialog).getMessage().toString());
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Captured before the click, since the stored ptid is cleared afterwards.
        String uuid = ForceUpgradeHandler.getUUID();
        String ptid = ForceUpgradeHandler.ptid;
        assertNotEquals("", uuid);

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/download", intent.getDataString());
        assertFalse(ForceUpgradeHandler.processing);
        // Waits until the server has recorded the report for this ptid.
        idleUntil(() -> server.isDone(ptid));
        // The ptaskl answer has no ptid, which clears the stored one.
        idleUntil(() -> ForceUpgradeHandler.ptid == null);

        // The next check sends the stored uuid, and the server echoes it.
        ForceUpgrade.onResume();
        dialog = awaitDialog();
        idleUntil(() -> ForceUpgradeHandler.ptid != null);
        assertEquals(uuid, ForceUpgradeHandler.getUUID());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ForceUpgradeHandler.processing);
    }

    @Test
    public void checkShowsNothingWhenDisabledWithoutUrlOrWithoutServer() throws Exception {
        // Three cases share one final check: enable 0, then enable 1 with an empty url, then no
        // server at all; each waits until processing ends.
        start("{\"enable\": 0, \"url\": \"https://example.com\", \"title\": \"t\", \"control\": {\"1\": \"OK\"}}");
        idleUntil(() -> !ForceUpgradeHandler.processing);
        // The server is expected to read this file again for the next check.
        Files.writeString(upgradeConfig, "{\"enable\": 1, \"url\": \"\", \"title\": \"t\", \"control\": {\"1\": \"OK\"}}");
        ForceUpgrade.onResume();
        idleUntil(() -> !ForceUpgradeHandler.processing);
        server.stop();
        ForceUpgrade.onResume();
        idleUntil(() -> !ForceUpgradeHandler.processing);
        assertNull(dialog());
    }

    @Test
    public void nullUserAndPtidOrMissingLabelsStillShowAForcedDialog() throws Exception {
        // No enable key, null user and ptid, and a label only under key 2, which is empty.
        start("{\"user\": null, \"ptid\": null, \"url\": \"https://example.com\", \"title\": \"t\", \"control\": {\"2\": \"\"}}");
        AlertDialog dialog = awaitDialog();
        assertNull(ForceUpgradeHandler.ptid);
        // An empty or missing label hides its button, so neither button is visible.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Back does not dismiss it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertTrue(ForceUpgradeHandler.processing);
    }
}
