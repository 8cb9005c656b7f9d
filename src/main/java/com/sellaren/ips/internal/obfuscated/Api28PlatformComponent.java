package com.sellaren.ips.internal.obfuscated;

import android.app.ActivityManager;
import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

/**
 * From Android 9 (API 28) the user can restrict an app's background work, and ActivityManager
 * tells whether it is.
 */
public final class Api28PlatformComponent implements PlatformComponent {
    private final ActivityManager activityManager;

    public Api28PlatformComponent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public boolean isBackgroundRestricted() {
        return activityManager.isBackgroundRestricted();
    }
}
