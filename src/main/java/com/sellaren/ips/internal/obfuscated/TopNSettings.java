/*
 * Adds to the expiry and floor settings the most measurements TopNRadioScanFilter may return.
 */
package com.sellaren.ips.internal.obfuscated;

public interface TopNSettings extends FilterSettings {
    int getMaxCount();
}
