/*
 * Converts signal levels between double dBm values and short codes stored in hundredths of a dBm,
 * rounding to a tenth when encoding. RadioLink keeps its levels as these codes and decodes them
 * when reading. The INSTANCE singleton exists only to reach the private rounding helper.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Class for handling encoded values.
 */
public final class EncodedLevels {

    public static final EncodedLevels INSTANCE = new EncodedLevels();

    private EncodedLevels() {
    }

    public static final double toDbm(short level) {
        return (double) level / 100.0D;
    }

    /**
     * NaN is replaced with -150.0, which encodes as -15000, so the code never carries NaN.
     */
    public static final short toEncodedLevel(double level) {
        if (Double.isNaN(level)) {
            level = -150.0D;
        }

        return INSTANCE.roundToEncoded(level);
    }

    public static final double[] decodeLevels(short[] encodedLevels) {
        Intrinsics.checkNotNullParameter(encodedLevels, "encodedLevels");
        Collection<Double> levels = new ArrayList<>(encodedLevels.length);

        for (short level : encodedLevels) {
            levels.add(toDbm(level));
        }

        return CollectionsKt.toDoubleArray(levels);
    }

    public static final short[] newEncodedLevels(int numberOfPoints) {
        return new short[numberOfPoints];
    }

    public static final int getLastIndex(short[] encodedLevels) {
        Intrinsics.checkNotNullParameter(encodedLevels, "encodedLevels");
        return ArraysKt.getLastIndex(encodedLevels);
    }

    /**
     * An empty array makes the last index -1, so the array access throws.
     */
    public static final double getLastLevel(short[] encodedLevels) {
        Intrinsics.checkNotNullParameter(encodedLevels, "encodedLevels");
        return toDbm(encodedLevels[getLastIndex(encodedLevels)]);
    }

    private short roundToEncoded(double level) {
        // Example: -65.37 becomes -653.7, rounds to -654, and is stored as -6540, which decodes
        // back to -65.4. The short cast keeps its value only for levels within about ±3276 dBm.
        return (short) (MathKt.roundToInt(level * (double) 10) * 10);
    }
}
