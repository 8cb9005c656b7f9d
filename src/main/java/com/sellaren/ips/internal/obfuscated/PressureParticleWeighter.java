/*
 * Reweights a particle by finding the network link it sits on and scoring, through the
 * LinkLikelihoodModel, the altitude change implied by the filter's pressure rate on that link.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class PressureParticleWeighter implements ParticleWeighter {
    private final NetworkMap networkMap;
    private final LinkLikelihoodModel linkLikelihood;

    public PressureParticleWeighter(NetworkMap networkMap, LinkLikelihoodModel linkLikelihood) {
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(linkLikelihood, "linkLikelihood");
        this.networkMap = networkMap;
        this.linkLikelihood = linkLikelihood;
    }

    private double linkLikelihoodFor(NetworkLink link, PressureFilterState pressureState) {
        // The pressure rate is passed as the pressure change, so a rate of -0.1 becomes an
        // altitude change of about +0.83.
        double deltaAltitude = PressureAltitude.altitudeDelta(pressureState.getPressureVelocityEstimate());
        return this.linkLikelihood.linkLikelihood(link, deltaAltitude);
    }

    @Override
    public void weighParticle(Particle particle, PressureFilterState pressureState) {
        Intrinsics.checkNotNullParameter(particle, "particle");
        Intrinsics.checkNotNullParameter(pressureState, "pressureState");
        GridPoint p = particle.getNetPosition();
        LinkId linkId = p.getLinkId();
        // A null link id stops here with an exception before any lookup.
        Intrinsics.checkNotNullExpressionValue(linkId, "p.linkId");
        NetworkLink link = this.networkMap.getLink(linkId);
        double linkLikelihood = this.linkLikelihoodFor(link, pressureState);
        // The weight is multiplied, so a score of 0 zeroes it whatever it was before.
        particle.multiplyWeight(linkLikelihood);
    }
}
