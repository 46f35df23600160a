/*
 * Shows a server-driven update prompt. customUrl stores the activity and an optional host URL on
 * ForceUpgradeHandler. onResume asks the handler to fetch a JSON config, then builds a dialog from
 * its title, description, url and button labels. The positive button opens the url with
 * ACTION_VIEW and, when the crash field is non-zero, exits the process once pullDataSS calls back.
 * Both buttons clear the handler's processing flag. customUrl must run before onResume, because
 * the dialog is built on ForceUpgradeHandler.activity. onPause and onDestroy do nothing.
 */
package com.zx.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ForceUpgrade {

    public static void customUrl(Activity activity, String hostUrl) {
        ForceUpgradeHandler.hostUrl = hostUrl;
        ForceUpgradeHandler.activity = activity;
    }

    public static void customUrl(Activity activity) {
        // Uses a null host URL.
        customUrl(activity, null);
    }

    public static void onResume() {
        ForceUpgradeHandler.fetchConfig(new ForceUpgradeCallback() {
            @Override
            public void callback(JsonObject data) {
                // Only an absent key gets the default value. An explicit JSON null comes back as
                // JsonNull, whose getAs methods throw.
                JsonElement crashElement = data.get("crash");
                // Any non-zero integer means crash, so 1 or -1 give true while 0 or an absent key
                // give false.
                final Boolean crash = crashElement != null ? crashElement.getAsInt() != 0 : false;
                JsonElement titleElement = data.get("title");
                final String title = titleElement != null ? titleElement.getAsString() : "";
                JsonElement descriptionElement = data.get("description");
                final String description = descriptionElement != null ? descriptionElement.getAsString() : "";
                JsonElement urlElement = data.get("url");
                final String url = urlElement != null ? urlElement.getAsString() : "";
                JsonElement controlElement = data.get("control");
                // Button labels are keyed "1" for the positive button and "2" for the negative
                // one.
                JsonObject control = controlElement != null ? controlElement.getAsJsonObject() : null;
                String _okTitle = null;
                String _cancelTitle = null;
                if (control != null) {
                    JsonElement okTitleElement = control.get("1");
                    _okTitle = okTitleElement != null ? okTitleElement.getAsString() : null;
                    JsonElement cancelTitleElement = control.get("2");
                    _cancelTitle = cancelTitleElement != null ? cancelTitleElement.getAsString() : null;
                }
                // Copied into final locals so the anonymous classes below can capture them.
                final String okTitle = _okTitle;
                final String cancelTitle = _cancelTitle;
                // runOnUiThread posts the dialog work to the UI thread, or runs it at once if
                // called from there.
                ForceUpgradeHandler.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(ForceUpgradeHandler.activity);
                        dialog.setTitle(title);
                        dialog.setMessage(description);
                        // Back and taps outside don't dismiss it; only its buttons do.
                        dialog.setCancelable(false);
                        // A null or empty label leaves that button out. With neither label set,
                        // the dialog has no buttons and, being non-cancelable, stays on screen.
                        if (okTitle != null && okTitle.length() > 0) {
                            dialog.setPositiveButton(okTitle, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    Uri content_url = Uri.parse(url);
                                    intent.setData(content_url);
                                    ForceUpgradeHandler.activity.startActivity(intent);
                                    // With crash set, System.exit runs only inside the pullDataSS
                                    // callback. Otherwise pullDataSS is called with no callback.
                                    if (crash) {
                                        ForceUpgradeHandler.pullDataSS(new ForceUpgradeCallback() {
                                            @Override
                                            public void callback(JsonObject data) {
                                                System.exit(0);
                                            }
                                        });
                                    } else {
                                        ForceUpgradeHandler.pullDataSS(null);
                                    }
                                    // The flag is cleared right after pullDataSS is called,
                                    // without waiting for its callback.
                                    ForceUpgradeHandler.processing = false;
                                }
                            });
                        }
                        if (cancelTitle != null && cancelTitle.length() > 0) {
                            dialog.setNegativeButton(cancelTitle, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ForceUpgradeHandler.processing = false;
                                }
                            });
                        }
                        dialog.create().show();
                    }
                });
            }
        });

    }

    public static void onPause() {

    }

    public static void onDestroy() {

    }

    /**
     * Protected so that plain callers cannot create instances. Any instance that is created resets
     * the handler's processing flag.
     */
    protected ForceUpgrade() {
        ForceUpgradeHandler.processing = false;
    }
}
