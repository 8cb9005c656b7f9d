package com.sellaren.ips.internal.obfuscated;

public final class NoRadioImpactComputer implements RadioImpactComputer {
    @Override // com.sellaren.ips.internal.obfuscated.RadioImpactComputer
    public double computeImpact(ParticleSet particleSet, NetworkMap networkMap) {
        Intrinsics2.checkNotNullParameter(particleSet, "particleSet");
        Intrinsics2.checkNotNullParameter(networkMap, "networkMap");
        return 1.0d;
    }
}
