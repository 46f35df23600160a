/*
 * Contract for ad adapters: availability, showing with a callback, lifecycle hooks.
 */
package com.zx.sdk;

interface AdsAdapter {
    boolean hasAd();
    void show(AdsShowCallback callback);
    void onResume();
    void onPause();
    void onDestroy();
}
