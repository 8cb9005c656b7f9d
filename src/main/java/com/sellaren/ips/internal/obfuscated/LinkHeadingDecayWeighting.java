/*
 * Weighs a particle by how well the step's map heading agrees with its link's heading, damped near
 * dead ends, and multiplies the particle's weight by the result. A disallowed restricted link gets
 * 0 before any heading is computed. The link comes from the network map via the particle's grid
 * position, and the Gaussian width, threshold and soft factor come from the filter settings.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * The heading weight is scaled by softDeadEndFactor + (1 − softDeadEndFactor) × d / deadEndDistanceThreshold, where d comes from
 * getDistanceWithin. Example: deadEndDistanceThreshold 2, softDeadEndFactor 0.2 and d 1 give a factor of 0.6. d 0 gives 0.2; no
 * d keeps the heading weight unchanged.
 */
public final class LinkHeadingDecayWeighting implements ParticleWeighting {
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
      double weight;
      if(l.restricted && !this.settings.allowsRestrictedLinks()) {
         weight = 0.0D;
      } else {
         double headingWeight = NavMath.evaluateGaussian(RecordTimes.wrap(NavMath.buildStepWeight(step, this.networkMap, particle).getMapHeading() - l.getHeading(), Math.PI), this.settings);
         Double deadEndDistance = this.networkMap.getDistanceWithin(p, this.settings.getDeadEndDistanceThreshold());
         if(deadEndDistance != null) {
            double softDeadEndFactor = this.settings.getSoftDeadEndFactor();
            double deadEndDistanceThreshold = this.settings.getDeadEndDistanceThreshold();
            // (1 − (T − d)/T) equals d/T, so this matches the class formula; d equal to T gives a
            // factor of 1, and the damping vanishes at the threshold.
            weight = headingWeight * ((1.0D - softDeadEndFactor) * (1.0D - (deadEndDistanceThreshold - deadEndDistance) / deadEndDistanceThreshold) + softDeadEndFactor);
         } else {
            weight = headingWeight;
         }
      }

      particle.multiplyWeight(weight);
   }

   public LinkHeadingDecayWeighting(NetworkMap networkMap, NavFilterSettings para) {
      Intrinsics.checkNotNullParameter(networkMap, "networkMap");
      Intrinsics.checkNotNullParameter(para, "para");
      this.networkMap = networkMap;
      this.settings = para;
   }
}
