package com.sellaren.ips.internal.obfuscated;

/**
 * Maps the whole particle set onto the network using the estimate's heading in radians.
 */
public final class ParticleHeadingMapper implements HeadingMapper {

    private final ParticleSet particleSet;
    private final NetworkMap networkMap;

    public ParticleHeadingMapper(ParticleSet particleSet, NetworkMap networkMap) {
        cbv.b(particleSet, "particleSet");
        cbv.b(networkMap, "networkMap");
        this.particleSet = particleSet;
        this.networkMap = networkMap;
    }

    @Override
    public MapPosEst map(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        cbv.b(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        return networkMap.mapParticles(particleSet, navFilterHeadingEstimate.getHeadingNedInRad());
    }
}
