/* Stand-in for the AdColony SDK: the options of the app, kept as given. */
package com.adcolony.sdk;

public class AdColonyAppOptions {
    private String userId;
    private boolean keepScreenOn = false;

    public AdColonyAppOptions setUserID(String userId) {
        this.userId = userId;
        return this;
    }

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        return this;
    }
}
