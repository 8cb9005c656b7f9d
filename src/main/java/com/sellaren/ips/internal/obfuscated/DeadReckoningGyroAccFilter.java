/*
 * Dead-reckons position from detected steps in the same way as DeadReckoningFilter. Here the
 * heading comes from a HeadingComputerImpl fed by onHeadingChanged, treated as a gyro rate, and by
 * onRelativeMove, not from raw gyro or magnetometer samples. Accelerometer samples go only to the
 * step detector. That detector's step callbacks move the position along the stored heading, add to
 * a 2x2 covariance weighted by accelNoise and gyroNoise, and notify the listener. New headings
 * come back through headingListener, which stores them and sends a heading estimate. No pressure
 * input is used, so motion estimates always carry MovementSpeed.NONE.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public final class DeadReckoningGyroAccFilter implements NavFilter {
   /**
    * Variance weighting the step-length terms of each covariance update (0.3 squared).
    */
   private final double accelNoise;
   /**
    * Weight on the step-angle terms of each covariance update.
    */
   private final double gyroNoise;
   private final HeadingListener2 headingListener;
   private final StepListener walkingListener;
   private final NetworkMap networkMap;
   private final NavFilterParameters params;
   private final StepDetector accProcessor;
   private StepEvent stepState;
   private final HeadingComputerImpl headingFilter;
   private XyzfMetricPoint position;
   /**
    * Last heading from the heading computer; each new step uses it as its direction.
    */
   private double heading;
   private NavFilterListener listener;
   private double initialHeading;
   private double covXX;
   private double covXY;
   private double covYY;
   private boolean ready;

   @Override
   public void reset() {
      // Only the listener is cleared; position, heading and covariance stay as they are.
      this.listener = (NavFilterListener)null;
   }

   @Override
   public void setListener(NavFilterListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
   }

   @Override
   public void onFloorChange(ParticleSet state) {
      throw sneakyThrow(new Exception(""));
   }

   @Override
   public void onBleScan(ScanSnapshot bleScan) {
      Intrinsics.checkNotNullParameter(bleScan, "bleScan");
   }

   @Override
   public void onGyro(TimedPosition gyro) {
      Intrinsics.checkNotNullParameter(gyro, "gyro");
   }

   @Override
   public void onMag(VectorPosition mag) {
      Intrinsics.checkNotNullParameter(mag, "mag");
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
      // Steps found by the detector arrive at walkingListener.onStepTime.
      this.accProcessor.onAcc(acc);
   }

   @Override
   public void onPressure(TimeSample pressure) {
      Intrinsics.checkNotNullParameter(pressure, "pressure");
   }

   @Override
   public void onApplicationState(AppForegroundState applicationState) {
      Intrinsics.checkNotNullParameter(applicationState, "applicationState");
   }

   @Override
   public ParticleSet getFloorState() {
      throw sneakyThrow(new Exception(""));
   }

   @Override
   public boolean isReady() {
      return this.ready;
   }

   @Override
   public void onStep() {
   }

   @Override
   public void onHeadingChanged(double heading) {
      HeadingComputerImpl headingComputer = this.headingFilter;
      // The incoming value is handed to the heading computer as a gyro rate.
      headingComputer.onGyroRate(heading);
   }

   @Override
   public void onRelativeMove(long relativeMovementEvaluationTime, double distance, double headingInRad) {
      HeadingComputerImpl headingComputer = this.headingFilter;
      // Relative movements update the heading computer, which may then call
      // headingListener.onHeading.
      headingComputer.updateHeading(relativeMovementEvaluationTime, distance, headingInRad);
   }

   // Largest eigenvalue of the 2x2 position covariance matrix.
   private final double maxEigenvalue() {
      double a = this.covXX;
      double b = this.covYY;
      double c = this.covXY;
      // Largest eigenvalue of [[covXX, covXY], [covXY, covYY]] in closed form; the root's argument
      // equals ((a-b)/2)^2 + c^2.
      return (a + b) / (double)2 + Math.sqrt((a + b) * (a + b) / (double)4 - a * b + c * c);
   }

   public double getUncertainty() {
      // Square root of the largest eigenvalue, i.e. the standard deviation along the worst
      // direction.
      return Math.sqrt(this.maxEigenvalue());
   }

   /**
    * Static accessors that let the anonymous listeners reach this filter's private state.
    */
   public static final NavFilterParameters access$getParams$p(DeadReckoningGyroAccFilter filter) {
      return filter.params;
   }

   public static final void access$setHeading$p(DeadReckoningGyroAccFilter filter, double value) {
      filter.heading = value;
   }

   public static final void access$propagate(DeadReckoningGyroAccFilter filter, Step step, FloorNr floor) {
      filter.updateCovariance(step, floor);
   }

   public static final double access$getHeading$p(DeadReckoningGyroAccFilter filter) {
      return filter.heading;
   }

   public static final XyzfMetricPoint access$getPosition$p(DeadReckoningGyroAccFilter filter) {
      return filter.position;
   }

   public static final void access$setPosition$p(DeadReckoningGyroAccFilter filter, XyzfMetricPoint value) {
      filter.position = value;
   }

   public static final void access$notifyListener(DeadReckoningGyroAccFilter filter) {
      filter.notifyPosition();
   }

   public static final NavFilterListener access$getListener$p(DeadReckoningGyroAccFilter filter) {
      return filter.listener;
   }

   public static final void access$setStepState$p(DeadReckoningGyroAccFilter filter, StepEvent value) {
      filter.stepState = value;
   }

   public final NetworkMap getNetworkMap() {
      return this.networkMap;
   }

   public DeadReckoningGyroAccFilter(NetworkMap networkMap, NavFilterParameters params) {
      super();
      Intrinsics.checkNotNullParameter(networkMap, "networkMap");
      Intrinsics.checkNotNullParameter(params, "params");
      this.networkMap = networkMap;
      this.params = params;
      // The start point is the map origin on the floor at index 0, so the map needs at least one
      // floor.
      XyfMetricPoint initPoint = this.networkMap.toInternal(new SLCoordinate3D(this.networkMap.getOrigin(), this.networkMap.getFloors().get(0)));
      this.position = new XyzfMetricPoint(initPoint, this.initialHeading);
      // At this point heading still has its default 0.0.
      Step initialStep = new Step(this.params.getStepLengthScale(), this.heading);
      this.stepState = new StepEvent(initialStep, 0.0);
      // These two weights are read by updateCovariance.
      this.accelNoise = 0.3 * 0.3;
      this.gyroNoise = 0.0039478417604357436;
      // Step callback: each step moves the position by the configured step length along the stored
      // heading, updates the covariance, then notifies.
      this.walkingListener = (StepListener)(new StepListener() {
         public void onWalkingStateChanged(WalkingState walkingState, double heading) {
            Intrinsics.checkNotNullParameter(walkingState, "walkingState");
            NavFilterListener listener = DeadReckoningGyroAccFilter.access$getListener$p(DeadReckoningGyroAccFilter.this);
            if (listener != null) {
               listener.onPositionEstimate(DeadReckoningGyroAccFilter.this.getPositionEstimate());
            }

            listener = DeadReckoningGyroAccFilter.access$getListener$p(DeadReckoningGyroAccFilter.this);
            if (listener != null) {
               listener.onHeadingChanged(heading);
            }

         }

         public void onStepTime(long scanStartTime) {
            Step step = new Step(DeadReckoningGyroAccFilter.access$getParams$p(DeadReckoningGyroAccFilter.this).getStepLengthScale(), DeadReckoningGyroAccFilter.access$getHeading$p(DeadReckoningGyroAccFilter.this));
            // The heading is converted to a map angle for the current floor, and that same angle
            // is used again in the covariance update.
            double angle = DeadReckoningGyroAccFilter.this.getNetworkMap().getAngle(step.getHeading(), DeadReckoningGyroAccFilter.access$getPosition$p(DeadReckoningGyroAccFilter.this).getFloorNr());
            double x = DeadReckoningGyroAccFilter.access$getPosition$p(DeadReckoningGyroAccFilter.this).getX() + step.getLength() * Math.cos(angle);
            double y = DeadReckoningGyroAccFilter.access$getPosition$p(DeadReckoningGyroAccFilter.this).getY() + step.getLength() * Math.sin(angle);
            double z = DeadReckoningGyroAccFilter.access$getPosition$p(DeadReckoningGyroAccFilter.this).getZ();
            DeadReckoningGyroAccFilter.access$setPosition$p(DeadReckoningGyroAccFilter.this, new XyzfMetricPoint(x, y, z, DeadReckoningGyroAccFilter.access$getPosition$p(DeadReckoningGyroAccFilter.this).getFloorNr()));
            DeadReckoningGyroAccFilter filter = DeadReckoningGyroAccFilter.this;
            XyzfMetricPoint currentPosition = DeadReckoningGyroAccFilter.access$getPosition$p(filter);
            // The covariance must grow before notifyPosition, so the reported uncertainty includes
            // this step.
            DeadReckoningGyroAccFilter.access$propagate(filter, step, currentPosition.getFloorNr());
            DeadReckoningGyroAccFilter.access$notifyListener(DeadReckoningGyroAccFilter.this);
            DeadReckoningGyroAccFilter.access$setStepState$p(DeadReckoningGyroAccFilter.this, new StepEvent(step, 0.0));
         }
      });
      StepDetectorSettings stepDetectorSettings = (StepDetectorSettings)this.params;
      StepDetectorImpl stepDetector = new StepDetectorImpl(stepDetectorSettings);
      stepDetector.setListener(this.walkingListener);
      this.accProcessor = (StepDetector)stepDetector;
      // Stores each heading before calling getHeadingEstimate, which reads the stored field.
      this.headingListener = (HeadingListener2)(new HeadingListener2() {
         public void onHeading(double heading) {
            DeadReckoningGyroAccFilter.access$setHeading$p(DeadReckoningGyroAccFilter.this, heading);
            NavFilterListener listener = DeadReckoningGyroAccFilter.access$getListener$p(DeadReckoningGyroAccFilter.this);
            if (listener != null) {
               listener.onHeadingEstimate(DeadReckoningGyroAccFilter.this.getHeadingEstimate());
            }

         }
      });
      // PositioningSettings comes from params, which NavFilterParameters guarantees.
      HeadingComputerImpl headingComputer = new HeadingComputerImpl((PositioningSettings)this.params);
      headingComputer.setHeadingListener(this.headingListener);
      this.headingFilter = headingComputer;
      throw new NotImplementedError();
   }

   // Adds the position covariance contributed by one step of the given length and heading.
   private final void updateCovariance(Step step, FloorNr floor) {
      double theta = this.networkMap.getAngle(step.getHeading(), floor);
      double a = Math.cos(theta);
      double b = -step.getLength() * Math.sin(theta);
      double c = Math.sin(theta);
      double d = step.getLength() * Math.cos(theta);
      // These lines add J diag(accelNoise, gyroNoise) J^T, where J is the derivative of the
      // displacement with respect to length and angle.
      this.covXX += a * a * this.accelNoise + b * b * this.gyroNoise;
      this.covXY += a * this.accelNoise * c + b * d * this.gyroNoise;
      this.covYY += c * c * this.accelNoise + d * d * this.gyroNoise;
   }

   private final void notifyPosition() {
      NavFilterListener listener = this.listener;
      if (listener != null) {
         // Converts the internal point to external coordinates before reporting it.
         listener.onPositionUpdate(this.networkMap.toExternal(this.position.toXyfPoint()), this.getUncertainty(), LocationStatus.CONFIRMED, MeasurementSource.STEP, AvailabilityState.AVAILABLE, PositionVariabilityState.UNDEFINED);
      }

      // Re-reads the listener, so a reset() made inside the first callback suppresses the second
      // call.
      listener = this.listener;
      if (listener != null) {
         listener.onPositionEstimate(this.getPositionEstimate());
      }

   }

   public NavFilterHeadingEstimate getHeadingEstimate() {
      double heading = this.heading;
      // The standard deviation is 0.0 and the reference equals the heading, so
      // getHeadingDifference() is 0.
      return new NavFilterHeadingEstimate(heading, 0.0, heading);
   }

   public MotionState getPositionEstimate() {
      WalkingState walkingState = this.accProcessor.getState();
      // No pressure data feeds this filter, so the speed is always NONE.
      return WalkingStateMapper.mapWalkingState(walkingState, MovementSpeed.NONE);
   }

   // Throws a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T lets a checked exception pass through without being declared; the
      // RuntimeException return type only allows callers to write throw.
      throw (T) thrown;
   }
}
