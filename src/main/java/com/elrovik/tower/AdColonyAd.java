/*
 * Wraps the AdColony SDK as a rewarded-ad adapter. The constructor configures the SDK and starts a
 * request, loadAd keeps one interstitial in reward, and show hands that interstitial the caller's
 * callback. The result reaches that callback at most once, from whichever of onReward, onClosed or
 * onResume runs first while handler is still set, because each of them clears handler after
 * reporting.
 */
package com.elrovik.tower;

import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;

import org.cocos2dx.javascript.AppActivity;

class AdColonyAd extends AdBase {
    private final String TAG = "AdColonyAd";
    /**
     * The loaded interstitial, kept until a new fill replaces it; hasAd and loadAd treat it as
     * absent once isExpired reports true.
     */
    private AdColonyInterstitial reward = null;
    private AppActivity activity;
    private AdColonyAdOptions adOptions;

    /**
     * Callback of the show in progress, null when no result is pending.
     */
    AdsShowCallback handler = null;
    public AdColonyAd(AppActivity activity) {
        this.activity = activity;
        statKey = "adcolony";

        AdColony.configure(activity, new AdColonyAppOptions()
                .setUserID("unique_user_id")
                .setKeepScreenOn(true), AdsInfo.AdColony.APP_ID, AdsInfo.AdColony.ZONE_ID);

        AdColonyUserMetadata metadata = new AdColonyUserMetadata()
                .setUserAge(26)
                .setUserEducation(AdColonyUserMetadata.USER_EDUCATION_BACHELORS_DEGREE)
                .setUserGender(AdColonyUserMetadata.USER_MALE);

        adOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(true)
                .enableResultsDialog(true)
                .setUserMetadata(metadata);

        // This first listener only logs; show installs a replacement that reports the result.
        AdColony.setRewardListener(
                new AdColonyRewardListener() {
                    @Override
                    public void onReward(AdColonyReward reward) {
                        Log.e(TAG, "onReward");
                    }
                });

        loadAd();
    }



    @Override
    protected void loadAd() {
        //if not has ad -> request
        if(this.reward == null || this.reward.isExpired()) {
            statRequest();
            AdColony.requestInterstitial(AdsInfo.AdColony.ZONE_ID, new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                    Log.d(TAG, "onRequestFilled: "+adColonyInterstitial.getZoneID());
                    reward = adColonyInterstitial;
                    Ad.hasRewardVideoAd();
                    statRequestSucc();
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    Log.d(TAG, "onRequestNotFilled: "+zone.getZoneID());
                    statRequestFail();
                }


                @Override
                public void onOpened(AdColonyInterstitial adColonyInterstitial) {
                    Ad.pauseAllSound();
                    statShow_suc();
                }

                @Override
                public void onExpiring(AdColonyInterstitial adColonyInterstitial) {

                    // Asks for a fresh interstitial when the SDK warns this one is expiring;
                    // loadAd skips the request unless reward is null or already expired.
                    loadAd();
                }

                @Override
                public void onClosed(AdColonyInterstitial adColonyInterstitial) {
                    // Reports 0 when the ad closes; clearing handler keeps onReward or onResume
                    // from reporting a second time.
                    if(handler != null) handler.complete(0);
                    handler = null;
                }

            }, adOptions);
        }
    }
    @Override
    public boolean hasAd() {
        return this.reward != null && !this.reward.isExpired();
    }

    @Override
    public void show(AdsShowCallback handler) {
        statShow();
        if(!hasAd()) {
            // With nothing loaded, the caller gets 1 at once and no listener is changed.
            handler.complete(1);
            statShow_fail();
            return;
        }
        this.handler = handler;

        // Replaces the global reward listener so this show's reward maps to 0 on success and 1
        // otherwise.
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward adColonyReward) {
                Ad.resumeAllSound();
                Log.e(TAG, "onReward");
                if(AdColonyAd.this.handler != null) {
                    if(adColonyReward.success()) AdColonyAd.this.handler.complete(0);
                    else {
                        statShow_fail();
                        AdColonyAd.this.handler.complete(1);
                    }
                }
                AdColonyAd.this.handler = null;
            }
        });

        reward.show();
    }


    @Override
    public void onResume() {

        // A result still pending when the activity resumes is reported as 1, then a new request
        // starts if needed.
        if(handler != null) handler.complete(1);
        handler = null;
        loadAd();
    }
}
