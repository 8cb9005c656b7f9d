/*
 * Gates a particle by the network link it lies on, multiplying its weight by one of three fixed
 * factors chosen from the network map and filter settings.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class LinkGateWeighting implements ParticleWeighting {
   private final NetworkMap networkMap;
   private final NavFilterSettings settings;

   @Override
   public void weigh(Particle particle, Step step) {
      Intrinsics.checkNotNullParameter(particle, "particle");
      Intrinsics.checkNotNullParameter(step, "step");
      GridPoint p = particle.getNetPosition();
      LinkId linkId = p.getLinkId();
      Intrinsics.checkNotNullExpressionValue(linkId, "p.linkId");
      NetworkLink l = this.networkMap.getLink(linkId);
      // The distance test comes first, so a particle within the dead-end threshold gets 1e-12 even
      // on a disallowed restricted link that would otherwise get 0. Every other particle keeps its
      // weight.
      double w = this.networkMap.isWithinDistance(p, this.settings.getDeadEndDistanceThreshold()) ? 1.0E-12D : (l.restricted && !this.settings.allowsRestrictedLinks() ? 0.0D : 1.0D);
      particle.multiplyWeight(w);
   }

   public LinkGateWeighting(NetworkMap networkMap, NavFilterSettings para) {
      Intrinsics.checkNotNullParameter(networkMap, "networkMap");
      Intrinsics.checkNotNullParameter(para, "para");
      this.networkMap = networkMap;
      this.settings = para;
   }
}
