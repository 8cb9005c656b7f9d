/*
 * Converts between pressure and altitude with a logarithmic formula in which pressure 1013.25 maps
 * to altitude 0, and turns small changes of one into changes of the other.
 */
package com.sellaren.ips.internal.obfuscated;

public final class PressureAltitude {
    public static final PressureAltitude INSTANCE;

    private PressureAltitude() {
    }

    public static final double altitudeFromPressure(double p) {
        return -8434.667799225785D * (double) Math.log(p / 1013.25D);
    }

    public static final double pressureFromAltitude(double alt) {
        // 0.28404373326 / 2395.8145305 is about 1/8434.67, so this inverts altitudeFromPressure.
        return 1013.25D * (double) Math.exp(-0.28404373326D * alt / 2395.8145305D);
    }

    public static final double altitudeDelta(double dp) {
        double base = altitudeFromPressure(1013.25D);
        double next = altitudeFromPressure(1013.25D + dp);
        // Base is 0, so dp = -0.1 gives about +0.83: falling pressure means a positive altitude
        // change.
        return next - base;
    }

    public static final double pressureDelta(double dalt) {
        double basePressure = 1013.25D;
        double baseAlt = altitudeFromPressure(basePressure);
        double nextAlt = baseAlt + dalt;
        // Holds a pressure difference, not a pressure; for example, pressureDelta(0.5) is about
        // -0.060.
        double nextPressure = pressureFromAltitude(nextAlt) - basePressure;
        return nextPressure;
    }

    static {
        PressureAltitude instance = new PressureAltitude();
        INSTANCE = instance;
    }
}
