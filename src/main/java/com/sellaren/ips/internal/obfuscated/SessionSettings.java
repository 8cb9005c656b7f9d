package com.sellaren.ips.internal.obfuscated;

/** Which locations a positioning session reports, and how often it reports locations and headings. */
public interface SessionSettings {
    boolean reportUndecidedLocations();

    boolean reportNativeStepCounterLocations();

    boolean reportStepLocations();

    double getMinLocationIntervalSec();

    double getMinHeadingIntervalSec();
}
