/* Stand-in for AdMob (Google Mobile Ads): the state handed over once set-up is done. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
