package com.sellaren.ips.internal.obfuscated;

/**
 * Before Android 9 an app's background work can't be restricted by the user.
 */
public final class DefaultPlatformComponent implements PlatformComponent {
    @Override
    public boolean isBackgroundRestricted() {
        return false;
    }
}
