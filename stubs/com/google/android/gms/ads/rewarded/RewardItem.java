/* Stand-in for AdMob (Google Mobile Ads): the reward that a rewarded ad grants. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
