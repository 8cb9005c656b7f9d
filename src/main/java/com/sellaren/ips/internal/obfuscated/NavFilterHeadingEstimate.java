/*
 * An immutable value holding a heading, its standard deviation and a reference heading, all in
 * radians, with equals, hashCode and toString based on all three fields.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NavFilterHeadingEstimate {
   public static final NavFilterHeadingEstimate.Companion Companion = new NavFilterHeadingEstimate.Companion((DefaultConstructorMarker)null);
   private final double headingNedInRad;
   private final double headingStdDevInRad;
   private final double referenceHeadingNedInRad;

   public final double getHeadingDifference() {
      // Plain subtraction with no wrapping into a range: 0.1 - 6.2 gives -6.1, not a small angle.
      return this.headingNedInRad - this.referenceHeadingNedInRad;
   }

   public final double getHeadingNedInRad() {
      return this.headingNedInRad;
   }

   public final double getHeadingStdDevInRad() {
      return this.headingStdDevInRad;
   }

   public final double getReferenceHeadingNedInRad() {
      return this.referenceHeadingNedInRad;
   }

   public NavFilterHeadingEstimate(double headingNedInRad, double headingStdDevInRad, double referenceHeadingNedInRad) {
      super();
      this.headingNedInRad = headingNedInRad;
      this.headingStdDevInRad = headingStdDevInRad;
      this.referenceHeadingNedInRad = referenceHeadingNedInRad;
   }

   public NavFilterHeadingEstimate(double headingNedInRad) {
      // Gives zero standard deviation and a reference equal to the heading, so
      // getHeadingDifference() is 0.
      this(headingNedInRad, 0.0, headingNedInRad);
   }

   public NavFilterHeadingEstimate() {
      this(0.0, 0.0, 0.0);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof NavFilterHeadingEstimate) {
            NavFilterHeadingEstimate estimate = (NavFilterHeadingEstimate)other;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
            if (Double.compare(this.headingNedInRad, estimate.headingNedInRad) == 0 && Double.compare(this.headingStdDevInRad, estimate.headingStdDevInRad) == 0 && Double.compare(this.referenceHeadingNedInRad, estimate.referenceHeadingNedInRad) == 0) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      long headingBits = Double.doubleToLongBits(this.headingNedInRad);
      long stdDevBits = Double.doubleToLongBits(this.headingStdDevInRad);
      long referenceBits = Double.doubleToLongBits(this.referenceHeadingNedInRad);
      // Each double's 64 bits are folded to an int by XOR of its halves and combined with
      // multiplier 31; bit-based hashing agrees with the Double.compare checks in equals.
      return ((int)(headingBits ^ headingBits >>> 32) * 31
              + (int)(stdDevBits ^ stdDevBits >>> 32)) * 31
              + (int)(referenceBits >>> 32 ^ referenceBits);
   }

   @Override
   public String toString() {
      return "NavFilterHeadingEstimate(headingNedInRad=" + this.headingNedInRad + ", headingStdDevInRad=" + this.headingStdDevInRad
              + ", referenceHeadingNedInRad=" + this.referenceHeadingNedInRad + ")";
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
