/*
 * Groups the ad network identifiers as constants, one nested class per network. The adapters read
 * them when configuring the SDKs and requesting ads.
 */
package com.zx.sdk;

final public class AdsInfo {


    public static class Google {
        public static final String AdUnitId = "YOUR_ADMOB_AD_UNIT_ID";
    }

    public static class AdColony {
        public static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
        public static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    }

    public static class AppLovin {
        public static final String ZONE_ID = "YOUR_APPLOVIN_ZONE_ID";
    }
}
