/*
 * Passes a raw map position either straight through or through a PositionSmoother, depending on
 * the chosen FilterMethod. The smoother's state lasts across calls, and choosing NONE clears it.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class PositionEstimator {
   private final PositionSmoother smoother;

   public final MapPosEst estimate(MapPosEst rawMapPosEst, MotionState motionType, FilterMethod method) {
      Intrinsics.checkNotNullParameter(rawMapPosEst, "rawMapPosEst");
      Intrinsics.checkNotNullParameter(motionType, "motionType");
      Intrinsics.checkNotNullParameter(method, "method");
      MapPosEst result;
      switch(method) {
      case NONE:
         // Clearing here means a later LAMBDA_FILTER call starts fresh from its own raw position
         // instead of blending with an old one.
         this.reset();
         result = rawMapPosEst;
         break;
      case LAMBDA_FILTER:
         result = this.smoother.smooth(rawMapPosEst, motionType);
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return result;
   }

   public final void reset() {
      this.smoother.reset();
   }

   public PositionEstimator(NavFilterSettings settings) {
      Intrinsics.checkNotNullParameter(settings, "settings");
      this.smoother = new PositionSmoother(settings);
   }
}
