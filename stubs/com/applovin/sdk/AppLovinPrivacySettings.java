/* Stand-in for the AppLovin SDK: the user's privacy flags, kept as given. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private static boolean hasUserConsent = false;
    private static boolean isAgeRestrictedUser = false;

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }

    public static void setIsAgeRestrictedUser(boolean restricted, Context context) {
        isAgeRestrictedUser = restricted;
    }
}
