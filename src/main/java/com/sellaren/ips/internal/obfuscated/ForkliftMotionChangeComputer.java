/*
 * Registry of motion-change listeners that consumes heading rate and in-plane acceleration
 * samples.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ForkliftMotionChangeComputer extends ListenerRegistry<ForkliftMotionChangeListener> {
   void onHeadingVelocityNed(HeadingVelocityNed headingVelocityNed);

   void onMetricAccInPlane(MetricAccInPlane metricAccInPlane);
}
