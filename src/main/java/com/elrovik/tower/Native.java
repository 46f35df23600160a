/*
 * Static bridge between the Java adapters and the game's JavaScript. setupUmeng must run first,
 * since it stores the activity that every other method dereferences. stat then sends analytics
 * events, and the remaining calls post JavaScript snippets to the GL thread through
 * Cocos2dxJavascriptJavaBridge.
 */
package com.elrovik.tower;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Native {
    private static final String TAG = "Native";

    protected static AppActivity _activity;

    public static void normal(final int order, final String data ){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        // Only order reaches JavaScript here; error and data are sent as null.
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString( "Native.nativeHandler("+order+",null, null);");
            }
        });
    }
    public static void js( final int order, final Object error, final String data ){
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Integer errors are written as bare numbers and anything else as an escaped
                // quoted string; for order 3, error 5 and data a'b the script is
                // Native.nativeHandler(3,5,'a\'b');
                Object errorCode = error instanceof Integer?error:"'"+escapeJs(String.valueOf(error))+"'";
                Cocos2dxJavascriptJavaBridge.evalString( "Native.nativeHandler("+order+","+errorCode+",'"+escapeJs(String.valueOf(data))+"');");
            }
        });
    }

    // Escapes text placed inside a single-quoted JavaScript string literal.
    private static String escapeJs(String s){
        // Backslashes are doubled first so that the backslashes added for quotes and newlines are
        // not doubled again.
        return s.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    public static void pauseAllSound(){
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString( "Native.pauseAllSound();");
            }
        });
    }
    public static void resumeAllSound(){
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString( "Native.resumeAllSound();");
            }
        });
    }

    public static void setupUmeng(AppActivity context){
        _activity = context;
        String PackageName = context.getApplicationInfo().packageName;
        // The Umeng app key chosen depends on whether the package name matches one specific name.
        if (PackageName.equals("com.animaltower.battle.war.game")){
            UMConfigure.init(context, "YOUR_UMENG_APPKEY_NEW", "Umeng",
            UMConfigure.DEVICE_TYPE_PHONE, null);
        }else {
            UMConfigure.init(context, "YOUR_UMENG_APPKEY_OLD", "Umeng",
            UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }

    public static void stat(String event){
        Log.e(TAG, "stat: "+event );
        // Logged at error level, then sent as a Umeng event keyed only by name.
        MobclickAgent.onEvent(_activity,event);

    }

    public static boolean isDebug() {
        try {
            // Reads the static DEBUG flag of the BuildConfig class in the app's package by
            // reflection; any failure, such as a missing class, returns false.
            String AppClassName = packageName() + ".BuildConfig";
            Class cls = Class.forName(AppClassName);
            Field f = cls.getDeclaredField("DEBUG");
            f.setAccessible(true);
            return f.getBoolean(cls);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String packageName() {
        return _activity.getApplicationInfo().packageName;
    }
}
