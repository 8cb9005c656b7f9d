/*
 * Turns raw gyro and accelerometer samples into motion events for its ForkliftMotionListener
 * listeners, with a HeadingProvider doing the vertical-axis work. The constructor registers an
 * inner listener on the provider that relays the provider's still summaries and vertical axis
 * updates to this object's listeners, so those arrive during onAcc. Gyro samples become heading
 * rates. Acceleration samples first update the provider, then become in-plane metric acceleration.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ForkliftSensorListenerImpl extends ListenerHolder<ForkliftMotionListener> implements ForkliftSensorListener {
   private final HeadingProvider computer;
   /**
    * Relays provider events to this object's own listeners.
    */
   private final ForkliftHorizontalPlaneListener listener;

   public ForkliftSensorListenerImpl(MotionSettings settings, TimeProvider2 timeProvider, HeadingProvider forkLiftHorizontalPlaneComputer) {
      super();
      Intrinsics.checkNotNullParameter(settings, "settings");
      Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
      Intrinsics.checkNotNullParameter(forkLiftHorizontalPlaneComputer, "forkLiftHorizontalPlaneComputer");
      this.computer = forkLiftHorizontalPlaneComputer;
      this.listener = (ForkliftHorizontalPlaneListener)(new ForkliftHorizontalPlaneListener() {
         @Override
         public void onStillMeasure(StillMeasure stillMeasure) {
            Intrinsics.checkNotNullParameter(stillMeasure, "stillMeasure");
            ForkliftSensorListenerImpl.this.addCallback((Function1) it -> {
               Intrinsics.checkNotNullParameter(it, "it");
               ((ForkliftMotionListener) it).onStillMeasure(stillMeasure);
               return Unit.INSTANCE;
            });
         }

         @Override
         public void onVerticalAxisUpdate(VerticalAxisUpdate verticalAxisUpdate) {
            Intrinsics.checkNotNullParameter(verticalAxisUpdate, "verticalAxisUpdate");
            ForkliftSensorListenerImpl.this.addCallback((Function1) it -> {
               Intrinsics.checkNotNullParameter(it, "it");
               ((ForkliftMotionListener) it).onVerticalAxisUpdate(verticalAxisUpdate);
               return Unit.INSTANCE;
            });
         }
      });
      this.computer.addListener(this.listener);
   }

   /**
    * Kotlin default-argument entry point: bit 4 of mask marks the provider argument as omitted,
    * and a new ForkliftHorizontalPlaneComputerImpl is built from the same settings and time
    * provider in its place.
    */
   public ForkliftSensorListenerImpl(MotionSettings settings, TimeProvider2 timeProvider, HeadingProvider forkLiftHorizontalPlaneComputer, int mask, DefaultConstructorMarker marker) {
      this(settings, timeProvider, (mask & 4) != 0 ? (HeadingProvider)(new ForkliftHorizontalPlaneComputerImpl(settings, timeProvider)) : forkLiftHorizontalPlaneComputer);
   }

   @Override
   public void onGyroMeasurement(TimedPosition gyro) {
      Intrinsics.checkNotNullParameter(gyro, "gyro");
      HeadingVelocityNed headingVelocity;
      synchronized(this) {
         HeadingProvider provider = this.computer;
         Double gyroHeading = provider.getGyroHeading(gyro);
         headingVelocity = new HeadingVelocityNed(gyro.getRelativeTimeInSec(), gyroHeading != null ? gyroHeading.doubleValue() : 0.0D);
      }

      final HeadingVelocityNed value = headingVelocity;
      this.addCallback((Function1) it -> {
         Intrinsics.checkNotNullParameter(it, "it");
         ((ForkliftMotionListener) it).onHeadingVelocity(value);
         return Unit.INSTANCE;
      });

   }

   @Override
   public void onAccMeasurement(GeoPosition acc) {
      Intrinsics.checkNotNullParameter(acc, "acc");
      synchronized(this) {
         this.computer.onAcc(acc);
      }

      // Acceleration scaled from g to metres per second squared
      Vector3 inPlane = this.computer.applyOffset(acc.getVector().scale(9.82D));
      Vector3 rotated = inPlane != null ? this.computer.removeOffset(inPlane) : null;
      if (rotated != null) {
         // Carries the still measure as it stands after this sample's update.
         MetricAccInPlane metricAcc = new MetricAccInPlane(acc.getRelativeTimeInSec(), rotated, this.computer.getStillMeasure());
         this.addCallback((Function1) it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((ForkliftMotionListener) it).onMetricAccInPlane(metricAcc);
            return Unit.INSTANCE;
         });
      }

   }
}
