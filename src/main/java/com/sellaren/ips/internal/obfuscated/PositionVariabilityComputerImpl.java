/*
 * Classifies how much the reported position varies, as VARIABLE, PENDING_STEADY or STEADY, and
 * keeps that state between calls. computeState dispatches on the event source. Step-counter
 * events, and steps taken while walking or running, force VARIABLE. BLE updates go through
 * PositionChangeDetector, which keeps the last two fixes and a smoothed plane position in
 * PositionFilter, and through SteadyCounter, which rises on stable fixes and decays on unstable
 * ones. All the nested parts read one settings object, and each check is reported to the tracker
 * from StabilityTracker.Companion.getInstance().
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PositionVariabilityComputerImpl implements PositionVariabilityComputer {
     private PositionVariabilitySettings settings;
     private final String name;
     private final SteadyCounter steadyCounter;
     private final PositionChangeDetector positionChangeDetector;
     private final StabilityTracker stabilityTracker;
     /**
      * Holds the last computed state, which is returned unchanged for sources and cases that do
      * not decide a new one, so callers see the initial value until a deciding event arrives.
      */
     private PositionVariabilityState state;

     public PositionVariabilityComputerImpl(PositionVariabilitySettings settings, PositionVariabilityState initPositionVariabilityState, int initSteadyCount, MapPosEst initPosition) {
          Intrinsics.checkNotNullParameter(settings, "settings");
          Intrinsics.checkNotNullParameter(initPositionVariabilityState, "initPositionVariabilityState");
          this.settings = settings;
          this.name = "PositionVariabilityComputerImpl";
          this.stabilityTracker = StabilityTracker.Companion.getInstance();
          this.state = initPositionVariabilityState;
          // The initial count is not clamped. Given an initial position and no reinit, a count of
          // at least the threshold minus one makes the first stable BLE update STEADY.
          this.steadyCounter = new SteadyCounter(initSteadyCount, this.settings);
          this.positionChangeDetector = new PositionChangeDetector(this.settings, initPosition);
     }

     /**
      * Restarts the steady count and reports VARIABLE whatever the position is.
      */
     private final PositionVariabilityState stateFromNativeStepCounter() {
          this.steadyCounter.reset();
          return PositionVariabilityState.VARIABLE;
     }

     private final PositionVariabilityState stateFromWalkingState(WalkingState walkingState) {
          // Only WALKING and RUNNING count as movement. Any other walking state keeps the previous
          // state and leaves the counter untouched, so a STEP event while standing neither helps
          // nor hurts steadiness.
          if (walkingState != WalkingState.WALKING && walkingState != WalkingState.RUNNING) {
               return this.state;
          }
          this.steadyCounter.reset();
          return PositionVariabilityState.VARIABLE;
     }

     private final PositionVariabilityState stateFromBle(MapPosEst position, LocationStatus locationStatus, UpdateState radioUpdateState) {
          // Without a location the detector is not fed, so previousPosition and the filter keep
          // the last located fix, and the next located update is compared with it.
          if (locationStatus == LocationStatus.NO_LOCATION_AVAILABLE) {
               return this.state;
          } else {
               boolean reset = this.positionChangeDetector.acceptPosition(position, radioUpdateState);
               this.stabilityTracker.logPositionReset(reset);
               // A reset means there is no earlier fix or filtered point to compare with, or the
               // radio update was a reinit. Stability cannot be judged then, so the count starts
               // over.
               if (reset) {
                    this.steadyCounter.reset();
                    return PositionVariabilityState.VARIABLE;
               } else {
                    // This branch is reached only when acceptPosition returned false, which
                    // guarantees that previousPosition is non-null for the null checks in
                    // isPositionStable.
                    boolean stable = this.positionChangeDetector.isPositionStable(position, locationStatus);
                    this.stabilityTracker.logPositionStable(stable);
                    SteadyCounter counter = this.steadyCounter;
                    if (stable) {
                         counter.increment();
                    } else {
                         counter.decrement();
                    }

                    boolean steady = this.steadyCounter.isSteady();
                    this.stabilityTracker.logSteady(steady);
                    // Example with threshold 3 and decay step 1, starting from 0. The first two
                    // stable fixes give counts 1 and 2 and PENDING_STEADY; the third reaches 3 and
                    // gives STEADY. One unstable fix drops the count to 2 and the state to
                    // VARIABLE, and the next stable fix reaches 3 again and gives STEADY.
                    return stable && steady ? PositionVariabilityState.STEADY : (stable && !steady ? PositionVariabilityState.PENDING_STEADY : PositionVariabilityState.VARIABLE);
               }
          }
     }

     @Override
     public PositionVariabilityState computeState(MapPosEst position, LocationStatus locationStatus, MeasurementSource navFilterStatus, AvailabilityState locationAvailability, WalkingState walkingState, UpdateState radioUpdateState) {
          Intrinsics.checkNotNullParameter(position, "position");
          Intrinsics.checkNotNullParameter(locationStatus, "locationStatus");
          Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
          Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
          Intrinsics.checkNotNullParameter(walkingState, "walkingState");
          Intrinsics.checkNotNullParameter(radioUpdateState, "radioUpdateState");
          this.stabilityTracker.logPosition(position);
          // Only NATIVE_STEP_COUNTER, STEP and BLE can change the state; every other source,
          // STEP_AND_PRESSURE and PRESSURE included, returns the stored state as it is.
          if (navFilterStatus == MeasurementSource.NATIVE_STEP_COUNTER) {
               this.state = this.stateFromNativeStepCounter();
          } else if (navFilterStatus == MeasurementSource.STEP) {
               this.state = this.stateFromWalkingState(walkingState);
          } else if (navFilterStatus == MeasurementSource.BLE) {
               this.state = this.stateFromBle(position, locationStatus, radioUpdateState);
          }

          this.stabilityTracker.logState(this.state);
          return this.state;
     }

     // Bits in defaultsMask select which arguments take their default value.
     public PositionVariabilityComputerImpl(PositionVariabilitySettings settings, PositionVariabilityState initPositionVariabilityState, int initSteadyCount, MapPosEst initPosition, int defaultsMask, DefaultConstructorMarker marker) {
          // The no-argument constructor passes 15, which sets all four bits and gives
          // RadioSettings2 settings, an UNDEFINED state, a zero count and no initial position;
          // mask 2 alone would replace only the state.
          this((defaultsMask & 1) != 0 ? new RadioSettings2() : settings,
               (defaultsMask & 2) != 0 ? PositionVariabilityState.UNDEFINED : initPositionVariabilityState,
               (defaultsMask & 4) != 0 ? 0 : initSteadyCount,
               (defaultsMask & 8) != 0 ? (MapPosEst)null : initPosition);
     }

     public PositionVariabilityComputerImpl() {
          this((PositionVariabilitySettings)null, (PositionVariabilityState)null, 0, (MapPosEst)null, 15, (DefaultConstructorMarker)null);
     }

     /**
      * Saturating count of stable BLE fixes: it rises by one up to the steady threshold, falls by
      * the decay step down to zero, and reset sets it to zero.
      */
     public static final class SteadyCounter {
          private int count;
          private final PositionVariabilitySettings settings;

          public SteadyCounter(int count, PositionVariabilitySettings settings) {
               Intrinsics.checkNotNullParameter(settings, "settings");
               this.settings = settings;
               this.count = count;
          }

          public final void reset() {
               this.count = 0;
          }

          public final void increment() {
               // Capping at the threshold limits how much credit builds up. Once the cap is
               // reached, one unstable fix with decay step d lowers the count to the threshold
               // minus d.
               this.count = Math.min(this.count + 1, this.settings.getSteadyCountThreshold());
          }

          public final void decrement() {
               this.count = Math.max(this.count - this.settings.getDecayStep(), 0);
          }

          public final boolean isSteady() {
               return this.count >= this.settings.getSteadyCountThreshold();
          }
     }

     /**
      * Holds the current and previous BLE positions and the smoothed plane position. It decides
      * whether a new fix restarts the filter and whether the fix is stable against the previous
      * one.
      */
     public static final class PositionChangeDetector {
          private PositionVariabilitySettings settings;
          private MapPosEst previousPosition;
          private MapPosEst position;
          private final PositionVariabilityComputerImpl.PositionFilter filter;
          private final StabilityTracker stabilityTracker;

          public PositionChangeDetector(PositionVariabilitySettings settings, MapPosEst initPosition) {
               Intrinsics.checkNotNullParameter(settings, "settings");
               this.settings = settings;
               this.stabilityTracker = StabilityTracker.Companion.getInstance();
               this.position = initPosition;
               this.previousPosition = initPosition;
               XyzfMetricPoint initXyzf;
               if (initPosition != null) {
                    initXyzf = initPosition.getXyzf();
               } else {
                    initXyzf = null;
               }

               // A null initial position leaves the filtered position null as well, which forces a
               // reset on the first acceptPosition call.
               this.filter = new PositionFilter(initXyzf != null ? initXyzf.toXyzPoint() : null, this.settings);
          }

          // Returns true when the filtered position is restarted from the new position.
          public final boolean acceptPosition(MapPosEst newPosition, UpdateState radioUpdateState) {
               Intrinsics.checkNotNullParameter(newPosition, "newPosition");
               Intrinsics.checkNotNullParameter(radioUpdateState, "radioUpdateState");
               // The pair of positions shifts on every call, reset or not, so isPositionStable
               // compares against the fix that came just before this one.
               this.previousPosition = this.position;
               this.position = newPosition;
               // Example: with a prior fix and a filtered point present and no reinit, reset is
               // false and the filter blends; if isReinit() is true, the filter restarts from the
               // new position instead.
               boolean reset = this.previousPosition == null || this.filter.getFilteredPosition() == null || radioUpdateState.isReinit();
               PositionVariabilityComputerImpl.PositionFilter positionFilter = this.filter;
               MapPosEst position = this.position;
               Intrinsics.checkNotNull(position);

               positionFilter.updateFilteredPosition(reset, position, this.previousPosition);
               XyzMetricPoint filteredPosition = this.filter.getFilteredPosition();
               Intrinsics.checkNotNull(filteredPosition);
               this.stabilityTracker.logFilteredPosition(filteredPosition);
               return reset;
          }

          public final boolean isPositionStable(MapPosEst position, LocationStatus locationStatus) {
               Intrinsics.checkNotNullParameter(position, "position");
               Intrinsics.checkNotNullParameter(locationStatus, "locationStatus");
               MapPosEst previous = this.previousPosition;
               Intrinsics.checkNotNull(previous);

               // The raw step between fixes must pass three distance tests. The fix must also have
               // a low spread, confirmation if the settings demand it, and an unchanged floor, and
               // all six checks must hold.
               double distance = previous.getXyzf().distanceTo(position.getXyzf());
               // When called from stateFromBle, the smoothed point already includes this fix; the
               // distance is measured in the plane and is 0 if no smoothed point exists.
               double filteredDistance = this.filter.distanceFrom(position);
               double scale = this.settings.getPosStdDevFactorForSteady();
               previous = this.previousPosition;
               Intrinsics.checkNotNull(previous);

               // The allowed step scales with the standard deviation of the previous fix: a factor
               // of 2 and a previous std dev of 1.5 give 3.0, so a step of 2.5 passes and an exact
               // 3.0 fails the strict comparison.
               double distanceThreshold = scale * previous.getPosStdDev();
               boolean withinMaxDistance = distance < this.settings.getMaxDistanceThreshold();
               boolean withinVariabilityDistance = filteredDistance < this.settings.getMaxVariabilityDistance();
               boolean withinStdDevDistance = distance < distanceThreshold;
               boolean lowStdDev = position.getPosStdDev() < this.settings.getMaxPosStdDevForSteady();
               boolean confirmedIfRequired = !this.settings.isLocationConfirmedRequired() || locationStatus == LocationStatus.CONFIRMED;
               previous = this.previousPosition;
               Intrinsics.checkNotNull(previous);

               boolean sameFloor = Intrinsics.areEqual(previous.getXyzf().getFloorNr(), position.getXyzf().getFloorNr());
               this.stabilityTracker.logDistance(distance);
               this.stabilityTracker.logFilteredDistance(filteredDistance);
               this.stabilityTracker.logDistanceThreshold(distanceThreshold);
               this.stabilityTracker.logWithinMaxDistance(withinMaxDistance);
               this.stabilityTracker.logWithinVariabilityDistance(withinVariabilityDistance);
               this.stabilityTracker.logWithinStdDevDistance(withinStdDevDistance);
               this.stabilityTracker.logLowStdDev(lowStdDev);
               this.stabilityTracker.logSameFloor(sameFloor);
               return withinMaxDistance && withinVariabilityDistance && withinStdDevDistance && lowStdDev && confirmedIfRequired && sameFloor;
          }
     }

     /**
      * Keeps an exponentially smoothed plane position. It restarts from the raw fix on a reset,
      * when nothing has been filtered yet, or when the floor has changed.
      */
     public static final class PositionFilter {
          private XyzMetricPoint filteredPosition;
          private final PositionVariabilitySettings settings;
          public static final FilterMath filterMath = new FilterMath((DefaultConstructorMarker)null);

          public PositionFilter(XyzMetricPoint filteredPosition, PositionVariabilitySettings settings) {
               Intrinsics.checkNotNullParameter(settings, "settings");
               this.settings = settings;
               this.filteredPosition = filteredPosition;
          }

          public final double distanceFrom(MapPosEst position) {
               Intrinsics.checkNotNullParameter(position, "position");
               XyzMetricPoint current = this.filteredPosition;
               // Returns 0 when nothing has been filtered, which keeps the variability check
               // passing for any positive limit.
               return current != null ? current.distance2D(position.getXyzf().toXyzPoint()) : (double)0.0F;
          }

          public final void updateFilteredPosition(boolean reset, MapPosEst position, MapPosEst previousPosition) {
               Intrinsics.checkNotNullParameter(position, "position");
               XyzfMetricPoint previousXyzf;
               FloorNr previousFloor;
               // A missing previous fix gives a null floor, so sameFloor is then true only if the
               // new fix's floor is also null.
               if (previousPosition != null && (previousXyzf = previousPosition.getXyzf()) != null) {
                    previousFloor = previousXyzf.getFloorNr();
               } else {
                    previousFloor = null;
               }

               boolean sameFloor = Intrinsics.areEqual(previousFloor, position.getXyzf().getFloorNr());
               XyzMetricPoint current;
               XyzMetricPoint updated;
               // A floor change restarts the filter from the new fix, just as a reset does, so
               // that positions from different levels are not blended.
               if (!reset && (current = this.filteredPosition) != null && sameFloor) {
                    Intrinsics.checkNotNull(current);
                    updated = filterMath.blendPositions(current, position, previousPosition, this.settings);
               } else {
                    updated = position.getXyzf().toXyzPoint();
               }

               this.filteredPosition = updated;
          }

          public final XyzMetricPoint getFilteredPosition() {
               return this.filteredPosition;
          }

          public static final class FilterMath {
               private FilterMath() {
               }

               // Exponential smoothing in the plane; a jump of more than 30 restarts from the new position.
               public final XyzMetricPoint blendPositions(XyzMetricPoint filteredPosition, MapPosEst position, MapPosEst previousPosition, PositionVariabilitySettings settings) {
                    Intrinsics.checkNotNullParameter(filteredPosition, "filteredPosition");
                    Intrinsics.checkNotNullParameter(position, "position");
                    Intrinsics.checkNotNullParameter(settings, "settings");
                    double smoothing = settings.getSmoothingFactor();
                    double keep = (double)1 - smoothing;
                    // Example with smoothing 0.25: a filtered point (0, 0) and a new fix (8, 4)
                    // give (2, 1). A smoothing of 1 follows the fix exactly, and 0 keeps the
                    // filtered point where it is.
                    double x = filteredPosition.getX() * keep + position.getXyzf().getX() * smoothing;
                    double y = keep * filteredPosition.getY() + smoothing * position.getXyzf().getY();
                    // The blended point has z 0 whatever the heights of the inputs.
                    XyzMetricPoint blended = new XyzMetricPoint(x, y, (double)0.0F);
                    // The jump test measures from the old filtered point, not from the blended
                    // one.
                    if (filteredPosition.distance2D(position.getXyzf().toXyzPoint()) > (double)30.0F) {
                         blended = position.getXyzf().toXyzPoint();
                    }

                    return blended;
               }

               public FilterMath(DefaultConstructorMarker marker) {
                    this();
               }
          }
     }
}
