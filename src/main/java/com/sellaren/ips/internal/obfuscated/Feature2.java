/*
 * Base type for feature markers. Its three stateless subclasses have private constructors and are
 * reached only through their INSTANCE singletons.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Feature2 {
   private Feature2() {
   }

   /**
    * Subclasses reach the private no-argument constructor through this one by passing a null
    * marker.
    */
   public Feature2(DefaultConstructorMarker marker) {
      this();
   }

   public static final class NativeFallback extends Feature2 {
      public static final NativeFallback INSTANCE = new NativeFallback();

      private NativeFallback() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Wayfinding2 extends Feature2 {
      public static final Wayfinding2 INSTANCE = new Wayfinding2();

      private Wayfinding2() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class ZoneDetection extends Feature2 {
      public static final ZoneDetection INSTANCE = new ZoneDetection();

      private ZoneDetection() {
         super((DefaultConstructorMarker)null);
      }
   }
}
