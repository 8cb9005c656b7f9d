/*
 * Stand-in for the mapping SDK's connectivity coordinator (outside code that can't be had). The
 * engine stand-in makes no connections, so start and stop do nothing.
 */
package com.brabevel.core.connectivity;

import com.brabevel.NetworkStateMonitor;
import com.brabevel.core.util.CppSharedPtr;

public class PTRConnectivityCoordinator {
    public PTRConnectivityCoordinator(CppSharedPtr cppSharedPtr, NetworkStateMonitor networkStateMonitor) {
    }

    public void start() {
    }

    public void stop() {
    }
}
