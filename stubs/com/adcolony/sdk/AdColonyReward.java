/* Stand-in for the AdColony SDK: the reward of a shown ad and whether it was earned. */
package com.adcolony.sdk;

public class AdColonyReward {
    private final boolean success;

    AdColonyReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
