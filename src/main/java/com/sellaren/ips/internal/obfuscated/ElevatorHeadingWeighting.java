/*
 * Weighs a particle by how well the step's map heading matches the heading of the network link it
 * sits on, and multiplies the particle's weight by the result. The link is found in the network
 * map from the particle's grid position. The Gaussian spread, the restricted-link rule, the
 * dead-end threshold and the soft factor all come from the filter settings.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Disallowed restricted links get weight 0. Elevator links ignore the step heading and get a fixed
 * Gaussian weight. All other links are weighted as in LinkHeadingDecayWeighting, scaled by softDeadEndFactor
 * + (1 − softDeadEndFactor) × d / deadEndDistanceThreshold. Example: deadEndDistanceThreshold 2, softDeadEndFactor 0.2 and d 1 give a factor of 0.6.
 */
public final class ElevatorHeadingWeighting implements ParticleWeighting {
   private final NetworkMap networkMap;
   private final NavFilterSettings settings;

   @Override
   public void weigh(Particle particle, Step step) {
      Intrinsics.checkNotNullParameter(particle, "particle");
      Intrinsics.checkNotNullParameter(step, "step");
      // The step heading is resolved for every particle, even one whose link then takes the
      // restricted or elevator branch and never reads it.
      double heading = NavMath.buildStepWeight(step, this.networkMap, (Positioned)particle).getMapHeading();
      GridPoint p = particle.getNetPosition();
      LinkId linkId = p.getLinkId();
      Intrinsics.checkNotNullExpressionValue(linkId, "p.linkId");
      NetworkLink l = this.networkMap.getLink(linkId);
      double weight;
      if(l.restricted && !this.settings.allowsRestrictedLinks()) {
         weight = 0.0D;
      } else if(l.getType() == LinkType.ELEVATOR) {
         // The argument is a fixed constant, so every elevator particle gets the same factor
         // whatever the step or link heading.
         weight = NavMath.evaluateGaussian(141.3716694115407D / 180, this.settings);
      } else {
         double headingWeight = NavMath.evaluateGaussian(RecordTimes.wrap(heading - l.getHeading(), Math.PI), this.settings);
         Double deadEndDistance = this.networkMap.getDistanceWithin(p, this.settings.getDeadEndDistanceThreshold());
         if(deadEndDistance != null) {
            double softDeadEndFactor = this.settings.getSoftDeadEndFactor();
            double deadEndDistanceThreshold = this.settings.getDeadEndDistanceThreshold();
            // (1 − (T − d)/T) equals d/T, so this matches the class formula; d equal to T gives a
            // factor of 1.
            weight = headingWeight * ((1.0D - softDeadEndFactor) * (1.0D - (deadEndDistanceThreshold - deadEndDistance) / deadEndDistanceThreshold) + softDeadEndFactor);
         } else {
            weight = headingWeight;
         }
      }

      particle.multiplyWeight(weight);
   }

   public ElevatorHeadingWeighting(NetworkMap networkMap, NavFilterSettings para) {
      Intrinsics.checkNotNullParameter(networkMap, "networkMap");
      Intrinsics.checkNotNullParameter(para, "para");
      this.networkMap = networkMap;
      this.settings = para;
   }
}
