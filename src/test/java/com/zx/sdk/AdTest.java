/*
 * Drives Ad.show through its list of adapters under Robolectric. Results are read from the scripts
 * logged for the Cocos2dx bridge and the events logged for MobclickAgent. The stubbed networks
 * post their load answers to the main looper, so a test idles it before showing when it needs
 * loaded ads. FixedAd gives an adapter with a fixed answer code, so the chain can be traced: 0
 * ends it with success, -99999 ends it with 'user Cancel', any other code moves on, and 'not
 * Prepared' comes when no adapter is left.
 */
package com.zx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class AdTest extends AppTest {
    /** Answers every show with the given code. */
    static class FixedAd implements AdsAdapter {
        final int code;

        FixedAd(int code) {
            this.code = code;
        }

        public boolean hasAd() {
            return true;
        }

        public void show(AdsShowCallback callback) {
            // Answers at once, inside show, so the test can read the script right after Ad.show
            // returns.
            callback.complete(code);
        }

        public void onResume() {
        }

        public void onPause() {
        }

        public void onDestroy() {
        }

        /**
         * Becomes the third field of the script, as the expected 'FixedAd0' shows.
         */
        public String toString() {
            return "FixedAd" + code;
        }
    }

    private static int count(String event) {
        // Exact match on the whole message, so count("Google loading") counts 'onEvent Google
        // loading' but not 'onEvent Google loading_suc'.
        return Collections.frequency(logs("MobclickAgent"), "onEvent " + event);
    }

    @Test
    public void showFallsThroughToTheNextAdapterThatAnswers() throws Exception {
        start();
        // Lets the stubbed networks answer their posted load requests, so each adapter holds an
        // ad.
        shadowOf(Looper.getMainLooper()).idle();
        Ad.show(1, "x");
        // Prefix match because the third field ends in the default Object.toString hash.
        assertTrue(lastScript().startsWith("Native.nativeHandler(1,0,'com.zx.sdk.GoogleAd@"));
        // A watched AdMob ad is replaced by a new one.
        shadowOf(Looper.getMainLooper()).idle();
        Ad.show(2, "x");
        assertTrue(lastScript().startsWith("Native.nativeHandler(2,0,'com.zx.sdk.GoogleAd@"));
        // While it loads, GoogleAd answers 1 and AppLovin shows.
        Ad.show(3, "x");
        assertTrue(lastScript().startsWith("Native.nativeHandler(3,0,'com.zx.sdk.AppLovinAd@"));
        // Three loads: the one from start and one after each of the two AdMob shows.
        assertEquals(3, count("Google loading"));
    }

    @Test
    public void beforeLoadsAnswerNothingIsReadyAndShowIsNotPrepared() throws Exception {
        start();
        Ad.checkHasAds();
        assertFalse(Ad._hasRewardVideoAd);
        // No idle has run yet, so no load has answered, every adapter fails its show and the chain
        // ends with 'not Prepared'.
        Ad.show(1, "x");
        assertEquals("Native.nativeHandler(1,'not Prepared','null');", lastScript());
        for (String key : new String[]{"Google", "AppLovin", "AdColony"}) {
            // The single Ad.show logs one show and one show_fail for each of the three adapters.
            assertEquals(1, count(key + " show"));
            assertEquals(1, count(key + " show_fail"));
        }

        shadowOf(Looper.getMainLooper()).idle();
        Ad.checkHasAds();
        assertTrue(Ad._hasRewardVideoAd);
        for (String key : new String[]{"Google", "AppLovin", "AdColony"}) {
            assertTrue(count(key + " loading") > 0);
            assertTrue(count(key + " loading_suc") > 0);
        }
    }

    @Test
    public void chainEndsOnZeroOrCancelAndMovesOnOtherwise() throws Exception {
        start();
        // Replaces the real adapters, so only the FixedAd codes decide the chain.
        Ad.ads.clear();
        Ad.ads.add(new FixedAd(-99999));
        Ad.show(1, "x");
        assertEquals("Native.nativeHandler(1,'user Cancel','null');", lastScript());

        Ad.ads.clear();
        // 7 moves on and 0 ends the chain, so the adapter with -99999 is never asked.
        Ad.ads.addAll(List.of(new FixedAd(7), new FixedAd(0), new FixedAd(-99999)));
        Ad.show(2, "x");
        assertEquals("Native.nativeHandler(2,0,'FixedAd0');", lastScript());

        Ad.ads.clear();
        // 7 and 1 both move on; with no adapter left the answer is 'not Prepared'.
        Ad.ads.addAll(List.of(new FixedAd(7), new FixedAd(1)));
        Ad.show(3, "x");
        assertEquals("Native.nativeHandler(3,'not Prepared','null');", lastScript());
    }

    @Test
    public void adColonyReloadsTenSecondsAfterAFailedLoad() throws Exception {
        start();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 is the AdColony adapter, the third one that start sets up.
        AdColonyAd adColony = (AdColonyAd) Ad.ads.get(2);
        List<Integer> codes = new ArrayList<>();
        // The stub shows at once, so code 0 arrives inside this call and the ad is then expired.
        adColony.show(codes::add);
        assertEquals(List.of(0), codes);
        assertFalse(adColony.hasAd());

        // A zone the app does not request, so the reload on resume is not filled.
        AdColony.configure(activity, AdsInfo.AdColony.APP_ID, "another zone");
        Ad.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count("AdColony loading_fail"));

        AdColony.configure(activity, AdsInfo.AdColony.APP_ID, AdsInfo.AdColony.ZONE_ID);
        // Restores the real zone and advances the clock ten seconds, so the delayed retry runs and
        // fills.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(adColony.hasAd());
    }

    @Test
    public void adColonyCompletesAShowOnce() throws Exception {
        start();
        shadowOf(Looper.getMainLooper()).idle();
        AdColonyAd adColony = (AdColonyAd) Ad.ads.get(2);
        List<Integer> codes = new ArrayList<>();
        adColony.show(codes::add);
        // A reward that arrives after the show was completed completes nothing.
        Field listener = AdColony.class.getDeclaredField("rewardListener");
        // The stub keeps its listener in a package-private static field and gives its reward a
        // package-private constructor, so reflection reaches both.
        Constructor<AdColonyReward> reward = AdColonyReward.class.getDeclaredConstructor(boolean.class);
        listener.setAccessible(true);
        reward.setAccessible(true);
        ((AdColonyRewardListener) listener.get(null)).onReward(reward.newInstance(true));
        assertEquals(List.of(0), codes);

        // A callback still pending on resume gets 1.
        adColony.handler = codes::add;
        adColony.onResume();
        // A second resume must not call the handler again, so the codes end as 0 and then one 1.
        adColony.onResume();
        assertEquals(List.of(0, 1), codes);
    }

    @Test
    public void md5KeepsLeadingZeros() throws Exception {
        start();
        // The expected hash begins with a 0, so the result must keep all 32 hex digits.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", ((AdBase) Ad.ads.get(0)).md5("a"));
    }
}
