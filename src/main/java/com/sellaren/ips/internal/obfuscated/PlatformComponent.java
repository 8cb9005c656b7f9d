package com.sellaren.ips.internal.obfuscated;

/**
 * What the Android release tells about the app's background work.
 */
public interface PlatformComponent {
    /** Whether the user has restricted the app's work while it is in the background. */
    boolean isBackgroundRestricted();
}
