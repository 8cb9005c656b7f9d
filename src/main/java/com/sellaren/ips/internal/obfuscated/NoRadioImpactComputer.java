/*
 * Radio impact computer that ignores its inputs beyond the null checks and always reports a full
 * impact of 1.0.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class NoRadioImpactComputer implements RadioImpactComputer {
    @Override // com.sellaren.ips.internal.obfuscated.RadioImpactComputer
    public double computeImpact(ParticleSet particleSet, NetworkMap networkMap) {
        Intrinsics.checkNotNullParameter(particleSet, "particleSet");
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        return 1.0d;
    }
}
