/* Stand-in for the AppLovin SDK: the configuration handed over once set-up is done. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
