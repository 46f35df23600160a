/*
 * Stand-in for the AdColony SDK: configure names the app and its zones; a request for a
 * configured zone fills, any other is not filled, both answered on the main looper.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
    private static final Set<String> zoneIds = new HashSet<>();
    static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        return configure(activity, new AdColonyAppOptions(), appId, zoneIds);
    }

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        AdColony.zoneIds.clear();
        AdColony.zoneIds.addAll(Arrays.asList(zoneIds));
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        boolean configured = zoneIds.contains(zoneId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (configured) {
                listener.onRequestFilled(new AdColonyInterstitial(listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
        return configured;
    }
}
