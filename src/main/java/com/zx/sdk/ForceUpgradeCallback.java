/*
 * Callback that receives a Gson object. ForceUpgrade passes one to ForceUpgradeHandler for fetch
 * and pull results.
 */
package com.zx.sdk;

import com.google.gson.JsonObject;

interface ForceUpgradeCallback {
    void callback(JsonObject data);
}
