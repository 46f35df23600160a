/*
 * Manages a single rewarded video ad: the constructor starts the mobile ads SDK and its mediation
 * partners, then loadAd requests an ad that is held until show presents it. show answers through
 * AdsShowCallback with 1 when nothing is loaded, the SDK error code when presenting fails, 0 when
 * the ad is dismissed after a reward and -99999 when it is dismissed without one. Each finished or
 * failed showing starts a new load, and the single rewardedAd field means at most one ad is held.
 * Game sound is paused while the ad is on screen and resumed when it ends.
 */
package com.zx.sdk;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;

import java.util.Arrays;

class GoogleAd extends AdBase {

    private final String TAG = "GoogleAd";
    private RewardedAd rewardedAd = null;
    /**
     * Set by the reward listener during a showing and read when the ad is dismissed.
     */
    protected boolean earned = false;
    /**
     * Callback of the showing in progress; cleared once it has been answered so it is never called
     * twice.
     */
    AdsShowCallback handler;

    public GoogleAd(AppActivity activity) {
        super();
        this.activity = activity;
        this.statKey = "Google";
        MobileAds.initialize(activity,
                initializationStatus -> {
                });
        // In debug builds, registers this device as a test device, using the upper-cased md5 of
        // its ANDROID_ID as the id.
        if (Native.isDebug()) {
            String adid = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            adid = md5(adid).toUpperCase();
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                    .setTestDeviceIds(Arrays.asList(adid))
                    .build();
            MobileAds.setRequestConfiguration(requestConfiguration);
        }
        AdColonyBundleBuilder.setShowPrePopup(true);
        AdColonyBundleBuilder.setShowPostPopup(true);
        AdColony.configure(activity,
                "ADCOLONY_APP_ID_PLACEHOLDER",
                "ADCOLONY_ZONE_ID_PLACEHOLDER");
        AppLovinPrivacySettings.setHasUserConsent(true, activity);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(true, activity);
        AppLovinSdk.initializeSdk(activity);
        // The first load starts as soon as the SDKs are configured.
        loadAd();
    }

    @Override
    protected void loadAd() {
        statRequest();
        if (rewardedAd != null) {
            // Detaches the old ad's callback so its events no longer reach this object once it is
            // replaced.
            rewardedAd.setFullScreenContentCallback(null);
        }
        rewardedAd = null;

        final FullScreenContentCallback endHandler = new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                int error = adError.getCode();
                Ad.resumeAllSound();
                if (handler != null) {
                    // Passes the SDK's error code through, then starts a new load before dropping
                    // the callback.
                    handler.complete(error);
                }
                loadAd();
                statShow_fail();
                handler = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Ad.pauseAllSound();
                statShow_suc();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Ad.resumeAllSound();
                if (handler != null) {
                    // 0 means the reward was granted before dismissal; -99999 means it was closed
                    // early.
                    if (earned) {
                        handler.complete(0);
                    } else {
                        handler.complete(-99999);
                    }
                }
                loadAd();
                handler = null;
            }
        };

        RewardedAdLoadCallback loadHandler = new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {

                Ad.hasRewardVideoAd();
                statRequestSucc();
                GoogleAd.this.rewardedAd = rewardedAd;
                GoogleAd.this.rewardedAd.setFullScreenContentCallback(endHandler);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                int code = loadAdError.getCode();

                statRequestFail();
                Log.e(TAG, code + " " + loadAdError.getMessage());
                // Internal, network and no-fill errors retry through reloadLater; an invalid
                // request and any other code are not retried, leaving hasAd false until loadAd is
                // called again.
                if (code == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                    // Something happened internally; for instance, an invalid response was received from the ad server.

                    reloadLater();
                } else if (code == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                    // The ad request was invalid; for instance, the ad unit ID was incorrect.

                } else if (code == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    // The ad request was unsuccessful due to network connectivity.

                    reloadLater();
                } else if (code == AdRequest.ERROR_CODE_NO_FILL) {
                    // The ad request was successful, but no ad was returned due to lack of ad inventory.

                    reloadLater();
                }
            }
        };

        Bundle extras = AdColonyBundleBuilder.build();
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdColonyAdapter.class, extras)
                .build();
        RewardedAd.load(activity, "ca-app-pub-0000000000000000/0000000000", request, loadHandler);
    }

    @Override
    public boolean hasAd() {
        return rewardedAd != null;
    }

    @Override
    public void show(AdsShowCallback handler) {
        // Clears any earlier callback first, so the no-ad path cannot leave a stale one behind.
        this.handler = null;

        statShow();

        if (!hasAd()) {
            if (handler != null) {
                // Code 1 tells the caller that no ad was loaded.
                handler.complete(1);
            }
            statShow_fail();
            return;
        }
        this.handler = handler;
        // The reward flag belongs to this showing only
        earned = false;

        // The listener only records the reward; the caller hears the result from endHandler when
        // the ad is dismissed.
        rewardedAd.show(activity, rewardItem -> {
            earned = true;
        });
    }
}
