/*
 * AppLovin adapter. The constructor gets the SDK and, in debug builds, turns on verbose logging
 * and registers a test device id. It then initializes the SDK and loads the first ad once
 * initialization finishes. loadAd does nothing before that point. A received ad is held in reward,
 * and a failed load is retried after 10 s. show plays the held ad in a new interstitial dialog. It
 * reports 0 when the ad is hidden and 1 when the dialog fails to load it. onResume requests
 * another ad.
 */
package com.zx.sdk;

import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.Arrays;

class AppLovinAd extends AdBase {
    private final String TAG = "AppLovinAd";

    private com.applovin.sdk.AppLovinAd reward = null;
    /**
     * Set only by the initialization callback, and checked by loadAd.
     */
    private boolean hasInitialize = false;

    public AppLovinAd(AppActivity activity) {
        this.activity = activity;
        statKey = "AppLovin";
        AppLovinSdk applovinSDK = AppLovinSdk.getInstance(activity);
        if (Native.isDebug()) {
            AppLovinSdkSettings sdkSetting = applovinSDK.getSettings();
            sdkSetting.setVerboseLogging( true );
            sdkSetting.setTestDeviceAdvertisingIds(Arrays.asList("00000000-0000-0000-0000-000000000000"));
        }
        AppLovinSdk.initializeSdk(activity, configuration -> {
            // AppLovin SDK is initialized, start loading ads
            hasInitialize = true;
            loadAd();
        });
    }

    @Override
    protected void loadAd() {
        // Calls made before initialization, such as from an early onResume, are dropped. The
        // initialization callback makes the first real load.
        if (!hasInitialize) {
            return;
        }
        statRequest();
        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
        sdk.getAdService().loadNextAdForZoneId(AdsInfo.AppLovin.ZONE_ID, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(com.applovin.sdk.AppLovinAd ad) {
                // Replaces any ad already held. Nothing in this class sets reward back to null, so
                // once an ad has arrived, hasAd stays true.
                reward = ad;
                Ad.hasRewardVideoAd();
                statRequestSucc();
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Log.e(TAG, "failedToReceiveAd: " + errorCode );
                statRequestFail();
                reloadLater();
            }
        });
    }

    @Override
    public boolean hasAd() {
        return reward != null;
    }

    @Override
    public void show(AdsShowCallback handler) {
        statShow();
        if (!hasAd()) {
            // A null callback is accepted here and simply skipped.
            if (handler != null) {
                handler.complete(1);
            }
            statShow_fail();
            return;
        }

        // A new dialog, with its own listeners, is built for each show.
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
        // Both playback hooks are empty, so the reported result does not depend on how much of the
        // video was watched.
        interstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(com.applovin.sdk.AppLovinAd ad) {

            }

            @Override
            public void videoPlaybackEnded(com.applovin.sdk.AppLovinAd ad, double percentViewed, boolean fullyWatched) {

            }
        });
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(com.applovin.sdk.AppLovinAd ad) {
                Ad.pauseAllSound();
                statShow_suc();
            }

            // Hiding the ad counts as success (0), which Ad reports to the script.
            @Override
            public void adHidden(com.applovin.sdk.AppLovinAd ad) {
                Ad.resumeAllSound();
                if (handler != null) {
                    handler.complete(0);
                }
            }
        });
        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(com.applovin.sdk.AppLovinAd ad) {

            }

            // Code 1 makes Ad try the next adapter.
            @Override
            public void failedToReceiveAd(int errorCode) {
                if (handler != null) {
                    handler.complete(1);
                }
                statShow_fail();
            }
        });

        // Plays the ad held from the last successful load.
        interstitialAd.showAndRender(reward);
    }

    @Override
    public void onResume() {
        // Each resume issues a new load once the SDK is initialized.
        loadAd();
    }
}
