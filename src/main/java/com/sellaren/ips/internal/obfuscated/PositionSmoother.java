/*
 * Smooths a stream of map positions by blending each new one with the last output, with the blend
 * weight chosen by motion type. A jump beyond the threshold distance, or a change of floor, passes
 * the new position through unchanged and starts a hold count. While that count runs down,
 * positions pass through raw. lastPos holds the previous output and feeds both the checks and the
 * blend.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class PositionSmoother {
   private final NavFilterSettings settings;
   private int holdCount;
   private MapPosEst lastPos;

   public PositionSmoother(NavFilterSettings para) {
      Intrinsics.checkNotNullParameter(para, "para");
      this.settings = para;
   }

   public MapPosEst smooth(MapPosEst newPos, MotionState motionType) {
      Intrinsics.checkNotNullParameter(newPos, "newPos");
      Intrinsics.checkNotNullParameter(motionType, "motionType");
      MapPosEst pos;
      // Blending needs a previous output, no hold in progress, and the same floor number on both
      // positions.
      if (this.lastPos != null && this.holdCount <= 0 && Intrinsics.areEqual(this.lastPos.getFloorNr(), newPos.getFloorNr())) {
         MapPosEst previous = this.lastPos;
         Intrinsics.checkNotNull(previous);
         if (!(previous.getXyzf().distanceTo(newPos.getXyzf()) > this.settings.getJumpDistanceThreshold())) {
            // An alpha of 1.0 returns the new position's values unchanged, and a motion type with
            // case 0 in MotionTypeSwitchMap keeps it.
            double alpha = 1.0D;
            switch(MotionTypeSwitchMap.$EnumSwitchMapping$0[motionType.ordinal()]) {
            case 1:
               alpha = this.settings.getStandingSmoothingFactor();
               break;
            case 2:
            case 3:
            case 4:
               alpha = this.settings.getMovingSmoothingFactor();
            }

            // interpolate reads lastPos, so it must run before lastPos is replaced.
            newPos = pos = this.interpolate(newPos, alpha);
            this.lastPos = pos;
         } else {
            this.lastPos = newPos;
            this.holdCount = this.settings.getResetHoldCount();
         }
      } else {
         if (this.lastPos == null) {
            this.lastPos = newPos;
         } else if (this.holdCount > 0) {
            --this.holdCount;
            this.lastPos = newPos;
         } else {
            this.lastPos = newPos;
            this.holdCount = this.settings.getResetHoldCount();
         }
      }

      MapPosEst result = this.lastPos;
      Intrinsics.checkNotNull(result);
      return result;
   }

   public void reset() {
      // After a reset, the next call takes its position as it is.
      this.lastPos = (MapPosEst)null;
      this.holdCount = 0;
   }

   private final MapPosEst interpolate(MapPosEst target, double alpha) {
      // Weighted blend toward target: last x 10, target x 20, alpha 0.25 gives 12.5. Floor,
      // heading and floor probability always come from target.
      double x = this.lastPos.getX() * (1 - alpha) + target.getX() * alpha;
      double y = this.lastPos.getY() * (1 - alpha) + target.getY() * alpha;
      double z = this.lastPos.getZ() * (1 - alpha) + target.getZ() * alpha;
      double unc = this.lastPos.getPosStdDev() * (1 - alpha) + target.getPosStdDev() * alpha;
      return new MapPosEst(x, y, z, target.getFloorNr(), target.getHeading(), unc, target.getFloorNrProbability());
   }
}
