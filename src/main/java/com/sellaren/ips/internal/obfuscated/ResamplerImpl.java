package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Judges a radio likelihood vector by how well the scan fits at its best position: the measure is
 * the largest likelihood per radio, its count-th root (1 for a vector of no radios). A measure at
 * or above the settings' likelihood floor meets every bound.
 */
public final class ResamplerImpl implements Resampler {
    private final RadioSettings radioSettings;

    public ResamplerImpl(RadioSettings radioSettings) {
        Intrinsics.checkNotNullParameter(radioSettings, "radioSettings");
        this.radioSettings = radioSettings;
    }

    @Override
    public double computeMeasure(double[] weights, int count, int dimension) {
        double best = 0.0;
        for (double weight : weights) {
            best = Math.max(best, weight);
        }
        return count > 0 ? Math.pow(best, 1.0 / count) : 1.0;
    }

    @Override
    public boolean isLimitReached(double measure) {
        return measure >= radioSettings.getLikelihoodFloor();
    }

    @Override
    public boolean isLowerBoundMet(double measure) {
        return measure >= radioSettings.getLikelihoodFloor();
    }

    @Override
    public boolean isMeanBoundMet(double measure) {
        return measure >= radioSettings.getLikelihoodFloor();
    }

    @Override
    public boolean isStdBoundMet(double measure) {
        return measure >= radioSettings.getLikelihoodFloor();
    }

    @Override
    public boolean isUpperBoundMet(double measure) {
        return measure >= radioSettings.getLikelihoodFloor();
    }
}
