/*
 * Starts the activity once and checks the logs to see that each SDK was set up once. It also
 * checks that Ad holds the adapters in the order Google, AppLovin, AdColony, and that each logged
 * a successful load after the looper idled. It then pauses and resumes through the controller to
 * check that lifecycle calls reach Umeng and the ad adapters.
 */
package com.zx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class AppActivityTest extends AppTest {
    @Test
    public void startSetsUpSdksAndLifecycleReachesThem() throws Exception {
        start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("collection enabled true"), logs("FirebaseCrashlytics"));
        assertEquals(List.of("init " + BuildConfig.UmengKey + " Umeng 1"), logs("UMConfigure"));
        assertEquals(List.of("initializeApp com.zx.sdk"), logs("FirebaseApp"));
        assertSame(activity, ForceUpgradeHandler.activity);
        assertEquals(3, Ad.ads.size());
        assertTrue(Ad.ads.get(0) instanceof GoogleAd);
        assertTrue(Ad.ads.get(1) instanceof AppLovinAd);
        assertTrue(Ad.ads.get(2) instanceof AdColonyAd);
        List<String> events = logs("MobclickAgent");
        for (String key : new String[]{"Google", "AppLovin", "AdColony"}) {
            assertTrue(events.contains("onEvent " + key + " loading_suc"));
        }
        // Only the onResume from start has happened so far.
        assertEquals(1, Collections.frequency(events, "onResume com.zx.sdk.AppActivity"));

        // Adds one pause and one resume, so one onPause and two onResume are expected.
        controller.pause().resume();
        events = logs("MobclickAgent");
        assertEquals(1, Collections.frequency(events, "onPause com.zx.sdk.AppActivity"));
        assertEquals(2, Collections.frequency(events, "onResume com.zx.sdk.AppActivity"));
        // AppLovinAd asks for a new ad on every resume.
        assertEquals(2, Collections.frequency(events, "onEvent AppLovin loading"));
    }
}
