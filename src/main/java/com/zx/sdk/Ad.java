/*
 * Keeps a static list of ad adapters and shows a rewarded ad by trying them in list order. If one
 * adapter fails, it moves on to the next and reports the final outcome to the script side through
 * Native.js. config must fill the list and store the activity before show is called. checkHasAds
 * recomputes a shared flag after each outcome that ends a request. The pause, resume and destroy
 * lifecycle calls are passed to every adapter.
 */
package com.zx.sdk;

import java.util.ArrayList;

public class Ad extends Native {
    private final static String TAG = "Ad";
    /**
     * List order is the fallback order, as config adds the adapters.
     */
    static ArrayList<AdsAdapter> ads = new ArrayList<AdsAdapter>();
    /**
     * Position of the adapter now being tried. It is shared by every request and reset by show.
     */
    static int index = 0;
    public static boolean _hasRewardVideoAd = false;
    /**
     * Returns the cached flag without asking the adapters.
     */
    protected static boolean hasRewardVideoAd() {
        return _hasRewardVideoAd;
    }

    /**
     * Sets the flag to true as soon as any one adapter reports an ad, and to false if none does.
     */
    public static void checkHasAds() {
        boolean hasAd = false;
        for (AdsAdapter adsAdapter : ads) {
            if (adsAdapter.hasAd()) {
                hasAd = true;
                break;
            }
        }
        _hasRewardVideoAd = hasAd;
    }

    private static void handleShow(int order, String id) {
        // Requires index < ads.size(). With an empty list, get(0) throws
        // IndexOutOfBoundsException.
        AdsAdapter adapter = ads.get(index);
        adapter.show(new AdsShowCallback() {
            @Override
            public void complete(int code) {
                // Code 0 is success, and the adapter's string form goes back to the script as the
                // result.
                if (code == 0) {
                    Native.js(order, 0, adapter.toString());
                    checkHasAds();
                } else {
                    // Code -99999 counts as a user cancel and ends the request without trying
                    // other adapters.
                    if (code == -99999) {
                        Native.js(order, "user Cancel", null);
                        checkHasAds();
                    } else {
                        // Any other code falls through to the next adapter. With three adapters,
                        // failures at 0 and 1 lead to trying 2. A failure at 2 makes index 3,
                        // which reports "not Prepared".
                        index += 1;
                        if (index < ads.size()) {
                            handleShow(order, id);
                        } else {
                            Native.js(order, "not Prepared", null);
                            checkHasAds();
                        }
                    }
                }
            }
        });
    }

    public static void show(int order, String id) {
        // Resetting the index makes every request start again at the first adapter.
        index = 0;
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               handleShow(order, id);
            }
        });
    }

    public static void config(AppActivity activity) {
        _activity = activity;
        ads.add(new GoogleAd(activity));
        ads.add(new AppLovinAd(activity));
        ads.add(new AdColonyAd(activity));
    }

    public static void onResume() {
        for (AdsAdapter adsAdapter : ads) {
            adsAdapter.onResume();
        }
    }

    public static void onPause() {
        for (AdsAdapter adsAdapter : ads) {
            adsAdapter.onPause();
        }
    }

    public static void onDestroy() {
        for (AdsAdapter adsAdapter : ads) {
            adsAdapter.onDestroy();
        }
    }
}
