/*
 * Gathers app and device details, signs them with a two-round MD5 digest and POSTs them on a
 * background thread to a config endpoint, handing the parsed JSON object, or null, to a callback.
 * fetchConfig rejects overlapping calls with the processing flag and forwards a response only when
 * it is non-null, its enable field is absent or nonzero, and its url is non-empty. Each parsed
 * response also updates shared state: user.uuid is persisted through setUUID, and ptid is stored
 * statically, which pullDataSS needs before it sends its request. The static activity must be
 * assigned before any call, because every preference and package lookup reads it.
 */
package com.zx.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

class ForceUpgradeHandler {
    /**
     * Must be set before any other member runs; every SharedPreferences, package-manager and
     * settings lookup here dereferences it.
     */
    public static Activity activity;
    /**
     * Set by fetchConfig to turn away overlapping calls; only the callback's rejecting branches
     * set it back to false, so after a response is forwarded to the handler, later fetchConfig
     * calls return at once until something else clears it.
     */
    public static boolean processing = false;
    /**
     * Holds the last non-null response fetchConfig received, stored before the enable and url
     * checks, so it is kept even when those checks reject the response.
     */
    public static JsonObject data = null;

    /**
     * Base endpoint; null or empty falls back to the built-in URL, and the request type is
     * appended after a slash.
     */
    public static String hostUrl;
    /**
     * Overwritten by every parsed response; while null, pullDataSS sends nothing and requests send
     * "0" in its place.
     */
    public static String ptid;
    private static String _uuid;
    private static String _deviceId;

    /**
     * Re-reads the preference on every call, so _uuid always mirrors the stored value; an empty
     * string means no uuid has been assigned yet.
     */
    public static String getUUID() {
        SharedPreferences preferences = activity.getSharedPreferences("com.cnwr", Context.MODE_PRIVATE);
        _uuid = preferences.getString("kkkkkkk_uuid", "");
        return _uuid;
    }

