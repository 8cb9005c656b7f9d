/*
 * Clamps an input to a fixed range and multiplies it by a constant; the ScalerSettings constructor
 * only copies that object's three values into the other constructor.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.ranges.RangesKt;

/**
 * Limits a value to the range given by lowerBound and upperBound and multiplies it by factor.
 */
public final class LinearValueScaler implements ValueScaler
{
    private final double lowerBound;
    private final double upperBound;
    private final double factor;
    
    public LinearValueScaler(final ScalerSettings scalerSettings) {
        this(scalerSettings.getLowerBound(), scalerSettings.getUpperBound(), scalerSettings.getFactor());
    }
    
    public LinearValueScaler(final double lowerBound, final double upperBound, final double factor) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.factor = factor;
    }
    
    @Override
    public double scale(final double n) {
        // coerceIn throws IllegalArgumentException if lowerBound exceeds upperBound. Example: with
        // bounds 0 to 10 and factor 2, scale(15) gives 10 * 2 = 20 and scale(-3) gives 0.
        return RangesKt.coerceIn(n, this.lowerBound, this.upperBound) * this.factor;
    }
}
