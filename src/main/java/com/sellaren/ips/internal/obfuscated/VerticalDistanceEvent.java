/*
 * Event carrying a vertical distance and the elapsed seconds, with source PRESSURE. Equality and
 * hashing cover both numbers, and PositionVariabilityComputerImpl leaves its state unchanged for
 * this source.
 */
package com.sellaren.ips.internal.obfuscated;

public final class VerticalDistanceEvent implements NavFilterEvent {
     private final double verticalDistance;
     /**
      * Not final, but no method in the class writes it after construction.
      */
     private double timeDiffInSec;
     private final MeasurementSource status;

     public VerticalDistanceEvent(double verticalDistance, double timeDiffInSec) {
          this.verticalDistance = verticalDistance;
          this.timeDiffInSec = timeDiffInSec;
          this.status = MeasurementSource.PRESSURE;
     }

     @Override
     public MeasurementSource getStatus() {
          return this.status;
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
               if (other instanceof VerticalDistanceEvent) {
                    VerticalDistanceEvent event = (VerticalDistanceEvent)other;
                    // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0,
                    // which matches the doubleToLongBits hash.
                    if (Double.compare(this.verticalDistance, event.verticalDistance) == 0 && Double.compare(this.getTimeDiffInSec(), event.getTimeDiffInSec()) == 0) {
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
          long verticalBits = Double.doubleToLongBits(this.verticalDistance);
          int result = (int)(verticalBits ^ verticalBits >>> 32);
          long timeBits = Double.doubleToLongBits(this.getTimeDiffInSec());
          // Because XOR is symmetric, timeBits >>> 32 ^ timeBits is the same fold as in the other
          // events; the two folded values combine with multiplier 31.
          return result * 31 + (int)(timeBits >>> 32 ^ timeBits);
     }

     @Override
     public String toString() {
          return "VerticalDistanceEvent(verticalDistanceMeasurement=" + this.verticalDistance + ", timeDiffInSec=" + this.getTimeDiffInSec() + ")";
     }
}
