/*
 * Concrete resampler whose particles carry a position and, depending on the configured radio
 * residual method, a bias state, all collected in a ParticleSet2. Cloning uses the particle's own
 * copy().
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BasicParticleResampler extends AbstractParticleResampler<Particle> {
    /**
     * Kept here as well because the parent's fields are private, and createParticleSet needs them.
     */
    private final NavFilterSettings settings;
    private final NetPositionMover simulator;
    private final ParticleWeighting stepUpdater;
    private final ParticleWeighter pressureUpdater;

    public BasicParticleResampler(NavFilterSettings settings, NetPositionMover simulator, ParticleWeighting stepUpdater, ParticleWeighter pressureUpdater) {
        super(settings, simulator, stepUpdater, pressureUpdater);
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(simulator, "simulator");
        Intrinsics.checkNotNullParameter(stepUpdater, "stepUpdater");
        Intrinsics.checkNotNullParameter(pressureUpdater, "pressureUpdater");
        this.settings = settings;
        this.simulator = simulator;
        this.stepUpdater = stepUpdater;
        this.pressureUpdater = pressureUpdater;
    }

    @Override
    protected Particle createParticle(GridPoint netPos, double weight, StateEstimate headingBiasPdf) {
        Intrinsics.checkNotNullParameter(netPos, "netPos");
        Intrinsics.checkNotNullParameter(headingBiasPdf, "headingBiasPdf");
        // Each method sets a different starting bias state. The line model starts from a zero
        // two-element vector and a diagonal matrix of 10 and 100. The relative model starts at 0
        // with 100, and the individual recursive model at 0 with 1. Every other method gets a
        // plain position particle.
        switch (this.settings.getResidualMethod()) {
            case RAO_BLACKWELLIZED_LINE:
                return new ParticleWithPositionAndBiasLineModel(netPos, weight, Matrix.Factory.columnVector(new double[]{0.0d, 0.0d}), Matrix.Factory.diagonal(new double[]{10.0d, 100.0d}));
            case RAO_BLACKWELLIZED_RELATIVE:
                return new ParticleWithPositionAndBias(netPos, weight, 0.0d, 100.0d);
            case INDIVIDUAL_RECURSIVE_RELATIVE:
                return new ParticleWithPositionAndBias(netPos, weight, 0.0d, 1.0d);
            default:
                return new ParticleWithPosition(netPos, weight);
        }
    }

    @Override
    protected Particle cloneParticle(Particle particle) {
        Intrinsics.checkNotNullParameter(particle, "particle");
        return particle.copy();
    }

    @Override
    protected ParticleSet createParticleSet(List<? extends Particle> particles) {
        Intrinsics.checkNotNullParameter(particles, "particles");
        return new ParticleSet2(particles, this.settings, this.simulator, this.stepUpdater, this.pressureUpdater);
    }
}
