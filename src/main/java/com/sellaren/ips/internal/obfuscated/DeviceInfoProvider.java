package com.sellaren.ips.internal.obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

/**
 * The device's info: its id (a random id, kept in the app's preferences from the first call on),
 * its product, fingerprint, model, manufacturer and class, the SDK's product type and the OS.
 */
public final class DeviceInfoProvider {
    public static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();
    private static final String PREFERENCES = "sellaren-ips-device";
    private static final String DEVICE_ID = "deviceId";

    private DeviceInfoProvider() {
    }

    public synchronized DeviceInfo getDeviceInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID, deviceId).apply();
        }
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        String deviceClass = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "TABLET" : "PHONE";
        return new DeviceInfo(deviceId, Build.PRODUCT, Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, deviceClass,
            SdkConfig.sdkType, DeviceOs.ANDROID);
    }
}
