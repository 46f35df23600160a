/* Stand-in for the AppLovin SDK: its settings, kept as given. */
package com.applovin.sdk;

import java.util.List;

public class AppLovinSdkSettings {
    private boolean verboseLogging = false;
    private List<String> testDeviceAdvertisingIds;

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    public void setTestDeviceAdvertisingIds(List<String> ids) {
        testDeviceAdvertisingIds = ids;
    }
}
