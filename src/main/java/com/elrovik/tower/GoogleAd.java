/*
 * Wraps Google Mobile Ads rewarded video as an adapter, with AdColony and AppLovin set up
 * alongside for mediation. The constructor initializes the SDKs and starts the first load, and
 * each loadAd builds a new RewardedAd. show reports 0 only if a reward was earned before the ad
 * closed, then loads the next ad.
 */
package com.elrovik.tower;

import android.os.Bundle;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;

import org.cocos2dx.javascript.AppActivity;

class GoogleAd extends AdBase {
    private final String TAG = "GoogleAd";
    private RewardedAd rewardedAd = null;
    private AppActivity activity = null;
    public GoogleAd(AppActivity activity) {
        this.activity = activity;
        statKey = "google_admob";

        // Initialization completion is only logged; loadAd below runs without waiting for it.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(TAG, "onInitializationComplete: "+initializationStatus);
            }
        });


        // Turns on AdColony's pre- and post-ad popups for ads served through the mediation
        // adapter, using the extras bundle built in loadAd.
        AdColonyBundleBuilder.setShowPrePopup(true);
        AdColonyBundleBuilder.setShowPostPopup(true);
        AdColony.configure(activity, AdsInfo.AdColony.APP_ID, AdsInfo.AdColony.ZONE_ID);
        // Sets the AppLovin consent and age-restricted flags before its SDK starts.
        AppLovinPrivacySettings.setHasUserConsent( true, activity );
        AppLovinPrivacySettings.setIsAgeRestrictedUser( true, activity );
        AppLovinSdk.initializeSdk( activity );
        loadAd();
    }

    @Override
    protected void loadAd() {
        statRequest();
        // Replacing the field drops any ad already loaded, so hasAd reports false until this
        // request loads.
        rewardedAd = new RewardedAd(activity,
                AdsInfo.Google.AdUnitId);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                Ad.hasRewardVideoAd();
                statRequestSucc();
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                statRequestFail();
                // Known codes 0 to 3 are logged by name; any other value, such as 7, falls to the
                // last branch.
                if(errorCode == 0) {
                    //未知信息
                    Log.d(TAG, "onRewardedAdFailedToLoad: ERROR_CODE_INTERNAL_ERROR");
                } else if(errorCode == 1) {
                    //广告回应无效
                    Log.d(TAG, "onRewardedAdFailedToLoad: ERROR_CODE_INVALID_REQUEST");
                } else if(errorCode == 2) {
                    //网络连接问题
                    Log.d(TAG, "onRewardedAdFailedToLoad: ERROR_CODE_NETWORK_ERROR");
                } else if(errorCode == 3) {
                    //广告素材不可用
                    Log.d(TAG, "onRewardedAdFailedToLoad: ERROR_CODE_NO_FILL");
                } else {
                    Log.d(TAG, "onRewardedAdFailedToLoad: other!!!");
                }
            }
        };

        // The AdColony extras carry the popup settings chosen in the constructor.
        Bundle extras = AdColonyBundleBuilder.build();
        // Request an ad
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle( AdColonyAdapter.class, extras )
                .addTestDevice("YOUR_TEST_DEVICE_ID") // Remove this line for production

                .build();

        rewardedAd.loadAd(request, adLoadCallback);
    }

    @Override
    public boolean hasAd() {
        // isLoaded turns true once the current RewardedAd finishes loading.
        return rewardedAd!=null && rewardedAd.isLoaded();
    }

    @Override
    public void show( AdsShowCallback handler)
    {
        statShow();
        if(!hasAd()) {
            // This is the same immediate failure as in the other adapters: the caller gets 1 and
            // no SDK call is made.
            if(handler!=null) handler.complete(1);
            statShow_fail();
            return;
        }
        RewardedAdCallback adCallback = new RewardedAdCallback() {
            // Set by onUserEarnedReward and read on close; it lives in this callback, so each show
            // starts at false.
            private boolean earned = false;
            @Override
            public void onRewardedAdOpened() {
                // Ad opened.
                Ad.pauseAllSound();
                statShow_suc();
            }
            @Override
            public void onRewardedAdClosed() {
                // Ad closed.
                Ad.resumeAllSound();
                // Closing without an earned reward yields 1, otherwise 0; either way a new ad is
                // requested.
                if(handler!=null){
                    if(earned){
                        handler.complete(0);
                    }else{
                        handler.complete(1);
                    }
                }
                loadAd();
            }
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // User earned reward.
                earned = true;
            }
            @Override
            public void onRewardedAdFailedToShow(int errorCode) {
                Ad.resumeAllSound();
                // Unlike the other failure paths, this passes the SDK's error code through rather
                // than 1.
                if(handler!=null) handler.complete(errorCode);
                loadAd();
                statShow_fail();
            }
        };
        // The callback created above belongs to this show only; the activity hosts the full-screen
        // ad.
        rewardedAd.show(activity, adCallback);
    }


}
