/*
 * isOnline reads the active network's capabilities on every call, so it follows network changes
 * without keeping any state.
 */
package com.sellaren.ips.internal.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import kotlin.jvm.internal.Intrinsics;

/**
 * Online while the device's active network offers internet access.
 */
public final class AndroidNetworkStatusHelper implements NetworkStatusHelper {
    private final ConnectivityManager connectivityManager;

    public AndroidNetworkStatusHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public boolean isOnline() {
        Network network = connectivityManager.getActiveNetwork();
        // No active network, or no capabilities for it, counts as offline. The check covers the
        // internet capability only, not whether the internet is actually reachable.
        NetworkCapabilities capabilities = network != null ? connectivityManager.getNetworkCapabilities(network) : null;
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
