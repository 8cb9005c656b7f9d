/*
 * A navigation filter whose fallback callback can be set and later cleared.
 */
package com.sellaren.ips.internal.obfuscated;

public interface NavFilterWithListener extends NavFilter {
    void setBadNavFilterListener(FallbackCallback listener);

    void clearListener();
}
