/*
 * Tracks a position by dead reckoning. Accelerometer samples feed a step detector. Each detected
 * step moves the position one step length along the last heading, which a heading source fed by
 * gyro, accelerometer and magnetometer samples keeps current through HeadingListener. Each step
 * also adds to a 2x2 position covariance. The square root of that covariance's largest eigenvalue
 * is sent as the uncertainty with each new position to the registered NavFilterListener. Pressure
 * samples drive a pressure Kalman filter, and its speed joins the step detector's walking state to
 * form the motion state passed to onPositionEstimate.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeadReckoningFilter implements NavFilter {
   public static final DeadReckoningFilter.Companion Companion = new DeadReckoningFilter.Companion((DefaultConstructorMarker)null);
   /**
    * Last heading stored by HeadingListener and used as the direction of the next detected step;
    * it is 0.0 until the heading source first reports.
    */
   private double heading;
   private final HeadingListener3 headingListener;
   private final StepListener walkingListener;
   private final NetworkMap networkMap;
   private final NavFilterParameters params;
   private final StepDetector accProcessor;
   private StepEvent stepState;
   private final HeadingSource2 fusionFilter;
   /**
    * Current position in the map's internal metric frame; onStepTime replaces it with a new point
    * on every step, keeping z and floor.
    */
   private XyzfMetricPoint position;
   private NavFilterListener listener;
   /**
    * covXX, covXY and covYY are the entries of the symmetric position covariance, summed over
    * every step since construction; the diagonal terms can only grow because each step adds
    * non-negative squares to them.
    */
   private double covXX;
   private double covXY;
   private double covYY;
   private final SLCoordinate3D initLocation;
   private final PressureTracker floorFilter;
   private final PressureListener floorListener;

   @Override
   public void onHeadingChanged(double heading) {
   }

   @Override
   public void onRelativeMove(long relativeMovementEvaluationTime, double distance, double headingInRad) {
   }

   @Override
   public void reset() {
      // Only the listener is dropped; position, heading and covariance are kept, so tracking
      // continues after a later setListener.
      this.listener = (NavFilterListener)null;
   }

   @Override
   public void setListener(NavFilterListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
   }

   @Override
   public void onFloorChange(ParticleSet state) {
   }

   @Override
   public void onBleScan(ScanSnapshot bleScan) {
      Intrinsics.checkNotNullParameter(bleScan, "bleScan");
   }

   @Override
   public void onGyro(TimedPosition gyro) {
      Intrinsics.checkNotNullParameter(gyro, "gyro");
      // Gyro samples go only to the heading source, and new headings come back through
      // HeadingListener.onHeadingUpdate.
      this.fusionFilter.onGyro(gyro);
   }

   @Override
   public void onMag(VectorPosition mag) {
      Intrinsics.checkNotNullParameter(mag, "mag");
      this.fusionFilter.onCompass(mag);
   }

   @Override
   public void onMotionSensorState(RecordingState motionSensorState) {
      Intrinsics.checkNotNullParameter(motionSensorState, "motionSensorState");
   }

   @Override
   public void onNativeStepCount(Source nativeStepCount) {
      Intrinsics.checkNotNullParameter(nativeStepCount, "nativeStepCount");
   }

   @Override
   public void onAcc(GeoPosition acc) {
      Intrinsics.checkNotNullParameter(acc, "acc");
      // The step detector and the heading source both consume accelerometer data; a step found
      // here reaches StepHandler.onStepTime synchronously or later, depending on the detector.
      this.accProcessor.onAcc(acc);
      this.fusionFilter.onAcc(acc);
   }

   @Override
   public void onPressure(TimeSample pressure) {
      Intrinsics.checkNotNullParameter(pressure, "pressure");
      // The tracker reports speed changes to floorListener, which then pushes a fresh motion
      // estimate.
      this.getFloorFilter().update(pressure);
   }

   @Override
   public void onApplicationState(AppForegroundState applicationState) {
      Intrinsics.checkNotNullParameter(applicationState, "applicationState");
   }

   @Override
   public ParticleSet getFloorState() {
      // This filter keeps no particle floor state, so callers must handle null.
      return null;
   }

   @Override
   public boolean isReady() {
      return false;
   }

   @Override
   public void onStep() {
      HeadingSource2 filter = this.fusionFilter;
      // External step notifications only reset the heading source; position changes come from the
      // step detector's own steps.
      filter.reset();
   }

   public PressureTracker getFloorFilter() {
      return this.floorFilter;
   }

   public MotionState getPositionEstimate() {
      // The motion state combines the step detector's walking state with the speed from the
      // pressure tracker.
      WalkingState walkingState = this.accProcessor.getState();
      MovementSpeed speed = getFloorFilter().getSpeed();
      MotionState estimate = WalkingStateMapper.mapWalkingState(walkingState, speed);
      return estimate;
   }

   public double getUncertainty() {
      // Standard deviation along the most uncertain direction. For example, one step of length 1
      // at map angle 0 gives covXX 0.09, covXY 0 and a much smaller covYY, so the result is
      // sqrt(0.09) = 0.3.
      return Math.sqrt(this.maxEigenvalue());
   }

   // Adds the position covariance contributed by one step of the given length and heading.
   private final void updateCovariance(Step step, FloorNr floor) {
      // The same heading-to-map-angle conversion that onStepTime uses to move the position, so the
      // covariance matches the actual displacement.
      double theta = this.networkMap.getAngle(step.getHeading(), floor);
      double a = Math.cos(theta);
      // (a, c) and (b, d) are the derivatives of the step displacement (L cos theta, L sin theta)
      // with respect to length L and angle theta; the update below adds J diag(s, t) J^T with J =
      // [[a, b], [c, d]].
      double b = -step.getLength() * Math.sin(theta);
      double c = Math.sin(theta);
      double d = step.getLength() * Math.cos(theta);
      // s = 0.09 weights the length terms and t weights the angle terms; a zero-length step leaves
      // only the length terms.
      double s = 0.3 * 0.3;
      double t = 0.0039478417604357436;
      this.covXX += a * a * s + b * b * t;
      this.covXY += a * s * c + b * d * t;
      this.covYY += c * c * s + d * d * t;
   }

   /**
    * Converts the internal point back to external map coordinates before reporting it.
    */
   private final void notifyPosition() {
      NavFilterListener listener = this.listener;
      if (listener != null) {
         listener.onPositionUpdate(this.networkMap.toExternal(this.position.toXyfPoint()), this.getUncertainty(), LocationStatus.CONFIRMED, MeasurementSource.STEP, AvailabilityState.AVAILABLE, PositionVariabilityState.UNDEFINED);
      }

      // The listener is read again, so a reset() made inside the first callback suppresses the
      // second one.
      listener = this.listener;
      if (listener != null) {
         listener.onPositionEstimate(this.getPositionEstimate());
      }

   }

   // Largest eigenvalue of the 2x2 position covariance matrix.
   private final double maxEigenvalue() {
      double a = this.covXX;
      double b = this.covYY;
      double c = this.covXY;
      // For [[a, c], [c, b]] the largest eigenvalue is (a+b)/2 + sqrt(((a-b)/2)^2 + c^2), and the
      // root's argument here is that same quantity rearranged; for a = 0.09, b = 0, c = 0 it gives
      // 0.045 + 0.045 = 0.09.
      return (a + b) / (double)2 + Math.sqrt((a + b) * (a + b) / (double)4 - a * b + c * c);
   }

   /**
    * Static accessors through which the inner listeners read and write this filter's private
    * state; access$propagate is the covariance update.
    */
   public static final NavFilterParameters access$getParams$p(DeadReckoningFilter filter) {
      return filter.params;
   }

   public static final void access$setHeading$p(DeadReckoningFilter filter, double value) {
      filter.heading = value;
   }

   public static final void access$propagate(DeadReckoningFilter filter, Step step, FloorNr floor) {
      filter.updateCovariance(step, floor);
   }

   public static final double access$getHeading$p(DeadReckoningFilter filter) {
      return filter.heading;
   }

   public static final XyzfMetricPoint access$getPosition$p(DeadReckoningFilter filter) {
      return filter.position;
   }

   public static final void access$setPosition$p(DeadReckoningFilter filter, XyzfMetricPoint value) {
      filter.position = value;
   }

   public static final void access$notifyListener(DeadReckoningFilter filter) {
      filter.notifyPosition();
   }

   public static final NavFilterListener access$getListener$p(DeadReckoningFilter filter) {
      return filter.listener;
   }

   public static final void access$setStepState$p(DeadReckoningFilter filter, StepEvent value) {
      filter.stepState = value;
   }

   public final NetworkMap getNetworkMap() {
      return this.networkMap;
   }

   public DeadReckoningFilter(NetworkMap networkMap, NavFilterParameters params) {
      super();
      Intrinsics.checkNotNullParameter(networkMap, "networkMap");
      Intrinsics.checkNotNullParameter(params, "params");
      this.networkMap = networkMap;
      this.params = params;
      // Both listeners are created before the step detector and heading source that receive them.
      this.walkingListener = (StepListener)(new DeadReckoningFilter.StepHandler());
      this.headingListener = (HeadingListener3)(new DeadReckoningFilter.HeadingListener());
      GeoCoordinate2D origin = this.networkMap.getOrigin();
      // first() throws if the map lists no floors, so the map must have at least one.
      FloorNr floor = CollectionsKt.first(this.networkMap.getFloors());
      this.initLocation = new SLCoordinate3D(origin, floor);
      // NavFilterParameters extends StepDetectorSettings and PositioningSettings, so this cast and
      // the one below always succeed.
      StepDetectorSettings stepDetectorSettings = (StepDetectorSettings)this.params;
      StepDetectorImpl stepDetector = new StepDetectorImpl(stepDetectorSettings);
      stepDetector.setListener(this.walkingListener);
      this.accProcessor = (StepDetector)stepDetector;
      HeadingSourceFactory headingSourceFactory = HeadingSourceFactory.INSTANCE;
      PositioningSettings positioningSettings = (PositioningSettings)this.params;
      SLCoordinate2D initPosition2D = this.initLocation.toCoordinate2D();
      Intrinsics.checkNotNullExpressionValue(initPosition2D, "initLoc.get2DPosition()");
      HeadingSource2 headingSource = headingSourceFactory.createHeadingSource(positioningSettings, initPosition2D, this.headingListener);
      this.fusionFilter = headingSource;
      XyfMetricPoint initPoint = this.networkMap.toInternal(this.initLocation);
      // The starting position is the map origin on the first floor.
      this.position = new XyzfMetricPoint(initPoint, 0.0);
      Step initialStep = new Step(0.0, 0.0);
      this.stepState = new StepEvent(initialStep, 0.0);
      // Only speed changes act; a new speed changes getPositionEstimate, so the estimate is
      // re-sent.
      this.floorListener = (PressureListener)(new PressureListener() {
         public void onEstimate(PressureFilterState pressureState) {
            Intrinsics.checkNotNullParameter(pressureState, "pressureState");
         }

         public void onSpeedChanged(MovementSpeed floorChangeType) {
            Intrinsics.checkNotNullParameter(floorChangeType, "floorChangeType");
            NavFilterListener listener = DeadReckoningFilter.access$getListener$p(DeadReckoningFilter.this);
            if (listener != null) {
               listener.onPositionEstimate(DeadReckoningFilter.this.getPositionEstimate());
            }

         }

         public void onReset() {
         }
      });
      // The pressure filter gets fixed settings instead of values from params, and it reports to
      // floorListener.
      PressureKalmanFilter pressureFilter = new PressureKalmanFilter(new PressureKalmanFilter.Settings(1.0, 0.0, 0.02, 0.1, 0.0, 1.0E-6, 9.0, 0.001, 0.012, 0.005, 0.05, 0.0, 2050, (DefaultConstructorMarker)null));
      pressureFilter.setListener(this.floorListener);
      this.floorFilter = (PressureTracker)pressureFilter;
   }

   /**
    * Reacts to the step detector: walking-state changes are forwarded, and each step advances the
    * position.
    */
   public final class StepHandler implements StepListener {
      public void onWalkingStateChanged(WalkingState walkingState, double heading) {
         Intrinsics.checkNotNullParameter(walkingState, "walkingState");
         // The estimate is sent first, then the heading the detector passed in.
         NavFilterListener listener = DeadReckoningFilter.access$getListener$p(DeadReckoningFilter.this);
         if (listener != null) {
            listener.onPositionEstimate(DeadReckoningFilter.this.getPositionEstimate());
         }

         listener = DeadReckoningFilter.access$getListener$p(DeadReckoningFilter.this);
         if (listener != null) {
            listener.onHeadingChanged(heading);
         }

      }

      public void onStepTime(long scanStartTime) {
         // Every step uses params.getStepLengthScale() as its length and the last stored heading.
         Step step = new Step(DeadReckoningFilter.access$getParams$p(DeadReckoningFilter.this).getStepLengthScale(), DeadReckoningFilter.access$getHeading$p(DeadReckoningFilter.this));
         double angle = DeadReckoningFilter.this.getNetworkMap().getAngle(step.getHeading(), DeadReckoningFilter.access$getPosition$p(DeadReckoningFilter.this).getFloorNr());
         // Moves x and y by L cos(angle) and L sin(angle); with L = 0.7 and angle pi/2, x stays
         // the same and y grows by 0.7, while z and floor are carried over.
         double x = DeadReckoningFilter.access$getPosition$p(DeadReckoningFilter.this).getX() + step.getLength() * Math.cos(angle);
         double y = DeadReckoningFilter.access$getPosition$p(DeadReckoningFilter.this).getY() + step.getLength() * Math.sin(angle);
         double z = DeadReckoningFilter.access$getPosition$p(DeadReckoningFilter.this).getZ();
         DeadReckoningFilter.access$setPosition$p(DeadReckoningFilter.this, new XyzfMetricPoint(x, y, z, DeadReckoningFilter.access$getPosition$p(DeadReckoningFilter.this).getFloorNr()));
         DeadReckoningFilter filter = DeadReckoningFilter.this;
         XyzfMetricPoint currentPosition = DeadReckoningFilter.access$getPosition$p(filter);
         // The covariance is updated before notifying, so the uncertainty sent with this position
         // already includes this step.
         DeadReckoningFilter.access$propagate(filter, step, currentPosition.getFloorNr());
         DeadReckoningFilter.access$notifyListener(DeadReckoningFilter.this);
         DeadReckoningFilter.access$setStepState$p(DeadReckoningFilter.this, new StepEvent(step, 0.0));
      }
   }

   /**
    * Feeds new headings from the heading source back into the filter.
    */
   public final class HeadingListener implements HeadingListener3 {
      public void onHeadingUpdate(double heading) {
         // The heading is stored before it is forwarded, so the next step uses it even if no
         // listener is set.
         DeadReckoningFilter.access$setHeading$p(DeadReckoningFilter.this, heading);
         NavFilterListener listener = DeadReckoningFilter.access$getListener$p(DeadReckoningFilter.this);
         if (listener != null) {
            // The one-argument estimate has zero standard deviation and a reference equal to the
            // heading.
            listener.onHeadingEstimate(new NavFilterHeadingEstimate(heading));
         }

      }

      public void onHeadingEstimate(long timestamp, double heading, double headingStdDevInRad) {
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
