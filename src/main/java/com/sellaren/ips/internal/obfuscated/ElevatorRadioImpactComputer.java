/*
 * Scales radio influence by how unlikely an elevator link is: the result is one minus the particle
 * set's ELEVATOR link probability on the given network map, so a probability of 0.3 gives 0.7.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ElevatorRadioImpactComputer implements RadioImpactComputer {
    @Override // com.sellaren.ips.internal.obfuscated.RadioImpactComputer
    public double computeImpact(ParticleSet particleSet, NetworkMap networkMap) {
        Intrinsics.checkNotNullParameter(particleSet, "particleSet");
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        return 1 - particleSet.getLinkProbability(LinkType.ELEVATOR, networkMap);
    }
}
