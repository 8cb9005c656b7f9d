/*
 * Estimates the device's vertical axis from accelerometer samples and uses it to transform motion
 * and gyro vectors. Each onAcc call runs under the object lock. It initializes on the first
 * sample, then feeds two low-pass StateEstimator filters in order: first the mean acceleration
 * vector, then the per-axis variance around that updated mean. The root of the summed variance is
 * the still measure. While it is below a threshold, the normalized mean may replace the stored
 * still vector, which is the vertical axis read by applyOffset, getGyroHeading and removeOffset.
 * Still measures are buffered and summarized for listeners at a set interval, and axis changes are
 * reported as they happen.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ForkliftHorizontalPlaneComputerImpl extends ListenerHolder<ForkliftHorizontalPlaneListener> implements HeadingProvider {

   /**
    * Thresholds, filter cutoffs and report intervals, read on every sample.
    */
   private final MotionSettings keys;
   /**
    * Supplies the wall-clock milliseconds stamped on every report built for listeners.
    */
   private final TimeProvider2 relativeFactory;
   private final String simpleClassName;
   /**
    * Unit vector of the mean acceleration at the last accepted still moment. It is set by
    * initialize and by detectStillState, and getVerticalAxis returns it whenever it is not null.
    */
   private Vector3 accVectorNormalizedWhenStill;
   /**
    * Null until the first onAcc, so the accessors throw an uninitialized-property exception before
    * then.
    */
   private StateEstimator accVectorMeanFilter;
   /**
    * Filtered per-axis squared deviation from the mean, seeded by initialize with the configured
    * initial variance on every axis.
    */
   private StateEstimator accVectorVarianceFilter;
   /**
    * Relative time of the latest sample, used to derive each filter time step.
    */
   private double relativeTimeInSec;
   /**
    * Still measures gathered since the last still report, one per sample; cleared after each
    * report is scheduled.
    */
   private final List<SingleStillMeasure> motionChanges;
   /**
    * Null until the first recordMotionChange call, which sets it to that sample's time so the
    * first report waits a full interval.
    */
   private Double lastReportedStillTimeInSec;
   /**
    * Set only at the end of initialize; the three transforms return null while it is false.
    */
   private boolean isInitialized;

   public ForkliftHorizontalPlaneComputerImpl(MotionSettings keys, TimeProvider2 timeProvider) {
      super();
      Intrinsics.checkNotNullParameter(keys, "settings");
      Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
      this.keys = keys;
      this.relativeFactory = timeProvider;
      this.simpleClassName = this.getClass().getSimpleName();
      this.motionChanges = (List)(new ArrayList());
   }

   /**
    * Hands addCallback an emitter whose invoke reads time, still measure and axis at the moment it
    * runs, not when it is scheduled.
    */
   private final void notifyStateChanged(final UpdateReason type) {
      // Reports the current vertical axis to every listener
      final class VerticalAxisEmitter extends Lambda implements Function1 {
         VerticalAxisEmitter() {
            super(1);
         }

         @Override
         public Object invoke(Object listener) {
            invoke((ForkliftHorizontalPlaneListener) listener);
            return Unit.INSTANCE;
         }

         public final void invoke(ForkliftHorizontalPlaneListener it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ForkliftHorizontalPlaneComputerImpl outer = ForkliftHorizontalPlaneComputerImpl.this;
            it.onVerticalAxisUpdate(new VerticalAxisUpdate(outer.relativeFactory.currentTimeMillis(), outer.relativeTimeInSec,
                  outer.getStillMeasure(), type, outer.getVerticalAxis().getX(), outer.getVerticalAxis().getY(),
                  outer.getVerticalAxis().getZ()));
         }
      }
      this.addCallback(new VerticalAxisEmitter());
   }

   /**
    * Feeds the squared per-axis distance from the mean. onAcc calls this after updateMeanFilter,
    * so the mean already includes this sample. Example: mean (0,0,1) and sample (0,0.1,1.2) give
    * (0,0.01,0.04).
    */
   private final void updateVarianceFilter(GeoPosition acc, double timeDelta) {
      StateEstimator filter = this.accVectorVarianceFilter;
      if (filter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("accVectorVarianceFilter");
      }

      filter.update(this.getAccVectorMean().subtract(acc.getVector()).componentSquares(), timeDelta);
   }

   /**
    * Returns the time since the previous sample and advances relativeTimeInSec. Right after
    * initialize the stored time equals the sample's, so the first step is 0.
    */
   private final double computeTimeDelta(GeoPosition acc) {
      double timeDelta = acc.getRelativeTimeInSec() - this.relativeTimeInSec;
      this.relativeTimeInSec = acc.getRelativeTimeInSec();
      return timeDelta;
   }

   private final Vector3 getAccVectorMean() {
      StateEstimator filter = this.accVectorMeanFilter;
      if (filter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("accVectorMeanFilter");
      }

      return filter.getState();
   }

   private final void updateMeanFilter(GeoPosition acc, double timeDelta) {
      StateEstimator filter = this.accVectorMeanFilter;
      if (filter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("accVectorMeanFilter");
      }

      filter.update(acc.getVector(), timeDelta);
   }

   private final Vector3 getAccVectorVariance() {
      StateEstimator filter = this.accVectorVarianceFilter;
      if (filter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("accVectorVarianceFilter");
      }

      return filter.getState();
   }

   /**
    * Seeds the mean filter with the first sample and the still vector with its direction, so the
    * axis exists from the first sample on. The variance starts at v on all three axes, a still
    * measure of sqrt(3v), e.g. 1.732 for v = 1, so stillness needs the filter to decay below the
    * threshold. The INIT report is scheduled after both filters exist, because the emitter reads
    * the still measure and the axis.
    */
   private final void initialize(GeoPosition acc) {
      this.relativeTimeInSec = acc.getRelativeTimeInSec();
      this.accVectorMeanFilter = new StateEstimator(this.keys.getAccMeanFilterCutoffFrequencyHz(), acc.getVector());
      this.accVectorNormalizedWhenStill = acc.getVector().normalize();
      Vector3 initialVariance = Vector3Impl.factory.one().scale(this.keys.getInitialAccVariance());
      this.accVectorVarianceFilter = new StateEstimator(this.keys.getAccVarianceFilterCutoffFrequencyHz(), initialVariance);
      UpdateReason reason = UpdateReason.INIT;
      this.notifyStateChanged(reason);
      this.isInitialized = true;
   }

   // True when there is no still vector yet or the candidate differs enough from it
   private final boolean isNearStillVector(Vector3 candidate) {
      Vector3 stillVector = this.accVectorNormalizedWhenStill;
      if (stillVector != null) {
         Intrinsics.checkNotNull(stillVector);
         // Example: stored (0,0,1) and candidate (0,0.6,0.8) are sqrt(0.36+0.04), about 0.632,
         // apart, so a threshold of 0.1 returns true.
         if (!(StatisticsKt.sqrt((Number)(candidate.subtract(stillVector).componentSquares().sum())) > this.keys.getStillVectorChangeThreshold())) {
            return false;
         }
      }

      return true;
   }

   /**
    * Prefers the stored still vector and falls back to the normalized current mean only while no
    * still vector exists.
    */
   private final Vector3 getVerticalAxis() {
      Vector3 stillVector = this.accVectorNormalizedWhenStill;
      return stillVector == null ? this.getAccVectorMean().normalize() : stillVector;
   }

   /**
    * Replaces the axis only when the device is still and the mean direction has moved past the
    * change threshold, so small drifts while still send no STILL_DETECTION report.
    */
   private final void detectStillState() {
      if(this.isStillMeasureBelowThreshold()==true) {
         Vector3 normalizedMean = this.getAccVectorMean().normalize();
         if (this.isNearStillVector(normalizedMean)) {
            this.accVectorNormalizedWhenStill = normalizedMean;
            this.notifyStateChanged(UpdateReason.STILL_DETECTION);
         }
      }
   }

   /**
    * Appends the current still measure on every sample. Once more than the report interval has
    * passed since the last report, it schedules a summary and starts a new window. Example: with a
    * 5 s interval and a first sample at 10 s, the first report goes out at the first sample after
    * 15 s.
    */
   private final void recordMotionChange() {
      List<SingleStillMeasure> measures = this.motionChanges;
      long timeMillis = this.relativeFactory.currentTimeMillis();
      double relativeTime = this.relativeTimeInSec;
      double stillMeasure = this.getStillMeasure();
      measures.add(new SingleStillMeasure(timeMillis, relativeTime, stillMeasure));
      if (this.lastReportedStillTimeInSec == null) {
         this.lastReportedStillTimeInSec = Double.valueOf(this.relativeTimeInSec);
      }

      relativeTime = this.relativeTimeInSec;
      Double lastReported = this.lastReportedStillTimeInSec;
      Intrinsics.checkNotNull(lastReported);
      // Strictly greater, so a sample exactly one interval later does not yet trigger a report.
      final double interval = relativeTime - lastReported;
      if (interval > this.keys.getStillReportIntervalInSec()) {
         // Summarizes the still measures collected since the last report
         final class StillMeasureEmitter extends Lambda implements Function1 {
            StillMeasureEmitter() {
               super(1);
            }

            @Override
            public Object invoke(Object listener) {
               invoke((ForkliftHorizontalPlaneListener) listener);
               return Unit.INSTANCE;
            }

            public final void invoke(ForkliftHorizontalPlaneListener it) {
               Intrinsics.checkNotNullParameter(it, "it");
               ForkliftHorizontalPlaneComputerImpl outer = ForkliftHorizontalPlaneComputerImpl.this;
               long reportTimeMillis = outer.relativeFactory.currentTimeMillis();
               double reportRelativeTime = outer.relativeTimeInSec;
               double reportInterval = interval;
               List<Double> valuesForMean = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(outer.motionChanges, 10));
               for (SingleStillMeasure measure : outer.motionChanges) {
                  valuesForMean.add(measure.getStillMeasure());
               }
               // Mean and deviation of the buffered still measures; reportInterval is the elapsed
               // time captured when the report was scheduled.
               double mean = StatisticsKt.mean(valuesForMean);
               List<Double> valuesForDeviation = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(outer.motionChanges, 10));
               for (SingleStillMeasure measure : outer.motionChanges) {
                  valuesForDeviation.add(measure.getStillMeasure());
               }
               double deviation = StatisticsKt.stddev(valuesForDeviation);

               // First measure with the lowest still measure
               Iterator<SingleStillMeasure> minIterator = outer.motionChanges.iterator();
               SingleStillMeasure min;
               if (!minIterator.hasNext()) {
                  min = null;
               } else {
                  min = minIterator.next();
                  double minValue = min.getStillMeasure();
                  while (minIterator.hasNext()) {
                     SingleStillMeasure candidate = minIterator.next();
                     double value = candidate.getStillMeasure();
                     if (Double.compare(minValue, value) > 0) {
                        minValue = value;
                        min = candidate;
                     }
                  }
               }
               Intrinsics.checkNotNull(min);

               // First measure with the highest still measure
               Iterator<SingleStillMeasure> maxIterator = outer.motionChanges.iterator();
               SingleStillMeasure max;
               if (!maxIterator.hasNext()) {
                  max = null;
               } else {
                  max = maxIterator.next();
                  double maxValue = max.getStillMeasure();
                  while (maxIterator.hasNext()) {
                     SingleStillMeasure candidate = maxIterator.next();
                     double value = candidate.getStillMeasure();
                     if (Double.compare(maxValue, value) < 0) {
                        max = candidate;
                        maxValue = value;
                     }
                  }
               }
               Intrinsics.checkNotNull(max);

               // min and max are whole SingleStillMeasure entries, carrying their own timestamps.
               it.onStillMeasure(new StillMeasure(reportTimeMillis, reportRelativeTime, reportInterval, mean, deviation, min, max));
            }
         }
         this.addCallback(new StillMeasureEmitter());
         // Resetting the start time and clearing the list after scheduling begins the next window
         // with no carried-over measures.
         this.lastReportedStillTimeInSec = Double.valueOf(this.relativeTimeInSec);
         this.motionChanges.clear();
      }

   }

   /**
    * Stillness test for detectStillState; the measure must be strictly below the configured
    * threshold.
    */
   private final boolean isStillMeasureBelowThreshold() {
      return this.getStillMeasure() < this.keys.getStillMeasureThreshold();
   }

   @Override
   public double getStillMeasure() {
      Number variance = (Number)Double.valueOf(this.getAccVectorVariance().sum());
      return StatisticsKt.sqrt(variance);
   }

   @Override
   public Vector3 applyOffset(Vector3 motionMeasurement) {
      Intrinsics.checkNotNullParameter(motionMeasurement, "motionMeasurement");
      Vector3 result=null;
      if(this.isInitialized==true) {
         Vector3 verticalAxis = this.getVerticalAxis();
         result = motionMeasurement.reflect(verticalAxis);

      }
      return result;
   }

   @Override
   public Double getGyroHeading(TimedPosition gyroMeasurement) {
      Intrinsics.checkNotNullParameter(gyroMeasurement, "gyroMeasurement");
      Double result =null;
      if(this.isInitialized==true) {
         Vector3 verticalAxis = this.getVerticalAxis();
         result = - gyroMeasurement.getVector().scalarProjection(verticalAxis);
      }
      return result;
   }

   @Override
   public void onAcc(GeoPosition acc) {
      Intrinsics.checkNotNullParameter(acc, "acc");
      synchronized(this){
         if (!this.isInitialized) {
            this.initialize(acc);
         }

         double timeDelta = this.computeTimeDelta(acc);
         this.updateMeanFilter(acc, timeDelta);
         this.updateVarianceFilter(acc, timeDelta);
         this.recordMotionChange();
         this.detectStillState();
      }

   }

   @Override
   public Vector3 removeOffset(Vector3 m) {
      Intrinsics.checkNotNullParameter(m, "m");
      Vector3 result=null;
      if(this.isInitialized==true) {
         Vector3 verticalAxis = this.getVerticalAxis();
         // Rotation about the x axis given by the vertical axis' y and z components
         double[] mat={1.0, 0.0, 0.0, 0.0, verticalAxis.getZ(), - verticalAxis.getY(), 0.0, verticalAxis.getY(), verticalAxis.getZ()};
         result = m.transform(mat);
      }
      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ForkliftHorizontalPlaneComputerImpl");
      builder.append("(");
      builder.append("accVectorNormalizedWhenStill=");
      builder.append(this.accVectorNormalizedWhenStill);
      builder.append(", accVectorMean=");
      builder.append(this.getAccVectorMean());
      builder.append(", accVectorVariance=");
      builder.append(this.getAccVectorVariance());
      builder.append(", verticalAxis=");
      builder.append(this.getVerticalAxis());
      builder.append(", relativeTimeInSec=");
      builder.append(this.relativeTimeInSec);
      builder.append(", lastReportedStillTimeInSec=");
      builder.append(this.lastReportedStillTimeInSec);
      builder.append(", isInitialized=");
      builder.append(this.isInitialized);
      builder.append(", stillMeasure=");
      builder.append(this.getStillMeasure());
      builder.append(")");
      return builder.toString();
   }
}
