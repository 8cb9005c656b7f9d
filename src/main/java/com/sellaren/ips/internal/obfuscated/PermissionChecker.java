package com.sellaren.ips.internal.obfuscated;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Whether the app holds the permission a BLE scan needs: BLUETOOTH_SCAN from Android 12, fine
 * location before.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean check(Context context) {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? Manifest.permission.BLUETOOTH_SCAN : Manifest.permission.ACCESS_FINE_LOCATION;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
