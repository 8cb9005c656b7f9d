/*
 * Immutable event that pairs a detected step with a vertical distance and the elapsed seconds,
 * reported as STEP_AND_PRESSURE. PositionVariabilityComputerImpl acts on STEP but not on this
 * source, so its state stays unchanged for these events. Equality and hashing cover the step and
 * both numbers.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class StepAndVerticalDistanceEvent implements MotionEvent {
     private final Step step;
     private final double verticalDistance;
     private final double timeDiffInSec;
     private final MeasurementSource status;

     public StepAndVerticalDistanceEvent(Step step, double verticalDistance, double timeDiffInSec) {
          // A null step is rejected here, so equals and hashCode always see a real Step.
          Intrinsics.checkNotNullParameter(step, "step");
          this.step = step;
          this.verticalDistance = verticalDistance;
          this.timeDiffInSec = timeDiffInSec;
          this.status = MeasurementSource.STEP_AND_PRESSURE;
     }

     @Override
     public MeasurementSource getStatus() {
          return this.status;
     }

     public Step getStep() {
          return this.step;
     }

     public final double getVerticalDistance() {
          return this.verticalDistance;
     }

     public double getTimeDiffInSec() {
          return this.timeDiffInSec;
     }

     @Override
     public boolean equals(Object other) {
          if (this != other) {
               if (other instanceof StepAndVerticalDistanceEvent) {
                    StepAndVerticalDistanceEvent event = (StepAndVerticalDistanceEvent)other;
                    // Steps are compared with their own equals and numbers with Double.compare, so
                    // NaN matches NaN and 0.0 differs from -0.0, in line with the bit-based hash.
                    if (Intrinsics.areEqual(this.getStep(), event.getStep()) && Double.compare(this.verticalDistance, event.verticalDistance) == 0 && Double.compare(this.getTimeDiffInSec(), event.getTimeDiffInSec()) == 0) {
                         return true;
                    }
               }

               return false;
          } else {
               return true;
          }
     }

     @Override
     public int hashCode() {
          Step step = this.getStep();
          int result = (step != null ? step.hashCode() : 0) * 31;
          long verticalBits = Double.doubleToLongBits(this.verticalDistance);
          long timeBits = Double.doubleToLongBits(this.getTimeDiffInSec());
          // Standard multiplier-31 combination: the step hash times 31 plus the folded vertical
          // bits, then times 31 plus the folded time bits, with int overflow wrapping.
          return ((result + (int)(verticalBits ^ verticalBits >>> 32)) * 31 + (int)(timeBits ^ timeBits >>> 32));
     }

     @Override
     public String toString() {
          return "StepAndVerticalDistanceEvent(step=" + this.getStep() + ", verticalDistanceMeasurement=" + this.verticalDistance + ", timeDiffInSec=" + this.getTimeDiffInSec() + ")";
     }
}
