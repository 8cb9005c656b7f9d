package com.sellaren.ips.internal.obfuscated;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app's storage as the data coordinator is given it: the application context it reads its
 * directories from.
 */
public final class StorageProvider {
    private final Context context;

    public StorageProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
