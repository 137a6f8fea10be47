/*
 * Collects details of the running device into a plain object and renders it as JSON text.
 */
package com.nortevan.rainbow.model;

import android.os.Build;

import com.nortevan.rainbow.utils.DeviceUtils;
import com.nortevan.rainbow.utils.GsonUtils;

/**
 * 设备信息
 */
public class DeviceInfo {

    public String deviceKey = null;
    /**
     * -1 marks a version that has not been filled in, since real API levels are positive.
     */
    public int sdkVersion = - 1;
    public String device = null;
    public String brand = null;
    public String product = null;

    /**
     * Fills every field from DeviceUtils and Build. Note that product holds Build.MODEL.
     */
    public static DeviceInfo BuildDeviceInfo() {
        DeviceInfo di = new DeviceInfo();
        di.deviceKey = DeviceUtils.getDeviceKey();
        di.sdkVersion = Build.VERSION.SDK_INT;
        di.device = Build.DEVICE;
        di.brand = Build.BRAND;
        di.product = Build.MODEL;
        return di;
    }

    @Override
    public String toString() {
        // Returns whatever GsonUtils.toJson makes of this object.
        return GsonUtils.toJson(this);
    }
}
