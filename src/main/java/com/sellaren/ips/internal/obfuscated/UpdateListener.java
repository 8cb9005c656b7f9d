/*
 * Callback with a single method taking no arguments, called on each update.
 */
package com.sellaren.ips.internal.obfuscated;

public interface UpdateListener {
    void onUpdate();
}
