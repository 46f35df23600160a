/*
 * Calls the static Native bridge methods after start and checks their effects through Robolectric.
 * It looks at the scripts logged under the Cocos2dx bridge tag, the Umeng events, the settings
 * read from BuildConfig, the started intent and the shadow vibrator.
 */
package com.zx.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Vibrator;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowVibrator;

public class NativeTest extends AppTest {
    @Test
    public void scriptBridgeSendsExactScripts() throws Exception {
        start();
        Native.js(3, 0, "ok");
        // Expects single quotes and newlines to be escaped, and a null text to be sent as the
        // string 'null'.
        Native.js(4, "it's\nbad", null);
        // The second argument is dropped and both values go out as null.
        Native.normal(5, "ignored");
        Native.needUpdateTime();
        Native.pauseAllSound();
        Native.resumeAllSound();
        assertEquals(List.of(
                "Native.nativeHandler(3,0,'ok');",
                "Native.nativeHandler(4,'it\\'s\\nbad','null');",
                "Native.nativeHandler(5,null, null);",
                "Native.needUpdateTime();",
                "Native.pauseAllSound();",
                "Native.resumeAllSound();"), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void statSendsLabelOnlyWhenNotEmpty() throws Exception {
        start();
        Native.stat("level");
        // An empty label is sent just like no label.
        Native.stat("level", "");
        Native.stat("level", "3");
        List<String> events = logs("MobclickAgent");
        // Only the last three events are compared because start has already logged load events.
        assertEquals(List.of("onEvent level", "onEvent level", "onEvent level 3"),
                events.subList(events.size() - 3, events.size()));
    }

    @Test
    public void settingsComeFromBuildConfigAndManifest() throws Exception {
        start();
        assertEquals(BuildConfig.DEBUG, Native.isDebug());
        assertEquals(BuildConfig.UmengKey, Native.Setting("UmengKey"));
        // An unknown setting name gives null rather than throwing.
        assertNull(Native.Setting("NoSuchSetting"));
        assertEquals("com.zx.sdk", Native.packageName());
    }

    @Test
    public void openUrlStartsViewIntent() throws Exception {
        start();
        Native.openURL("https://example.com/page");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/page", intent.getDataString());
    }

    @Test
    public void vibrateRunsAndCancelStops() throws Exception {
        start();
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        Native.vibrate(300);
        assertTrue(vibrator.isVibrating());
        assertEquals(300, vibrator.getMilliseconds());
        // A repeat index of -1 tells Android's Vibrator to play the pattern once.
        Native.vibrate(new long[]{0, 100, 50}, -1);
        assertArrayEquals(new long[]{0, 100, 50}, vibrator.getPattern());
        // Expected to stop the running vibration, so the shadow reports it off.
        Native.virateCancle();
        assertFalse(vibrator.isVibrating());
    }
}
