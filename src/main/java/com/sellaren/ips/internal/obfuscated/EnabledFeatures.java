/*
 * Value wrapper around the list of enabled Feature2 objects, compared and hashed by that list;
 * DeviceInfoMapper reads it through getFeatures.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EnabledFeatures {
   private final List<Feature2> features;

   public EnabledFeatures(List<? extends Feature2> features) {
      Intrinsics.checkNotNullParameter(features, "features");
      // Keeps the caller's list reference without copying, so later changes to that list show
      // through getFeatures, equals and hashCode.
      this.features = (List<Feature2>)features;
   }

   public final List<Feature2> getFeatures() {
      return this.features;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         if(other instanceof EnabledFeatures) {
            EnabledFeatures otherFeatures = (EnabledFeatures)other;
            // List equality is order-sensitive: [Wayfinding2, ZoneDetection] does not equal
            // [ZoneDetection, Wayfinding2].
            if(Intrinsics.areEqual(this.features, otherFeatures.features)) {
               return true;
            }
         }

         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      List list = this.features;
      int hash;
      if(list != null) {
         hash = list.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   @Override
   public String toString() {
      return "EnabledFeatures(features=" + this.features + ")";
   }
}
