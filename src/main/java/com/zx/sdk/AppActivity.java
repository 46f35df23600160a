/*
 * Main activity built on the cocos2dx activity. onCreate sets up Native, crash reporting and
 * analytics, configures Ad with its adapters, and registers itself with ForceUpgrade. The
 * lifecycle callbacks are passed on to the analytics agent, Ad and ForceUpgrade.
 */
package com.zx.sdk;

import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class AppActivity extends org.cocos2dx.javascript.AppActivity {
    final String TAG = "AppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before Native.Setting is read for the analytics key below.
        Native.setup(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        UMConfigure.init(this, Native.Setting("UmengKey") ,"Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, null);

        Ad.setup(this);
        // Ad.setup runs first. config then builds the adapters, whose constructors start loading
        // ads at once.
        Ad.config(this);

        FirebaseApp.initializeApp(this);
        // Stores this activity, with a null host URL, for the upgrade dialog. This must happen in
        // onCreate, before onStart calls ForceUpgrade.onResume.
        ForceUpgrade.customUrl(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start fetches the upgrade config, which may show a dialog.
        ForceUpgrade.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ForceUpgrade.onResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Ad.onResume();
    }

    @Override
    protected void onPause() {
        // The analytics agent, Ad and ForceUpgrade are paused before super.onPause. In the same
        // way, onDestroy releases them before super.onDestroy.
        MobclickAgent.onPause(this);
        Ad.onPause();
        ForceUpgrade.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Ad.onDestroy();
        ForceUpgrade.onDestroy();
        super.onDestroy();
    }
}
