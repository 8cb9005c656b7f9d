/*
 * Resampler whose particles carry a heading bias sampled from the given estimate. The particles
 * are collected in a HeadingBiasParticleSet that also receives the network map and a new
 * ParticleNoiseModel. The three parent hooks delegate to typed protected helpers.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkParticleResampler extends AbstractParticleResampler {
    private final NavFilterSettings settings;
    private final NetPositionMover simulator;
    private final ParticleWeighting stepUpdater;
    private final ParticleWeighter pressureUpdater;
    private final NetworkMap networkMap;

    @Override
    public Particle cloneParticle(Particle particle) {
        // Casts to ParticleWithPositionAndHeadingBias, so any other particle type fails with
        // ClassCastException.
        return copyParticle((ParticleWithPositionAndHeadingBias) particle);
    }

    @Override
    public Particle createParticle(GridPoint gridPoint, double weight, StateEstimate stateEstimate) {
        return createNetworkParticle(gridPoint, weight, stateEstimate);
    }

    @Override
    public ParticleSet createParticleSet(List list) {
        return createNetworkParticleSet(list);
    }

    public NetworkParticleResampler(NavFilterSettings settings, NetPositionMover simulator, ParticleWeighting stepUpdater, ParticleWeighter pressureUpdater, NetworkMap networkMap) {
        super(settings, simulator, stepUpdater, pressureUpdater);
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(simulator, "simulator");
        Intrinsics.checkNotNullParameter(stepUpdater, "stepUpdater");
        Intrinsics.checkNotNullParameter(pressureUpdater, "pressureUpdater");
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        this.settings = settings;
        this.simulator = simulator;
        this.stepUpdater = stepUpdater;
        this.pressureUpdater = pressureUpdater;
        this.networkMap = networkMap;
    }

    /**
     * Each call draws a new sample from headingBiasPdf for the particle's heading bias.
     */
    protected ParticleWithPositionAndHeadingBias createNetworkParticle(GridPoint netPos, double weight, StateEstimate headingBiasPdf) {
        Intrinsics.checkNotNullParameter(netPos, "netPos");
        Intrinsics.checkNotNullParameter(headingBiasPdf, "headingBiasPdf");
        return new ParticleWithPositionAndHeadingBias(netPos, weight, headingBiasPdf.sample());
    }

    protected HeadingBiasParticleSet createNetworkParticleSet(List<ParticleWithPositionAndHeadingBias> particles) {
        Intrinsics.checkNotNullParameter(particles, "particles");
        // Every set gets its own new ParticleNoiseModel, built from the same settings.
        return new HeadingBiasParticleSet(particles, this.settings, this.simulator, this.stepUpdater, this.pressureUpdater, new ParticleNoiseModel(this.settings), this.networkMap);
    }

    protected ParticleWithPositionAndHeadingBias copyParticle(ParticleWithPositionAndHeadingBias particle) {
        Intrinsics.checkNotNullParameter(particle, "particle");
        // Uses the copy constructor rather than the particle's copy().
        return new ParticleWithPositionAndHeadingBias(particle);
    }
}
