/*
 * Holds a particle set, a network map, a particle set factory and settings flags, and implements
 * ParticleUpdater. It defines no methods of its own, so its only effect is to keep these four
 * references.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ParticleSetUpdater implements ParticleUpdater {
    private final ParticleSet particleSet;
    private final NetworkMap networkMap;
    private final ParticleSetFactory particleSetBuilder;
    private final SettingsFlags settings;

    public ParticleSetUpdater(ParticleSet particleSet, NetworkMap networkMap,
                              ParticleSetFactory particleSetBuilder, SettingsFlags settings) {
        // Each argument is checked, so construction throws if any of them is null.
        Intrinsics.checkNotNullParameter(particleSet, "particleSet");
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(particleSetBuilder, "particleSetBuilder");
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.particleSet = particleSet;
        this.networkMap = networkMap;
        this.particleSetBuilder = particleSetBuilder;
        this.settings = settings;
    }
}
