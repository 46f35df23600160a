/*
 * AdColony adapter. The constructor configures the SDK and immediately requests an interstitial,
 * which is kept in reward while it is valid. show stores the caller's callback in handler and
 * installs a reward listener that reports 0 or 1. onClosed and onResume can also complete the
 * pending callback. Each path clears handler afterwards, so whichever runs first answers the
 * request and the others find it null. A request that is not filled is retried after 10 s, and an
 * expiring ad triggers a fresh request.
 */
package com.zx.sdk;

import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;

class AdColonyAd extends AdBase {
    private final String TAG = "AdColonyAd";

    private AdColonyInterstitial reward = null;
    /**
     * Callback of the show in progress. It is null when no show is pending.
     */
    AdsShowCallback handler = null;
    private AdColonyAdOptions adOptions;

    public AdColonyAd(AppActivity _activity) {
        this.activity = _activity;
        statKey = "AdColony";

        // OPTIONAL - Configure our AdColony app options for passing user data to the SDK
        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setUserID("unique_user_id")
                .setKeepScreenOn(true);
        // Configure AdColony
        AdColony.configure(activity, appOptions, AdsInfo.AdColony.APP_ID, AdsInfo.AdColony.ZONE_ID);

        adOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(true)
                .enableResultsDialog(true);

        // This listener only logs. show replaces it with one that completes the callback.
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward adColonyReward) {
                Log.e(TAG, "onReward");
            }
        });

        loadAd();
    }

    @Override
    public boolean hasAd()  {
        // A filled ad counts only while it has not expired.
        return reward != null && !reward.isExpired();
    }

    @Override
    protected void loadAd() {
        // Skips the request while a valid ad is held, so repeated onResume calls do not issue new
        // requests.
        if (reward != null && !reward.isExpired()) {
            return;
        }
        statRequest();
        AdColony.requestInterstitial(AdsInfo.AdColony.ZONE_ID, new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                // adColonyInterstitial保存广告信息
                reward = adColonyInterstitial;
                Ad.hasRewardVideoAd();
                // Also raises Ad's shared ad-available flag.
                statRequestSucc();
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Log.e(TAG, "onRequestNotFilled: " + zone.getZoneID());
                statRequestFail();
                // No fill leads to another request 10 s later.
                reloadLater();
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                Ad.pauseAllSound();
                statShow_suc();
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                // Requests a replacement when the held ad is about to expire.
                loadAd();
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                // Closing reports success (0) unless the reward listener already completed and
                // cleared the callback.
                if (handler != null) {
                    handler.complete(0);
                }
                handler = null;
            }
        }, adOptions);
    }

    @Override
    public void show(AdsShowCallback _handler) {
        statShow();
        if (!hasAd()) {
            // Code 1 makes Ad try the next adapter.
            _handler.complete(1);
            statShow_fail();
            return;
        }
        this.handler = _handler;

        // Inside this lambda, reward is the AdColonyReward parameter, not the field. An
        // unsuccessful reward reports 1, which makes Ad fall back to the next adapter.
        AdColony.setRewardListener( reward -> {
            Ad.resumeAllSound();
            Log.e(TAG, "onReward");
            if (this.handler != null) {
                if (reward.success()) {
                    this.handler.complete(0);
                } else {
                    statShow_fail();
                    this.handler.complete(1);
                }
            }
            this.handler = null;
        });
        // Here this.reward is the held interstitial.
        this.reward.show();
    }

    @Override
    public void onResume() {
        // A callback still pending when the activity resumes is failed with 1, which lets Ad fall
        // back to the next adapter. A new ad is then requested.
        if (handler != null) {
            handler.complete(1);
        }
        handler = null;
        loadAd();
    }
}
