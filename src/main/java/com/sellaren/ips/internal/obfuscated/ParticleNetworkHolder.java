/*
 * PositionMarker implementation that stores a particle set and a network map after null checks and
 * exposes neither.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ParticleNetworkHolder implements PositionMarker{

    private final ParticleSet particleSet;
    private final NetworkMap networkMap;

    public ParticleNetworkHolder(ParticleSet particleSet, NetworkMap networkMap) {
        Intrinsics.checkNotNullParameter(particleSet, "particleSet");
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        this.particleSet = particleSet;
        this.networkMap = networkMap;
    }
}
