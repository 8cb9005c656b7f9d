package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * The particles of a position as zone samples, each paired by index with its weight.
 */
public final class ZoneSamples {
    private final List<ZoneSample> samples;
    private final List<Double> weights;

    public ZoneSamples(List<ZoneSample> samples, List<Double> weights) {
        this.samples = samples;
        this.weights = weights;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ZoneSamples && samples.equals(((ZoneSamples) other).samples)
                && weights.equals(((ZoneSamples) other).weights);
    }

    @Override
    public int hashCode() {
        return samples.hashCode() * 31 + weights.hashCode();
    }
}
