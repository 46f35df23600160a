/*
 * Wraps the AppLovin SDK as a rewarded-ad adapter. The constructor starts asynchronous SDK
 * initialization, and loadAd does nothing until the init callback sets hasInitialize; after that
 * it fetches an ad for the zone into reward. show renders that ad in an interstitial dialog and
 * reports 0 when the dialog is hidden, or 1 if the ad cannot load. onResume asks for another ad
 * each time.
 */
package com.elrovik.tower;

import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import org.cocos2dx.javascript.AppActivity;

class AppLovinAd extends AdBase {
    private final String TAG = "AppLovinAd";
    private AppActivity activity = null;
    private com.applovin.sdk.AppLovinAd reward = null;
    /**
     * Written from the SDK init callback; until then loadAd returns early, so calls made earlier,
     * including from onResume, request nothing.
     */
    private boolean hasInitialize = false;

    public AppLovinAd(AppActivity activity) {
        this.activity = activity;
        statKey = "AppLovin";
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                hasInitialize = true;
                loadAd();
                // AppLovin SDK is initialized, start loading ads
            }
        });
    }

    @Override
    protected void loadAd() {
        if(!hasInitialize){
            return;
        }
        statRequest();
        //Create AdService
        AppLovinSdk.getInstance( this.activity ).getAdService().loadNextAdForZoneId( AdsInfo.AppLovin.ZONE_ID, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(com.applovin.sdk.AppLovinAd appLovinAd) {
                Log.d(TAG, "adReceived: "+ appLovinAd.getZoneId());
                // Each successful load overwrites reward; it is never cleared, so hasAd stays true
                // after the first fill.
                reward = appLovinAd;
                Ad.hasRewardVideoAd();
                statRequestSucc();
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Log.d(TAG, "failedToReceiveAd: "+errorCode);
                statRequestFail();
            }

        } );
    }

    @Override
    public boolean hasAd() {
        return reward != null;
    }



    @Override
    public void show( AdsShowCallback handler)
    {
        statShow();
        if(!hasAd()){
            // A null handler is allowed here and in every dialog callback below, which capture
            // this parameter.
            if(handler!=null) handler.complete(1);
            statShow_fail();
            return;
        }
        // A new dialog is built for each show, so its listeners report only to this call's
        // handler.
        AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this.activity ), this.activity );

        interstitialAdDialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(com.applovin.sdk.AppLovinAd appLovinAd) {

            }

            @Override
            public void videoPlaybackEnded(com.applovin.sdk.AppLovinAd appLovinAd, double v, boolean b) {

            }
        });

        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(com.applovin.sdk.AppLovinAd appLovinAd) {
                Ad.pauseAllSound();
                statShow_suc();
            }

            @Override
            public void adHidden(com.applovin.sdk.AppLovinAd appLovinAd) {
                Ad.resumeAllSound();
                // Hiding the dialog counts as completion, reported as 0, whether or not the video
                // finished.
                if(handler!=null) handler.complete(0);
            }
        });

        interstitialAdDialog.setAdLoadListener(new AppLovinAdLoadListener() {

            @Override
            public void adReceived(com.applovin.sdk.AppLovinAd appLovinAd) {

            }

            @Override
            public void failedToReceiveAd(int i) {
                // The dialog failing to load the ad reports 1 and records a failed show.
                if(handler!=null) handler.complete(1);
                statShow_fail();
            }
        });
        interstitialAdDialog.showAndRender(reward);
    }

    @Override
    public void onResume() {
        // Each resume requests a fresh ad once initialization is done.
        loadAd();
    }
}
