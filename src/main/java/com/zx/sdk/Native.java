/*
 * Static bridge between Java and the Cocos2d-x JavaScript side, plus analytics, vibration and URL
 * opening. Calls into script are built as a line of JavaScript and evaluated on the GL thread
 * through Cocos2dxJavascriptJavaBridge, while analytics events are sent from the UI thread. setup
 * must run before any other member, as each one reads _activity. isDebug and Setting read fields
 * of the app's generated BuildConfig class by reflection.
 */
package com.zx.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Native {
    protected static org.cocos2dx.javascript.AppActivity _activity;
    private static final String TAG = "Native";

    /**
     * Calls the script handler for cid with null error and null data, for example
     * Native.nativeHandler(5,null, null); for cid 5.
     */
    public static void normal(int cid, final String js) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String format = "Native.nativeHandler(" + cid + ",null, null);";
                Cocos2dxJavascriptJavaBridge.evalString(format);
            }
        });
    }

    // Escapes text for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are escaped first; doing it later would double the backslashes added for
        // quotes. For example it's becomes it\'s.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * An Integer error is inserted as a bare number, anything else becomes a quoted string: js(3,
     * 0, "ok") evaluates Native.nativeHandler(3,0,'ok'); and js(3, "e", null) evaluates
     * Native.nativeHandler(3,'e','null'); because a null js string concatenates as the text null.
     */
    public static void js(final int cid, final Object error, final String js) {
        Runnable glThreadAct = new Runnable() {
            @Override
            public void run() {
                Object errorTmp = error;
                if (!(errorTmp instanceof Integer)) {
                    errorTmp = "'" + escapeJs(String.valueOf(error)) + "'";
                }
                String format = "Native.nativeHandler(" + cid + "," + errorTmp + ",'" + escapeJs(js) + "');";
                Cocos2dxJavascriptJavaBridge.evalString(format);
            }
        };

        _activity.runOnGLThread(glThreadAct);
    }

    public static void needUpdateTime() {
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Native.needUpdateTime();");
            }
        });
    }

    public static void pauseAllSound() {
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Native.pauseAllSound();");
            }
        });
    }

    public static void resumeAllSound() {
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Native.resumeAllSound();");
            }
        });

    }

    public static void setup(org.cocos2dx.javascript.AppActivity activity) {
        _activity = activity;
    }

    public static void stat(String eventId) {
        Native.stat(eventId, null);
    }


    /**
     * A null or empty label sends the event without a label.
     */
    public static void stat(final String eventId, final String label) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (label != null && label.length() != 0) {
                    MobclickAgent.onEvent(_activity, eventId, label);
                } else {
                    MobclickAgent.onEvent(_activity, eventId);
                }
            }
        });
    }

    /**
     * Returns false when BuildConfig or its DEBUG field cannot be found; because the field is
     * static, getBoolean ignores the object argument.
     */
    public static boolean isDebug() {
        String pack = packageName() + ".BuildConfig";

        try {
            Class<?> type = Class.forName(pack);
            Field field = type.getDeclaredField("DEBUG");
            field.setAccessible(true);
            return field.getBoolean(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String packageName() {
        return _activity.getApplicationInfo().packageName;
    }

    /**
     * getField finds only public fields; a missing field, or one whose value is not a String and
     * fails the cast, is logged and gives null.
     */
    public static String Setting(String propertyName) {
        String pack = packageName() + ".BuildConfig";

        try {
            Class<?> type = Class.forName(pack);
            Field field = type.getField(propertyName);
            field.setAccessible(true);
            return (String) field.get(type);
        } catch (Exception e) {
            Log.e(TAG, "Setting: " + e.toString());
            return null;
        }
    }

    /**
     * Starts a view intent; startActivity throws when no installed app can handle the URL.
     */
    public static void openURL(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        _activity.startActivity(intent);
    }


    public static void vibrate(long milliseconds) {
        Vibrator v = (Vibrator) _activity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(milliseconds);
    }

    /**
     * repeat is the index in pattern to loop back to, and -1 plays the pattern once.
     */
    public static void vibrate(long[] pattern, int repeat) {
        Vibrator v = (Vibrator) _activity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(pattern, repeat);
    }

    public static void virateCancle() {
        Vibrator v = (Vibrator) _activity.getSystemService(Context.VIBRATOR_SERVICE);
        v.cancel();
    }
}
