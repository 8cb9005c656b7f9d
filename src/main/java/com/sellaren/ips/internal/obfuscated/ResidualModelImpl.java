package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gaussian residual model: level residuals r give exp(-weight * sum(r * r) / (2 * noise * noise)),
 * with the settings' level noise, so a scan that fits the expected levels exactly scores 1.
 */
public final class ResidualModelImpl implements RadioResidualModel {
    private final RadioSettings radioSettings;
    private int count;

    private final RadioLikelihoodModel likelihoodModel = new RadioLikelihoodModel() {
        @Override
        public double computeLikelihood(double[] residuals, double weight) {
            count++;
            double sum = 0.0;
            for (double residual : residuals) {
                sum += residual * residual;
            }
            double noise = radioSettings.getLevelNoise();
            return Math.exp(-0.5 * weight * sum / (noise * noise));
        }
    };

    public ResidualModelImpl(RadioSettings radioSettings) {
        Intrinsics.checkNotNullParameter(radioSettings, "radioSettings");
        this.radioSettings = radioSettings;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public RadioLikelihoodModel getLikelihoodModel() {
        return likelihoodModel;
    }
}
