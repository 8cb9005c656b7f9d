/*
 * Runs a two-state Kalman filter, level x1 and rate x2, over timed samples and uses the rate to
 * classify vertical movement. update seeds the level from the first sample. For each later sample
 * it runs a predict-and-correct step, advances a phase state machine, and notifies the listener.
 * The phase machine waits for the rate to settle, then for it to cross a threshold, then for it to
 * pass a peak through detectChange before declaring a change. After each phase step the speed
 * class is recomputed from the rate, and the listener hears of estimates and of speed changes.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PressureKalmanFilter implements PressureTracker {
   private final PressureKalmanFilter.Settings settings;
   private PressureKalmanFilter.State state;
   /**
    * Measurement noise, added to the predicted P11 to form the innovation variance.
    */
   private final double r;
   /**
    * Process noise added to P11 in every prediction.
    */
   private final double q11;
   /**
    * Process noise added to P22 in every prediction.
    */
   private final double q22;
   /**
    * Innovation and its variance from the most recent filter step.
    */
   private double innovation;
   private double innovationVariance;
   private MovementSpeed speed;
   /**
    * Running extremes of the rate, used by detectChange; trackingMax is true while it waits for a
    * fall from the maximum.
    */
   private double minValue;
   private double maxValue;
   private boolean trackingMax;
   private ChangePhase phase;
   /**
    * Time in seconds of the latest sample, not a pressure value. It is null until the first
    * sample, which also makes getEstimate return null.
    */
   private Double lastPressure;
   private boolean ready;
   private PressureListener listener;

   @Override
   public boolean isReady() {
      return this.ready;
   }

   @Override
   public MovementSpeed getSpeed() {
      return this.speed;
   }

   @Override
   public void setListener(PressureListener listener) {
      this.listener = listener;
   }

   @Override
   public void update(TimeSample pressure) {
      Intrinsics.checkNotNullParameter(pressure, "pressure");
      // Ready from the first sample on, even though that sample runs no filter step.
      this.ready = true;
      Double previousTime = this.lastPressure;
      this.lastPressure = pressure.getSeconds();
      if (previousTime == null) {
         // First sample: mask 30 keeps x2 and all covariances, so only x1 is set, to the sample's
         // getAccuracy() value. No step, phase update or notification happens for this sample.
         this.state = PressureKalmanFilter.State.copy$default(this.state, pressure.getAccuracy(), 0.0D, 0.0D, 0.0D, 0.0D, 30, (Object)null);
      } else {
         double currentTime = ((Number)this.lastPressure).doubleValue();
         // With equal times, dt is 0, so the prediction leaves the state unchanged and only adds
         // q11 to P11.
         double dt = currentTime - ((Number)previousTime).doubleValue();
         // The getAccuracy() value is the measurement fed to the filter. Order matters:
         // updatePhase reads the corrected state, and notifyEstimate reports it.
         this.applyKalmanStep(pressure.getAccuracy(), dt);
         this.updatePhase();
         this.notifyEstimate();
      }

   }

   @Override
   public PressureFilterState getEstimate() {
      PressureFilterState estimate;
      if (this.lastPressure != null) {
         double time = ((Number)this.lastPressure).doubleValue();
         // Pairs the last sample time with the current level and rate.
         estimate = new PressureFilterState(time, this.state.getX1(), this.state.getX2());
      } else {
         estimate = (PressureFilterState)null;
      }

      return estimate;
   }

   /**
    * Peak detector on the rate. While tracking a maximum, it returns 1 once the value drops more
    * than peakDelta below the highest value seen, then switches to tracking a minimum. While
    * tracking a minimum, it returns -1 once the value rises more than peakDelta above the lowest
    * value seen. Example with peakDelta 0.002: rates 0.010, 0.015, 0.012 give 0, 0, 1, because
    * 0.012 is below 0.015 - 0.002.
    */
   private final int detectChange(double accuracy) {
      this.maxValue = Math.max(accuracy, this.maxValue);
      this.minValue = Math.min(accuracy, this.minValue);
      if (this.trackingMax) {
         if (accuracy < this.maxValue - this.settings.getPeakDelta()) {
            // The opposite extreme is reset to the turning value, so the next search starts from
            // there.
            this.minValue = accuracy;
            this.trackingMax = false;
            return 1;
         }
      } else if (accuracy > this.minValue + this.settings.getPeakDelta()) {
         this.maxValue = accuracy;
         this.trackingMax = true;
         return -1;
      }

      return 0;
   }

   /**
    * Constant-rate model: the prediction moves the level by rate times dt and grows the covariance
    * as F P F^T + diag(q11, q22), with F = [[1, dt], [0, 1]]. The measurement sees only the level,
    * so the innovation variance is P11 + r and the gains are P11 and P12 divided by it. Example
    * with default settings and dt 1: predicted P11 = 1 + 0.02 = 1.02, P12 = 0.02, P22 = 0.020001,
    * innovation variance 1.12, and gains of about 0.911 and 0.0179.
    */
   private final void applyKalmanStep(double pressure, double dt) {
      double x1P = this.state.getX1() + this.state.getX2() * dt;
      double x2P = this.state.getX2();
      double p11P = this.state.getP11() + 2 * dt * this.state.getP12() + dt * dt * this.state.getP22() + this.q11;
      double p12P = this.state.getP12() + dt * this.state.getP22();
      double p22P = this.state.getP22() + this.q22;
      this.innovation = pressure - x1P;
      this.innovationVariance = p11P + this.r;
      double k1 = p11P / this.innovationVariance;
      double k2 = p12P / this.innovationVariance;
      // Covariance update (I - K H) P: P11 and P12 are scaled by 1 - k1, and P22 loses k2 * P12.
      this.state = new PressureKalmanFilter.State(x1P + k1 * this.innovation, x2P + k2 * this.innovation, (1 - k1) * p11P, (1 - k1) * p12P, p22P - k2 * p12P);
   }

   private final void notifyEstimate() {
      if (this.listener != null) {
         PressureListener currentListener = this.listener;
         PressureFilterState estimate = this.getEstimate();
         // Non-null here because update sets the sample time before calling this method.
         Intrinsics.checkNotNull(estimate);
         currentListener.onEstimate(estimate);
      }

   }

   /**
    * Each call moves the phase by at most one step. detectChange runs on every call, even in
    * phases that ignore its result, so its min and max keep following the rate.
    */
   private final void updatePhase() {
      int event = this.detectChange(this.state.getX2());
      switch(this.phase) {
      case TRANSIENT_PHASE:
         // The machine leaves the transient phase once P22 is below its maximum and the rate lies
         // strictly within plus or minus x2UnchangedThreshold; with defaults, that means P22 <
         // 0.001 and |x2| < 0.005.
         if (this.state.getP22() < this.settings.getP22MaxThreshold() && -this.settings.getX2UnchangedThreshold() < this.state.getX2() && this.state.getX2() < this.settings.getX2UnchangedThreshold()) {
            this.phase = ChangePhase.UNCHANGED;
         }
         break;
      case UNCHANGED:
         // A rate above x2ChangedThreshold (default 0.012) starts a DOWN change, and a rate below
         // its negative starts an UP change.
         if (this.state.getX2() > this.settings.getX2ChangedThreshold()) {
            this.phase = ChangePhase.DOWN_CHANGE_IN_PROGRESS;
         } else if (this.state.getX2() < -this.settings.getX2ChangedThreshold()) {
            this.phase = ChangePhase.UP_CHANGE_IN_PROGRESS;
         }
         break;
      case DOWN_CHANGE_IN_PROGRESS:
         // A DOWN change is declared only when the rate passes its peak, that is, when
         // detectChange reports a fall.
         if (event == 1) {
            this.phase = ChangePhase.DOWN_CHANGE_DETECTED;
         }
         break;
      case UP_CHANGE_IN_PROGRESS:
         // Likewise, an UP change needs the rate to turn back up from a trough.
         if (event == -1) {
            this.phase = ChangePhase.UP_CHANGE_DETECTED;
         }
         break;
      case DOWN_CHANGE_DETECTED:
      // A detected phase lasts one sample. The next sample moves to TRANSIENT_PHASE and multiplies
      // P22 by p22FactorWhenChanged, with mask 15 keeping the other four values. With the default
      // factor of 1.0, P22 stays as it is.
      case UP_CHANGE_DETECTED:
         this.phase = ChangePhase.TRANSIENT_PHASE;
         this.state = PressureKalmanFilter.State.copy$default(this.state, 0.0D, 0.0D, 0.0D, 0.0D, this.settings.getP22FactorWhenChanged() * this.state.getP22(), 15, (Object)null);
      }

      MovementSpeed previousSpeed = this.speed;
      // Speed is NONE in the transient and unchanged phases, and whenever |x2| is below
      // x2ChangedThreshold. Otherwise it is ESCALATOR_SPEED below escalatorSpeedUpperThreshold and
      // ELEVATOR_SPEED at or above it. With defaults, x2 = 0.03 in a change phase gives
      // ESCALATOR_SPEED, and x2 = 0.08 gives ELEVATOR_SPEED.
      this.speed = this.phase != ChangePhase.TRANSIENT_PHASE && this.phase != ChangePhase.UNCHANGED && !(Math.abs(this.state.getX2()) < this.settings.getX2ChangedThreshold()) ? (Math.abs(this.state.getX2()) < this.settings.getEscalatorSpeedUpperThreshold() ? MovementSpeed.ESCALATOR_SPEED : MovementSpeed.ELEVATOR_SPEED) : MovementSpeed.NONE;
      // The listener hears only actual changes, so a repeated class is not sent again.
      if (this.getSpeed() != previousSpeed && this.listener != null) {
         PressureListener currentListener = this.listener;
         currentListener.onSpeedChanged(this.getSpeed());
      }

   }

   public PressureKalmanFilter(PressureKalmanFilter.Settings settings) {
      Intrinsics.checkNotNullParameter(settings, "settings");
      this.settings = settings;
      // Level and rate start at zero with the configured covariances, and the first sample then
      // replaces the level.
      this.state = new PressureKalmanFilter.State(0.0D, 0.0D, this.settings.getInitialP11(), this.settings.getInitialP12(), this.settings.getInitialP22());
      this.r = this.settings.getMeasurementNoise();
      this.q11 = this.settings.getProcessNoiseQ11();
      this.q22 = this.settings.getProcessNoiseQ22();
      this.speed = MovementSpeed.NONE;
      // Infinite starting extremes make the first rate both the minimum and the maximum.
      this.minValue = Double.POSITIVE_INFINITY;
      this.maxValue = Double.NEGATIVE_INFINITY;
      // The detector starts by looking for a maximum, so the first event it can report is a fall,
      // returned as 1.
      this.trackingMax = true;
      // The machine starts in the transient phase, so the rate must settle before changes are
      // watched for.
      this.phase = ChangePhase.TRANSIENT_PHASE;
   }

   /**
    * Immutable snapshot of level x1, rate x2 and the covariance entries P11, P12 and P22; each
    * filter step builds a new one.
    */
   public static final class State {
      private final double x1;
      private final double x2;
      private final double p11;
      private final double p12;
      private final double p22;

      public final double getX1() {
         return this.x1;
      }

      public final double getX2() {
         return this.x2;
      }

      public final double getP11() {
         return this.p11;
      }

      public final double getP12() {
         return this.p12;
      }

      public final double getP22() {
         return this.p22;
      }

      public State(double x1, double x2, double p11, double p12, double p22) {
         this.x1 = x1;
         this.x2 = x2;
         this.p11 = p11;
         this.p12 = p12;
         this.p22 = p22;
      }

      // Bits set in mask keep the matching value of the given state
      public static PressureKalmanFilter.State copy$default(PressureKalmanFilter.State state, double x1, double x2, double p11, double p12, double p22, int mask, Object marker) {
         // Bit order is 1 for x1, 2 for x2, 4 for p11, 8 for p12 and 16 for p22; the marker
         // argument is ignored.
         if ((mask & 1) != 0) {
            x1 = state.x1;
         }

         if ((mask & 2) != 0) {
            x2 = state.x2;
         }

         if ((mask & 4) != 0) {
            p11 = state.p11;
         }

         if ((mask & 8) != 0) {
            p12 = state.p12;
         }

         if ((mask & 16) != 0) {
            p22 = state.p22;
         }

         return state.copy(x1, x2, p11, p12, p22);
      }

      public final PressureKalmanFilter.State copy(double x1, double x2, double p11, double p12, double p22) {
         return new PressureKalmanFilter.State(x1, x2, p11, p12, p22);
      }

      public String toString() {
         return "State(x1=" + this.x1 + ", x2=" + this.x2 + ", P11=" + this.p11 + ", P12=" + this.p12 + ", P22=" + this.p22 + ")";
      }

      /**
       * Folds each field's bit-pattern hash with factor 31, which agrees with equals because both
       * work from the doubles' bits.
       */
      public int hashCode() {
         long bits = Double.doubleToLongBits(this.x1);
         int h1 = (int)(bits ^ bits >>> 32);
         bits = Double.doubleToLongBits(this.x2);
         int h2 = (int)(bits ^ bits >>> 32);
         bits = Double.doubleToLongBits(this.p11);
         int h3 = (int)(bits ^ bits >>> 32);
         bits = Double.doubleToLongBits(this.p12);
         int h4 = (int)(bits ^ bits >>> 32);
         bits = Double.doubleToLongBits(this.p22);
         int h5 = (int)(bits >>> 32 ^ bits);
         return (((h1 * 31 + h2) * 31 + h3) * 31 + h4) * 31 + h5;
      }

      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof PressureKalmanFilter.State) {
               PressureKalmanFilter.State state = (PressureKalmanFilter.State)other;
               // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
               // matches the bit-based hashCode.
               if (Double.compare(this.x1, state.x1) == 0 && Double.compare(this.x2, state.x2) == 0 && Double.compare(this.p11, state.p11) == 0 && Double.compare(this.p12, state.p12) == 0 && Double.compare(this.p22, state.p22) == 0) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Immutable tuning values for the filter. The no-argument constructor gives every default, and
    * the defaults are listed in the masked constructor.
    */
   public static final class Settings {
      private final double initialP11;
      private final double initialP12;
      private final double initialP22;
      private final double measurementNoise;
      private final double processNoiseQ11;
      private final double processNoiseQ22;
      /**
       * Multiplies P22 when the filter leaves a detected phase.
       */
      private final double p22FactorWhenChanged;
      /**
       * Upper bound on P22 for leaving the transient phase.
       */
      private final double p22MaxThreshold;
      /**
       * Rate magnitude that starts a change; it is also the smallest rate that gives a speed other
       * than NONE.
       */
      private final double x2ChangedThreshold;
      /**
       * Half-width of the rate band the filter must settle into to leave the transient phase.
       */
      private final double x2UnchangedThreshold;
      /**
       * Below this rate magnitude, a change counts as escalator speed.
       */
      private final double escalatorSpeedUpperThreshold;
      /**
       * Margin the rate must move past an extreme before detectChange reports a turn.
       */
      private final double peakDelta;

      public final double getInitialP11() {
         return this.initialP11;
      }

      public final double getInitialP12() {
         return this.initialP12;
      }

      public final double getInitialP22() {
         return this.initialP22;
      }

      public final double getMeasurementNoise() {
         return this.measurementNoise;
      }

      public final double getProcessNoiseQ11() {
         return this.processNoiseQ11;
      }

      public final double getProcessNoiseQ22() {
         return this.processNoiseQ22;
      }

      public final double getP22FactorWhenChanged() {
         return this.p22FactorWhenChanged;
      }

      public final double getP22MaxThreshold() {
         return this.p22MaxThreshold;
      }

      public final double getX2ChangedThreshold() {
         return this.x2ChangedThreshold;
      }

      public final double getX2UnchangedThreshold() {
         return this.x2UnchangedThreshold;
      }

      public final double getEscalatorSpeedUpperThreshold() {
         return this.escalatorSpeedUpperThreshold;
      }

      public final double getPeakDelta() {
         return this.peakDelta;
      }

      public Settings(double initialP11, double initialP12, double initialP22, double measurementNoise, double processNoiseQ11, double processNoiseQ22, double p22FactorWhenChanged, double p22MaxThreshold, double x2ChangedThreshold, double x2UnchangedThreshold, double escalatorSpeedUpperThreshold, double peakDelta) {
         this.initialP11 = initialP11;
         this.initialP12 = initialP12;
         this.initialP22 = initialP22;
         this.measurementNoise = measurementNoise;
         this.processNoiseQ11 = processNoiseQ11;
         this.processNoiseQ22 = processNoiseQ22;
         this.p22FactorWhenChanged = p22FactorWhenChanged;
         this.p22MaxThreshold = p22MaxThreshold;
         this.x2ChangedThreshold = x2ChangedThreshold;
         this.x2UnchangedThreshold = x2UnchangedThreshold;
         this.escalatorSpeedUpperThreshold = escalatorSpeedUpperThreshold;
         this.peakDelta = peakDelta;
      }

      // Bits set in mask select the default for the matching parameter
      public Settings(double initialP11, double initialP12, double initialP22, double measurementNoise, double processNoiseQ11, double processNoiseQ22, double p22FactorWhenChanged, double p22MaxThreshold, double x2ChangedThreshold, double x2UnchangedThreshold, double escalatorSpeedUpperThreshold, double peakDelta, int mask, DefaultConstructorMarker marker) {
         // Bits follow parameter order, from 1 for initialP11 up to 2048 for peakDelta. For
         // example, a mask of 4 alone replaces only initialP22, with 0.02.
         this((mask & 1) != 0 ? 1.0D : initialP11,
              (mask & 2) != 0 ? 0.0D : initialP12,
              (mask & 4) != 0 ? 0.02D : initialP22,
              (mask & 8) != 0 ? 0.1D : measurementNoise,
              (mask & 16) != 0 ? 0.0D : processNoiseQ11,
              (mask & 32) != 0 ? 1.0E-6D : processNoiseQ22,
              (mask & 64) != 0 ? 1.0D : p22FactorWhenChanged,
              (mask & 128) != 0 ? 0.001D : p22MaxThreshold,
              (mask & 256) != 0 ? 0.012D : x2ChangedThreshold,
              (mask & 512) != 0 ? 0.005D : x2UnchangedThreshold,
              (mask & 1024) != 0 ? 0.05D : escalatorSpeedUpperThreshold,
              (mask & 2048) != 0 ? 0.002D : peakDelta);
      }

      public Settings() {
         // 4095 sets all twelve bits, so every zero argument is replaced by its default.
         this(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 4095, (DefaultConstructorMarker)null);
      }

      public String toString() {
         return "PressureFilterSettings(P11_0=" + this.initialP11 + ", P12_0=" + this.initialP12 + ", P22_0=" + this.initialP22 + ", R_0=" + this.measurementNoise + ", Q11_0=" + this.processNoiseQ11 + ", Q22_0=" + this.processNoiseQ22 + ", P22FactorWhenChangeDetected=" + this.p22FactorWhenChanged + ", P22MaxThreshold=" + this.p22MaxThreshold + ", x2ChangedThreshold=" + this.x2ChangedThreshold + ", x2UnchangedThreshold=" + this.x2UnchangedThreshold + ", escalatorSpeedUpperThreshold=" + this.escalatorSpeedUpperThreshold + ", peakDelta=" + this.peakDelta + ")";
      }

      /**
       * Same 31-based fold over field bit patterns as State, which agrees with equals.
       */
      public int hashCode() {
         long bits = Double.doubleToLongBits(this.initialP11);
         int h1 = (int)(bits ^ bits >>> 32);
         bits = Double.doubleToLongBits(this.initialP12);
         int h2 = (int)(bits ^ bits >>> 32);
         bits = Double.doubleToLongBits(this.initialP22);
         int h3 = (int)(bits ^ bits >>> 32);
         bits = Double.doubleToLongBits(this.measurementNoise);
         int h4 = (int)(bits ^ bits >>> 32);
         bits = Double.doubleToLongBits(this.processNoiseQ11);
         int h5 = (int)(bits ^ bits >>> 32);
         bits = Double.doubleToLongBits(this.processNoiseQ22);
         int h6 = (int)(bits ^ bits >>> 32);
         bits = Double.doubleToLongBits(this.p22FactorWhenChanged);
         int h7 = (int)(bits ^ bits >>> 32);
         bits = Double.doubleToLongBits(this.p22MaxThreshold);
         int h8 = (int)(bits ^ bits >>> 32);
         bits = Double.doubleToLongBits(this.x2ChangedThreshold);
         int h9 = (int)(bits ^ bits >>> 32);
         bits = Double.doubleToLongBits(this.x2UnchangedThreshold);
         int h10 = (int)(bits ^ bits >>> 32);
         bits = Double.doubleToLongBits(this.escalatorSpeedUpperThreshold);
         int h11 = (int)(bits ^ bits >>> 32);
         bits = Double.doubleToLongBits(this.peakDelta);
         int h12 = (int)(bits >>> 32 ^ bits);
         return ((((((((((h1 * 31 + h2) * 31 + h3) * 31 + h4) * 31 + h5) * 31 + h6) * 31 + h7) * 31 + h8) * 31 + h9) * 31 + h10) * 31 + h11) * 31 + h12;
      }

      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof PressureKalmanFilter.Settings) {
               PressureKalmanFilter.Settings settings = (PressureKalmanFilter.Settings)other;
               // Field-by-field Double.compare, with the same NaN and signed-zero behavior as
               // State.equals.
               if (Double.compare(this.initialP11, settings.initialP11) == 0 && Double.compare(this.initialP12, settings.initialP12) == 0 && Double.compare(this.initialP22, settings.initialP22) == 0 && Double.compare(this.measurementNoise, settings.measurementNoise) == 0 && Double.compare(this.processNoiseQ11, settings.processNoiseQ11) == 0 && Double.compare(this.processNoiseQ22, settings.processNoiseQ22) == 0 && Double.compare(this.p22FactorWhenChanged, settings.p22FactorWhenChanged) == 0 && Double.compare(this.p22MaxThreshold, settings.p22MaxThreshold) == 0 && Double.compare(this.x2ChangedThreshold, settings.x2ChangedThreshold) == 0 && Double.compare(this.x2UnchangedThreshold, settings.x2UnchangedThreshold) == 0 && Double.compare(this.escalatorSpeedUpperThreshold, settings.escalatorSpeedUpperThreshold) == 0 && Double.compare(this.peakDelta, settings.peakDelta) == 0) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }
   }
}
