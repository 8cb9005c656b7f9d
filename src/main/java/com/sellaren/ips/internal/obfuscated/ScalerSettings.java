package com.sellaren.ips.internal.obfuscated;

/** The range a value is limited to and the factor it is then scaled by. */
public interface ScalerSettings {
    double getLowerBound();

    double getUpperBound();

    double getFactor();
}
