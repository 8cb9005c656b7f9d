/*
 * Stand-in for the mapping SDK's proxy lookup (outside code that can't be had): the device's HTTP
 * proxy as host:port, or null when none is set.
 */
package com.brabevel;

import android.content.Context;

public final class ProxySettings {
    private ProxySettings() {
    }

    public static String getProxyUrl(Context context) {
        String host = System.getProperty("http.proxyHost");
        if (host == null || host.isEmpty()) {
            return null;
        }
        String port = System.getProperty("http.proxyPort");
        return port == null || port.isEmpty() ? host : host + ":" + port;
    }
}
