package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * Resampler for network maps. Each particle carries a heading bias drawn from the given estimate,
 * and sets are HeadingBiasParticleSet built with a noise model and the network map.
 */
public final class NetworkParticleResampler extends AbstractParticleResampler {
    private final NavFilterSettings settings;
    private final NetPositionMover simulator;
    private final ParticleWeighting stepUpdater;
    private final ParticleWeighter pressureUpdater;
    private final NetworkMap networkMap;

    /**
     * Any particle that is not a ParticleWithPositionAndHeadingBias fails the cast with
     * ClassCastException.
     */
    @Override
    public Particle cloneParticle(Particle particle) {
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
        Intrinsics2.checkParameter(settings, "settings");
        Intrinsics2.checkParameter(simulator, "simulator");
        Intrinsics2.checkParameter(stepUpdater, "stepUpdater");
        Intrinsics2.checkParameter(pressureUpdater, "pressureUpdater");
        Intrinsics2.checkParameter(networkMap, "networkMap");
        this.settings = settings;
        this.simulator = simulator;
        this.stepUpdater = stepUpdater;
        this.pressureUpdater = pressureUpdater;
        this.networkMap = networkMap;
    }

    protected ParticleWithPositionAndHeadingBias createNetworkParticle(GridPoint netPos, double weight, StateEstimate headingBiasPdf) {
        Intrinsics2.checkParameter(netPos, "netPos");
        Intrinsics2.checkParameter(headingBiasPdf, "headingBiasPdf");
        // Each call draws a fresh sample, so particles built from the same estimate get different
        // biases.
        return new ParticleWithPositionAndHeadingBias(netPos, weight, headingBiasPdf.sample());
    }

    protected HeadingBiasParticleSet createNetworkParticleSet(List<ParticleWithPositionAndHeadingBias> particles) {
        Intrinsics2.checkParameter(particles, "particles");
        // A new ParticleNoiseModel is built for every set, always from the same settings.
        return new HeadingBiasParticleSet(particles, this.settings, this.simulator, this.stepUpdater, this.pressureUpdater, new ParticleNoiseModel(this.settings), this.networkMap);
    }

    protected ParticleWithPositionAndHeadingBias copyParticle(ParticleWithPositionAndHeadingBias particle) {
        Intrinsics2.checkParameter(particle, "particle");
        return new ParticleWithPositionAndHeadingBias(particle);
    }
}
