/*
 * Receives still summaries, vertical axis updates, heading rates and in-plane acceleration derived
 * from raw sensor samples.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ForkliftMotionListener {
   void onStillMeasure(StillMeasure stillMeasure);

   void onVerticalAxisUpdate(VerticalAxisUpdate verticalAxisUpdate);

   void onHeadingVelocity(HeadingVelocityNed headingVelocity);

   void onMetricAccInPlane(MetricAccInPlane metricAccInPlane);
}
