/*
 * Holds the per-network identifiers as constants grouped in nested classes; the adapters read
 * Google.AdUnitId, the AdColony app and zone IDs, and the AppLovin zone ID from here.
 */
package com.elrovik.tower;

public final class AdsInfo {

    public static class Google{
        public static final String AdUnitId = "YOUR_ADMOB_AD_UNIT_ID";
    }
    public static class AdColony{
        /**
         * Used both by AdColonyAd and by GoogleAd's AdColony mediation setup.
         */
        public static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
        public static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    }
    public static class AppLovin{
        public static final String ZONE_ID = "YOUR_APPLOVIN_ZONE_ID";
    }
    public static class Facebook{
        public static final String PLACEMENT_ID = "YOUR_FACEBOOK_PLACEMENT_ID";
    }
    public static class IronSource{
        public static final String APPKEY = "YOUR_IRONSOURCE_APP_KEY";
        public static final String PLACEMENT_ID = "DefaultRewardedVideo";
    }
    public static class OpenAd{
        public static final String APPID = "YOUR_OPENAD_APP_ID";
        public static final String CODEID = "YOUR_OPENAD_CODE_ID";
    }
}
