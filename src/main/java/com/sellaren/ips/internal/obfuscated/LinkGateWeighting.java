package com.sellaren.ips.internal.obfuscated;

/**
 * The within-distance check comes first and gives 1e-12. Otherwise a disallowed restricted link
 * gives 0 and any other link gives 1.
 */
public final class LinkGateWeighting implements ParticleWeighting {
   private final NetworkMap networkMap;
   private final NavFilterSettings settings;

   @Override
   public void weigh(Particle particle, Step step) {
      Intrinsics2.checkParameterIsNotNull(particle, "particle");
      Intrinsics2.checkParameterIsNotNull(step, "step");
      GridPoint p = particle.getNetPosition();
      LinkId linkId = p.getLinkId();
      Intrinsics2.checkExpressionValueIsNotNull(linkId, "p.linkId");
      NetworkLink l = this.networkMap.getLink(linkId);
      double w = this.networkMap.isWithinDistance(p, this.settings.getSpeedLimitA()) ? 1.0E-12D : (l.restricted && !this.settings.allowsRestrictedLinks() ? 0.0D : 1.0D);
      particle.multiplyWeight(w);
   }

   public LinkGateWeighting(NetworkMap networkMap, NavFilterSettings para) {
      Intrinsics2.checkParameterIsNotNull(networkMap, "networkMap");
      Intrinsics2.checkParameterIsNotNull(para, "para");
      this.networkMap = networkMap;
      this.settings = para;
   }
}
