/*
 * Turns a filter heading estimate into a map position estimate by passing the particle set and the
 * heading in radians to NetworkMap.estimate.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ParticleHeadingMapper implements HeadingMapper {

    private final ParticleSet particleSet;
    private final NetworkMap networkMap;

    public ParticleHeadingMapper(ParticleSet particleSet, NetworkMap networkMap) {
        Intrinsics.checkNotNullParameter(particleSet, "particleSet");
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        this.particleSet = particleSet;
        this.networkMap = networkMap;
    }

    @Override
    public MapPosEst map(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        // Only getHeadingNedInRad is read from the estimate; the particles come from the set given
        // at construction.
        return networkMap.estimate(particleSet, navFilterHeadingEstimate.getHeadingNedInRad());
    }
}
