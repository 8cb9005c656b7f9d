/*
 * Immutable record of one motion-change interval: the accumulated velocity change, the heading
 * change, the still measure and its timestamps. Equality and hashing cover the eight constructor
 * arguments. The derived seconds value is left out of equals, hashCode and toString.
 */
package com.sellaren.ips.internal.obfuscated;

public final class ForkliftMotionChange {
   /**
    * Wall-clock milliseconds, also the source of timeInSec.
    */
   private final long timeMillis1970;
   private final double relativeTimeInSec;
   /**
    * Length, in seconds, of the interval the changes were accumulated over.
    */
   private final double timeIntervalInSec;
   /**
    * Components of the summed acceleration-times-time-step over the interval.
    */
   private final double velocityChangeX;
   private final double velocityChangeY;
   private final double velocityChangeZ;
   private final double stillMeasure;
   /**
    * Heading change accumulated over the interval.
    */
   private final double headingChangeInRad;
   /**
    * Derived from timeMillis1970; e.g. 1500 ms gives 1.5 s.
    */
   private final double timeInSec;

   public ForkliftMotionChange(long timeMillis1970, double relativeTimeInSec, double timeIntervalInSec, double velocityChangeX, double velocityChangeY, double velocityChangeZ, double stillMeasure, double headingChangeInRad) {
      this.timeMillis1970 = timeMillis1970;
      this.relativeTimeInSec = relativeTimeInSec;
      this.timeIntervalInSec = timeIntervalInSec;
      this.velocityChangeX = velocityChangeX;
      this.velocityChangeY = velocityChangeY;
      this.velocityChangeZ = velocityChangeZ;
      this.stillMeasure = stillMeasure;
      this.headingChangeInRad = headingChangeInRad;
      this.timeInSec = (double)this.timeMillis1970 * 0.001D;
   }

   /**
    * Compares doubles with Double.compare, so two NaN values count as equal while 0.0 and -0.0
    * differ, matching the boxed hash codes used in hashCode.
    */
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof ForkliftMotionChange) {
            ForkliftMotionChange change = (ForkliftMotionChange)other;
            if(this.timeMillis1970 != change.timeMillis1970 || Double.compare(this.relativeTimeInSec, change.relativeTimeInSec) != 0 || Double.compare(this.timeIntervalInSec, change.timeIntervalInSec) != 0 || Double.compare(this.velocityChangeX, change.velocityChangeX) != 0 || Double.compare(this.velocityChangeY, change.velocityChangeY) != 0 || Double.compare(this.velocityChangeZ, change.velocityChangeZ) != 0 || Double.compare(this.stillMeasure, change.stillMeasure) != 0 || Double.compare(this.headingChangeInRad, change.headingChangeInRad) != 0) {
               return false;
            }

            return true;
         }

         return false;
      }

      return true;
   }

   /**
    * Folds the same eight fields in constructor order with the usual 31 multiplier, so equal
    * records hash alike.
    */
   public int hashCode() {
      return ((((((Long.valueOf(this.timeMillis1970).hashCode() * 31 + Double.valueOf(this.relativeTimeInSec).hashCode()) * 31 + Double.valueOf(this.timeIntervalInSec).hashCode()) * 31 + Double.valueOf(this.velocityChangeX).hashCode()) * 31 + Double.valueOf(this.velocityChangeY).hashCode()) * 31 + Double.valueOf(this.velocityChangeZ).hashCode()) * 31 + Double.valueOf(this.stillMeasure).hashCode()) * 31 + Double.valueOf(this.headingChangeInRad).hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ForkliftMotionChange");
      builder.append("(");
      builder.append("timeMillis1970=");
      builder.append(this.timeMillis1970);
      builder.append(", relativeTimeInSec=");
      builder.append(this.relativeTimeInSec);
      builder.append(", timeIntervalInSec=");
      builder.append(this.timeIntervalInSec);
      builder.append(", velocityChangeX=");
      builder.append(this.velocityChangeX);
      builder.append(", velocityChangeY=");
      builder.append(this.velocityChangeY);
      builder.append(", velocityChangeZ=");
      builder.append(this.velocityChangeZ);
      builder.append(", stillMeasure=");
      builder.append(this.stillMeasure);
      builder.append(", headingChangeInRad=");
      builder.append(this.headingChangeInRad);
      builder.append(")");
      return builder.toString();
   }
}
