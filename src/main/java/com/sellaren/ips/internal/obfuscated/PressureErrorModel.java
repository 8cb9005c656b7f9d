/*
 * Scores a height difference as an unnormalised sum of weighted Gaussian densities whose means and
 * sigmas are fixed in static fields: one term at 0, one at 0.25 and one at 3.0. When
 * includesEscalator is set, the 0.25 and 3.0 terms also get counterparts at -0.25 and -3.0 with
 * the same weights.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PressureErrorModel implements LikelihoodFunction {
    /**
     * Never assigned, so the first term is centred at 0.0.
     */
    private static double standardMean;
    public static final PressureErrorModelCompanion COMPANION = new PressureErrorModelCompanion((DefaultConstructorMarker) null);
    private static double epsilon = 1.0E-9D;
    private static double standardSigma = 0.08D;
    private static double stairsSigma = 0.1D;
    private static double elevatorSigma = 0.5D;
    private static double stairsMean = 0.25D;
    private static double elevatorMean = 3.0D;
    private final double standardWeight;
    private final double stairsWeight;
    private final double elevatorWeight;
    private final boolean includesEscalator;

    public PressureErrorModel(double standardWeight, double stairsWeight, double elevatorWeight, boolean includesEscalator) {
        this.standardWeight = standardWeight;
        this.stairsWeight = stairsWeight;
        this.elevatorWeight = elevatorWeight;
        this.includesEscalator = includesEscalator;
    }

    @Override
    public double likelihood(double dh) {
        var as = this.standardWeight * RecordTimes.normalDensity(dh, standardMean, standardSigma * standardSigma);
        var bs = this.stairsWeight * RecordTimes.normalDensity(dh, stairsMean, stairsSigma * stairsSigma);
        var cs = this.elevatorWeight * RecordTimes.normalDensity(dh, elevatorMean, elevatorSigma * elevatorSigma);
        // The mirrored terms cover movement in the opposite direction.
        var ds = this.includesEscalator ? this.stairsWeight * RecordTimes.normalDensity(dh, -stairsMean, stairsSigma * stairsSigma) : 0.0D;
        var es = this.includesEscalator ? this.elevatorWeight * RecordTimes.normalDensity(dh, -elevatorMean, elevatorSigma * elevatorSigma) : 0.0D;
        // The terms are not rescaled as in GaussianLikelihood, so the result can exceed 1; with
        // includesEscalator false, a negative dh picks up only the tails of the positive terms.
        return as + bs + cs + ds + es;
    }

    public static final class PressureErrorModelCompanion {
        private PressureErrorModelCompanion() {
        }

        public PressureErrorModelCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
