/*
 * Immutable event carrying a detected step and the elapsed seconds, reported as STEP, a source for
 * which PositionVariabilityComputerImpl decides by walking state. Equality and hashing cover both
 * fields.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class StepEvent implements MotionEvent {
     private final Step step;
     private final double timeDiffInSec;
     private final MeasurementSource status;

     public StepEvent(Step step, double timeDiffInSec) {
          // Null steps are rejected, so equality always compares two real Step objects.
          Intrinsics.checkNotNullParameter(step, "step");
          this.step = step;
          this.timeDiffInSec = timeDiffInSec;
          this.status = MeasurementSource.STEP;
     }

     @Override
     public MeasurementSource getStatus() {
          return this.status;
     }

     public Step getStep() {
          return this.step;
     }

     public double getTimeDiffInSec() {
          return this.timeDiffInSec;
     }

     @Override
     public boolean equals(Object other) {
          if (this != other) {
               if (other instanceof StepEvent) {
                    StepEvent event = (StepEvent)other;
                    // Double.compare makes NaN times equal and separates 0.0 from -0.0, consistent
                    // with the hash built from doubleToLongBits.
                    if (Intrinsics.areEqual(this.getStep(), event.getStep()) && Double.compare(this.getTimeDiffInSec(), event.getTimeDiffInSec()) == 0) {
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
          long timeBits = Double.doubleToLongBits(this.getTimeDiffInSec());
          // The step hash times 31, plus the time bits folded by XOR of their halves; overflow
          // wraps.
          return result + (int)(timeBits ^ timeBits >>> 32);
     }

     @Override
     public String toString() {
          return "StepEvent(step=" + this.getStep() + ", timeDiffInSec=" + this.getTimeDiffInSec() + ")";
     }
}
