package com.zx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class AppActivityTest extends AppTest {
    @Test
    public void startSetsUpSdksAndLifecycleReachesThem() throws Exception {
        start();
        System.out.println(logs("MobclickAgent"));
        System.out.println(Ad.ads);
        assertEquals(List.of("collection enabled true"), logs("FirebaseCrashlytics"));
        assertEquals(List.of("init YOUR_UMENG_APP_KEY Umeng 1"), logs("UMConfigure"));
        assertEquals(List.of("initializeApp com.zx.sdk"), logs("FirebaseApp"));
        assertSame(activity, ForceUpgradeHandler.activity);
    }
}
