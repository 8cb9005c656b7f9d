/*
 * Weighs a particle by the Gaussian agreement between the step's map heading and its link's
 * heading, and multiplies the particle's weight by it.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class LinkHeadingWeighting implements ParticleWeighting {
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
      // The checks run in order: within the dead-end threshold gives 1e-12, then a disallowed
      // restricted link gives 0. Only otherwise is the heading scored, so the step heading is
      // computed only for particles that reach that branch.
      double w = this.networkMap.isWithinDistance(p, this.settings.getDeadEndDistanceThreshold()) ? 1.0E-12D : (l.restricted && !this.settings.allowsRestrictedLinks() ? 0.0D : NavMath.evaluateGaussian(RecordTimes.wrap(NavMath.buildStepWeight(step, this.networkMap, particle).getMapHeading() - l.getHeading(), Math.PI), this.settings));
      particle.multiplyWeight(w);
   }

   public LinkHeadingWeighting(NetworkMap networkMap, NavFilterSettings para) {
      Intrinsics.checkNotNullParameter(networkMap, "networkMap");
      Intrinsics.checkNotNullParameter(para, "para");
      this.networkMap = networkMap;
      this.settings = para;
   }
}
