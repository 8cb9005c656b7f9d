package com.sellaren.ips.internal.obfuscated;

/**
 * Told when the app moves between foreground and background.
 */
public interface ApplicationStateListener {
    void onApplicationStateChanged(AppForegroundState applicationState);
}
