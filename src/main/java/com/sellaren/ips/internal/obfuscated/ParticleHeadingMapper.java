package com.sellaren.ips.internal.obfuscated;

/**
 * Maps the whole particle set onto the network using the estimate's heading in radians.
 */
public final class ParticleHeadingMapper implements HeadingMapper {

    private final ParticleSet particleSet;
    private final NetworkMap networkMap;

    public ParticleHeadingMapper(ParticleSet particleSet, NetworkMap networkMap) {
        Intrinsics2.checkNotNullParameter(particleSet, "particleSet");
        Intrinsics2.checkNotNullParameter(networkMap, "networkMap");
        this.particleSet = particleSet;
        this.networkMap = networkMap;
    }

    @Override
    public MapPosEst map(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics2.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        return networkMap.estimate(particleSet, navFilterHeadingEstimate.getHeadingNedInRad());
    }
}
