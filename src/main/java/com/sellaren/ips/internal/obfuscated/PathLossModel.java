/*
 * Log-distance path-loss model. It predicts RSSI at a distance from the RSSI at one meter plus a
 * slope applied per decade of distance.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PathLossModel {
    private final double rssiAtOneMeter;
    private final double pathLossSlope;

    public PathLossModel() {
        this(0.0, 0.0, 3, (DefaultConstructorMarker) null);
    }

    public PathLossModel(double rssiAtOneMeter, double pathLossSlope) {
        this.rssiAtOneMeter = rssiAtOneMeter;
        this.pathLossSlope = pathLossSlope;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public PathLossModel(double rssiAtOneMeter, double pathLossSlope, int defaultsMask, DefaultConstructorMarker marker) {
        // The no-argument constructor passes mask 3, setting both bits. That yields -52.4 at one
        // meter and a slope of -13.7.
        this((defaultsMask & 1) != 0 ? -52.4D : rssiAtOneMeter, (defaultsMask & 2) != 0 ? -13.7D : pathLossSlope);
    }

    public final double rssiAtDistance(double distance) {
        // With the defaults at 10 m, log10 gives 1, so the result is -52.4 - 13.7 = -66.1. At 1 m
        // it returns the one-meter value. A distance of 0 makes log10 negative infinity, which
        // gives an infinite result, and a negative distance gives NaN.
        return this.rssiAtOneMeter + this.pathLossSlope * Math.log10(distance);
    }
}