    /**
     * commit writes synchronously, so a getUUID right after this on the same thread sees the new
     * value.
     */
    public static void setUUID(String uuid) {
        _uuid = uuid;

        SharedPreferences preferences = activity.getSharedPreferences("com.cnwr", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("kkkkkkk_uuid", uuid);
        edit.commit();
    }

    public static void fetchConfig(ForceUpgradeCallback handler) {
        if (processing) {
            return;
        }
        processing = true;
        // This callback runs on the worker thread started by pullDataFS, so handler is also called
        // off the main thread.
        pullDataFS(new ForceUpgradeCallback() {
            @Override
            public void callback(JsonObject jObj) {
                if (jObj == null) {
                    processing = false;
                    return;
                }
                data = jObj;
                JsonElement jEnable = jObj.get("enable");
                // A missing enable field counts as enabled: enable 0 stops here, while enable 1 or
                // no field goes on to the url check.
                if (jEnable != null) {
                    Boolean enable = jEnable.getAsInt() != 0;
                    if (!enable) {
                        processing = false;
                        return;
                    }
                }
                JsonElement jUrl = jObj.get("url");
                // url must be present and at least one character long; an empty string is rejected
                // like a missing one.
                if (jUrl == null || jUrl.getAsString().length() < 1) {
                    processing = false;
                    return;
                }
                if (handler != null) {
                    handler.callback(jObj);
                }
            }
        });
    }

    public static void pullDataSS(ForceUpgradeCallback handler) {
        // Without a ptid from an earlier response, no request is made and handler is never called.
        if (ptid != null) {
            pullDataFS(handler, "ptaskl");
        }
    }

    public static void pullDataFS(ForceUpgradeCallback handler) {
        pullDataFS(handler, "ptask");
    }

    public static String getAppBid() {
        return activity.getApplication().getApplicationInfo().packageName;
    }

    public static String getAppName() {
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    activity.getPackageName(), 0);
            // Returns null when the package lookup fails.
            return String.valueOf(packageManager.getApplicationLabel(packageInfo.applicationInfo));
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String getAppVer() {
        // The "1.0" default is used only when the package lookup throws.
        String version = "1.0";
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    public static String getAppLan() {
        return Locale.getDefault().getLanguage();
    }

    public static String getModel() {
        return "Android";
    }

    public static String getDeviceId() {
        SharedPreferences preferences = activity.getSharedPreferences("com.cnwr", Context.MODE_PRIVATE);
        // Hashes ANDROID_ID with SHA-1 on first use and caches the 40-hex-character result, so
        // later calls return the stored value even if the setting changes.
        _deviceId = preferences.getString("deviceId", null);
        if (_deviceId == null) {
            String adid = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

            _deviceId = sha1(adid);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("deviceId", _deviceId);
            edit.commit();
        }
        return _deviceId;
    }

    public static String getSDKVer() {
        return "4.1";
    }


    /**
     * Hashes the string's bytes in the platform default charset and returns lowercase hex, two
     * digits per byte (32 characters for MD5, 40 for SHA-1); null when the algorithm is
     * unavailable.
     */
    private static String msgDigest(String inputStr, String algorithm) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(inputStr.getBytes());
            byte[] bytes = messageDigest.digest();
            StringBuilder result = new StringBuilder();
            int temp;
            for (int i = 0; i < bytes.length; i++) {
                temp = bytes[i];
                // Java bytes are signed; adding 256 maps -128..-1 to 128..255, so byte -1 becomes
                // 255 and prints "ff".
                if (temp < 0) {
                    temp += 256;
                }
                // Pads single-digit values so each byte takes two characters: byte 10 prints "0a",
                // not "a".
                if (temp < 16) {
                    result.append(0);
                }
                result.append(Integer.toHexString(temp));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String md5(String inputStr) {
        return msgDigest(inputStr, "MD5");
    }

    public static String sha1(String inputStr) {
        return msgDigest(inputStr, "SHA-1");
    }

    /**
     * Every call starts its own thread, so concurrent calls are not ordered; handler gets the
     * parsed object, or null when connecting, reading or parsing fails.
     */
    protected static void pullDataFS(ForceUpgradeCallback handler, String type) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url = hostUrl;
                if (url == null || url.length() < 1) {
                    url = "https://x.sdk-host.example/small-app-api/index.php/api3";
                }

                url = url + '/' + type;
                // Seconds since the epoch with a fractional part: 1234567 ms gives 1234.567, which
                // "%f" formats as "1234.567000" with the default locale's decimal separator; the
                // same string goes into both the map and the signature.
                double time = new Date().getTime();
                time = time / 1000f;
                String t = String.format("%f", time);
                String ptid = ForceUpgradeHandler.ptid;
                if (ptid == null || ptid.length() < 1) {
                    ptid = "0";
                }
                // An empty uuid is left out of the map but still adds an empty field to the
                // signature.
                String uuid = getUUID();
                if (uuid == null) {
                    uuid = "";
                }
                String app_id = getAppBid();
                String app_name = getAppName();
                String app_lang = getAppLan();
                String app_ver = getAppVer();
                String deviceType = getModel();
                String deviceId = getDeviceId();
                String sdk_ver = getSDKVer();

                Map map = new HashMap();

                map.put("app_id", app_id);
                map.put("app_name", app_name);
                map.put("app_lang", app_lang);
                map.put("app_ver", app_ver);
                map.put("deviceType", deviceType);
                map.put("t", t);
                map.put("ptid", ptid);
                if (uuid.length() > 0) {
                    map.put("uuid", uuid);
                }
                map.put("deviceId", deviceId);
                map.put("sdk_ver", sdk_ver);

                // The signature joins app_id, app_name, app_lang, uuid, deviceId, t and ptid with
                // commas in this fixed order, so reordering them changes the digest; app_ver,
                // deviceType and sdk_ver are sent but not signed.
                String authStr = app_id + ",";
                authStr += app_name + ",";
                authStr += app_lang + ",";
                authStr += uuid + ",";
                authStr += deviceId + ",";
                authStr += t + ",";
                authStr += ptid + ",";

                authStr += "i am key1:AUTH_KEY1_PLACEHOLDER.";
                authStr = md5(authStr);
                // The second round hashes the 32-character hex digest of the first round plus the
                // second suffix.
                authStr += ",ok,iam key2:AUTH_KEY2_PLACEHOLDER.";
                authStr = md5(authStr);

                map.put("auth", authStr);

                JsonObject object = null;
                HttpURLConnection urlConnection = null;
                try {
                    // 新建一个URL对象
                    URL postUrl = new URL(url);
                    // 打开一个HttpURLConnection连接
                    urlConnection = (HttpURLConnection) postUrl.openConnection();
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoOutput(true);
                    // The body is form-encoded with one field, data, whose value is the
                    // URL-encoded JSON of the map.
                    DataOutputStream outStream = new DataOutputStream(urlConnection.getOutputStream());
                    String mapData = (new JSONObject(map)).toString();
                    String data = "data=" + URLEncoder.encode(mapData, "UTF-8");
                    outStream.write(data.getBytes("UTF-8"));
                    outStream.flush();
                    outStream.close();
                    // 开始连接
                    urlConnection.connect();

                    String result = "";
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
                    String line;
                    // Lines are joined without separators, which leaves JSON content intact.
                    while ((line = bufferedReader.readLine()) != null) {
                        result += line;
                    }
                    bufferedReader.close();

                    JsonParser parser = new JsonParser();

                    JsonElement jse = parser.parse(result);

                    // A reply that is not a JSON object, such as an array, makes getAsJsonObject
                    // throw, and the catch below turns that into a null result.
                    if (jse != null) {
                        object = jse.getAsJsonObject();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (urlConnection != null) {
                        // Disconnects on both success and failure paths.
                        urlConnection.disconnect();
                    }
                }

                // A parsed response that has no ptid, or a null one, clears the stored one, which
                // makes pullDataSS send nothing until a later response supplies a ptid again.
                // Responses that fail to parse leave ptid and uuid unchanged.
                if (object != null) {
                    JsonElement jEle = object.get("user");
                    // A non-null user.uuid in the reply replaces the stored uuid through setUUID.
                    if (jEle != null && !jEle.isJsonNull()) {
                        JsonObject jObj = jEle.getAsJsonObject();
                        jEle = jObj.get("uuid");
                        if (jEle != null && !jEle.isJsonNull()) {
                            setUUID(jEle.getAsString());
                        }
                    }
                    jEle = object.get("ptid");
                    if (jEle != null && !jEle.isJsonNull()) {
                        ForceUpgradeHandler.ptid = jEle.getAsString();
                    } else {
                        ForceUpgradeHandler.ptid = null;
                    }
                }

                if (handler != null) {
                    // handler is called even when object is null, so callbacks must handle a null
                    // result.
                    handler.callback(object);
                }
            }
        };

        new Thread(runnable).start();
    }
}
