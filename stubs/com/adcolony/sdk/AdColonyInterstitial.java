/*
 * Stand-in for the AdColony SDK: an ad shows once, at once and in order: opened, reward (to the
 * reward listener), closed; once shown it is expired.
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean expired = false;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean show() {
        if (expired) {
            return false;
        }
        expired = true;
        listener.onOpened(this);
        if (AdColony.rewardListener != null) {
            AdColony.rewardListener.onReward(new AdColonyReward(true));
        }
        listener.onClosed(this);
        return true;
    }
}
