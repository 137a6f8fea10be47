package com.nortevan.rainbow.utils;

import android.provider.Settings;
import android.text.TextUtils;

import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.model.DeviceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Identity of this install, sent when the app asks the server for a new account (account/createNew).
 */
public class DeviceUtils {

    /** The value some devices share as ANDROID_ID, so it identifies nothing. */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * The form of account/createNew: the fields of DeviceInfo (deviceKey, sdkVersion, device,
     * brand, product) under their field names.
     */
    public static Map<String, String> getDeviceInfo() {
        // DeviceInfo is built fresh on every call. Its deviceKey is the stored one from
        // getDeviceKey.
        DeviceInfo info = DeviceInfo.BuildDeviceInfo();
        Map<String, String> params = new HashMap<>();
        params.put("deviceKey", info.deviceKey);
        params.put("sdkVersion", String.valueOf(info.sdkVersion));
        params.put("device", info.device);
        params.put("brand", info.brand);
        params.put("product", info.product);
        return params;
    }

    /**
     * Stable for the install: the first call takes ANDROID_ID (or a random UUID when there is none
     * usable) and keeps it in SharedPrefsManager's "device_key"; later calls return that.
     */
    public static String getDeviceKey() {
        String deviceKey = SharedPrefsManager.getDeviceKey();
        if (TextUtils.isEmpty(deviceKey)) {
            // ANDROID_ID can be null or empty, and then a random UUID is used instead.
            deviceKey = Settings.Secure.getString(AppUtils.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceKey) || BROKEN_ANDROID_ID.equals(deviceKey)) {
                deviceKey = UUID.randomUUID().toString();
            }
            // The key is stored before it is returned. A random UUID is therefore made once per
            // install, not once per call.
            SharedPrefsManager.setDeviceKey(deviceKey);
        }
        return deviceKey;
    }
}
