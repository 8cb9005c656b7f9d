/*
 * Stand-in for the mapping SDK's network state monitor (outside code that can't be had).
 */
package com.brabevel;

import android.content.Context;

public class NetworkStateMonitor {
    public NetworkStateMonitor(Context context) {
    }
}
