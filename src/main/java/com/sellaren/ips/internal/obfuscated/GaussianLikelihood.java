/*
 * Scores a height difference with a Gaussian curve rescaled to peak at 1, and can hand out a
 * mirror curve with the negated mean and the same sigma. The mirror is built by a Kotlin Lazy on
 * the first getMirror call, and later calls return that same instance.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GaussianLikelihood implements LikelihoodFunction {
    private final double mean;
    private final double sigma;
    private final Lazy mirrorLazy;

    // Density scaled so that the peak of a zero-mean Gaussian with the same sigma is 1.
    @Override
    public double likelihood(double dh) {
        double variance = this.sigma * this.sigma;
        // Dividing by the zero-mean density at 0 cancels the normalising factor, so a dh equal to
        // the mean scores 1; for example, mean 0.25 and dh 0.25 give 1.
        double scale = RecordTimes.normalDensity(0.0D, 0.0D, variance);
        return RecordTimes.normalDensity(dh, this.mean, this.sigma * this.sigma) / scale;
    }

    public final GaussianLikelihood getMirror() {
        return (GaussianLikelihood) this.mirrorLazy.getValue();
    }

    public GaussianLikelihood(double mean, double sigma) {
        this.mean = mean;
        this.sigma = sigma;
        final class MirrorFactory extends Lambda implements Function0 {
            MirrorFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.create();
            }

            public final GaussianLikelihood create() {
                return new GaussianLikelihood(-GaussianLikelihood.getMean(GaussianLikelihood.this), GaussianLikelihood.getSigma(GaussianLikelihood.this));
            }
        }

        this.mirrorLazy = LazyKt.lazy(new MirrorFactory());
    }

    public static final double getMean(GaussianLikelihood likelihood) {
        return likelihood.mean;
    }

    public static final double getSigma(GaussianLikelihood likelihood) {
        return likelihood.sigma;
    }
}
