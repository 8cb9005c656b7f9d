/*
 * Integrates in-plane acceleration into a velocity change and heading rate into a heading change,
 * and reports both at fixed intervals. Each onMetricAccInPlane call integrates its sample, then
 * checks whether the interval has passed. If so, the accumulators are packed into a
 * ForkliftMotionChange and reset, and the record is handed to listeners outside the lock.
 * onHeadingVelocityNed only updates the heading accumulator, so its changes appear in the next
 * emitted record.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ForkliftMotionChangeComputerImpl extends ListenerHolder<ForkliftMotionChangeListener> implements ForkliftMotionChangeComputer {
   private final MotionSettings keys;
   private final TimeProvider2 relativeFactory;
   /**
    * Sum of acceleration times time step since the interval start; reset to zero after each
    * emitted record.
    */
   private Vector3 accumulatedVelocityChange;
   /**
    * Heading change since the interval start, wrapped after each update and reset to 0 on emit.
    */
   private double headingInRad;
   /**
    * Null until the first acceleration sample, which starts the first interval.
    */
   private Double intervalStartTimeSec;
   private Double lastMetricTimeSec;
   /**
    * Holds the relative time of the previous heading sample, not a velocity.
    */
   private Double lastHeadingVelocity;

   public ForkliftMotionChangeComputerImpl(MotionSettings settings, TimeProvider2 timeProvider) {
      super();
      Intrinsics.checkNotNullParameter(settings, "settings");
      Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
      this.keys = settings;
      this.relativeFactory = timeProvider;
      this.accumulatedVelocityChange = (Vector3)Vector3Impl.factory.zero();
   }

   private final double wrapAngle(double angle) {
      return RecordTimes.normalizeAngle(angle);
   }

   // Emits the accumulated change once the interval has passed and starts a new interval
   private final ForkliftMotionChange flushMotionChange(double relativeTimeInSec, double stillMeasure) {
      ForkliftMotionChange result = null;
      synchronized(this) {
         if (this.intervalStartTimeSec == null) {
            this.intervalStartTimeSec = relativeTimeInSec;
         }

         Double intervalStart = this.intervalStartTimeSec;
         Intrinsics.checkNotNull(intervalStart);
         double interval = relativeTimeInSec - intervalStart;
         // Strictly greater: with a 1 s setting and a start at 10 s, the first sample after 11 s
         // emits, and its time becomes the next start.
         if (interval > this.keys.getMotionChangeIntervalInSec()) {
            // stillMeasure comes from the triggering sample only, not from a summary of the
            // interval.
            ForkliftMotionChange created = new ForkliftMotionChange(this.relativeFactory.currentTimeMillis(), relativeTimeInSec, interval, this.accumulatedVelocityChange.getX(), this.accumulatedVelocityChange.getY(),this.accumulatedVelocityChange.getZ(),stillMeasure, this.headingInRad);
            this.accumulatedVelocityChange=(Vector3)Vector3Impl.factory.zero();
            this.headingInRad = 0.0D;
            result = created;
            this.intervalStartTimeSec = relativeTimeInSec;
         }
      }

      return result;
   }

   /**
    * Multiplies the current sample's acceleration by the time since the previous sample, so the
    * first sample adds nothing. E.g. (1,0,0) arriving 0.02 s later adds (0.02,0,0).
    */
   private final void integrateMetricAcc(MetricAccInPlane metricAccInPlane) {
      synchronized(this) {
         Double lastTime = this.lastMetricTimeSec;
         double timeDelta;
         if (lastTime != null) {
            timeDelta = ((Number)lastTime).doubleValue();
            timeDelta = metricAccInPlane.getRelativeTimeInSec() - timeDelta;
         } else {
            timeDelta = 0.0D;
         }

         this.lastMetricTimeSec = metricAccInPlane.getRelativeTimeInSec();
         this.accumulatedVelocityChange = this.accumulatedVelocityChange.add(metricAccInPlane.getMetricAccInPlane().scale(timeDelta));
      }

   }

   @Override
   public void onHeadingVelocityNed(HeadingVelocityNed headingVelocityNed) {
      Intrinsics.checkNotNullParameter(headingVelocityNed, "headingVelocityNed");
      synchronized(this) {
         Double lastTime = this.lastHeadingVelocity;
         double headingChange;
         if (lastTime != null) {
            headingChange = ((Number)lastTime).doubleValue();
            headingChange = headingVelocityNed.getRelativeTimeInSec() - headingChange;
         } else {
            headingChange = 0.0D;
         }

         this.lastHeadingVelocity = headingVelocityNed.getRelativeTimeInSec();
         headingChange *= headingVelocityNed.getRotationInRad();
         this.headingInRad = this.wrapAngle(this.headingInRad + headingChange);
      }

   }

   @Override
   public void onMetricAccInPlane(MetricAccInPlane metricAccInPlane) {
      Intrinsics.checkNotNullParameter(metricAccInPlane, "metricAccInPlane");
      this.integrateMetricAcc(metricAccInPlane);
      ForkliftMotionChange motionChange = this.flushMotionChange(metricAccInPlane.getRelativeTimeInSec(), metricAccInPlane.getStillMeasure());

      // Listener notification happens outside the lock.
      if (motionChange != null) {
         this.addCallback((Function1) it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((ForkliftMotionChangeListener) it).onMotionChange(motionChange);
            return Unit.INSTANCE;
         });
      }
   }
}
