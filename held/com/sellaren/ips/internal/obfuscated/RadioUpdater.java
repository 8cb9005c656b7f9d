package com.sellaren.ips.internal.obfuscated;

/**
 * Consumes radio scans to update a filter. isReady reports whether updates can be used.
 */
public interface RadioUpdater {
    boolean isReady();

    void onStateChanged(FilterState filterState);

    RadioUpdateResult update(RadioScan radioScan);

    RadioUpdateResult update(RadioScan radioScan, FilterState filterState);
}
