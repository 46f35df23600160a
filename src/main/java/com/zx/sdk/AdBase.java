/*
 * Base class for ad network adapters. It holds the activity, a stats key that each subclass
 * overrides, and a Handler used for delayed retries. The stat methods report load and show events
 * under statKey through Native.stat. statRequestSucc also raises Ad's shared ad-available flag.
 * Subclasses supply loadAd, and reloadLater runs it again after a delay. By default hasAd returns
 * false and the lifecycle hooks do nothing.
 */
package com.zx.sdk;

import android.os.Handler;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class AdBase implements AdsAdapter{
    protected AppActivity activity;
    protected String statKey = "AdBase";
    final String TAG = "Ad_LOG";
    /**
     * new Handler() binds to the Looper of the thread that builds the adapter, so delayed reloads
     * run on that thread.
     */
    final Handler handler = new Handler();

    protected void statRequest() {
        Native.stat(statKey, "loading");
    }

    protected void statRequestSucc() {
        // A successful load marks an ad as available right away, without waiting for
        // Ad.checkHasAds.
        Ad._hasRewardVideoAd = true;
        Native.stat(statKey, "loading_suc");
    }

    protected void statRequestFail() {
        Native.stat(statKey, "loading_fail");
    }

    protected void statShow() {
        Native.stat(statKey, "show");
    }

    protected void statShow_suc() {
        Native.stat(statKey, "show_suc");
    }

    protected void statShow_fail() {
        Native.stat(statKey, "show_fail");
    }

    protected abstract void loadAd();

    /**
     * Each call schedules exactly one more loadAd, 10000 ms (10 s) later.
     */
    protected void reloadLater() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, 10000);
    }

    /**
     * Hashes the string's bytes, which use the platform default charset. Each byte is masked to
     * 0..255 and written as two lowercase hex digits, giving a 32-character result. If MD5 is
     * unavailable, the starting value is returned.
     */
    public String md5(String str) {
        MessageDigest md;
        String digestValue = "";
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            byte[] digest = md.digest();
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            digestValue = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digestValue;
    }

    @Override
    public boolean hasAd() {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }
}
