/*
 * Extends LocationCallbacks with two session lifecycle signals and a static holder of default
 * bodies. NavigationController's constructor calls onSettingsChanged and then onReady, once each,
 * and later filter output reaches the inherited LocationCallbacks methods.
 */
package com.sellaren.ips.internal.obfuscated;

public interface PositioningSessionListener extends LocationCallbacks
{
    /**
     * Called with the settings after any map-included values have been merged in; the session
     * keeps using this same object, so any change to it is shared.
     */
    void onSettingsChanged(final RadioSettings2 p0);

    /**
     * Called once the filter exists and has its listener, but before the session has stored the
     * filter in its own field.
     */
    void onReady();

    /**
     * Default bodies for the listener. The forward methods pass their arguments unchanged to the
     * matching LocationCallbacks default. onAttached and validateSettings do nothing here, so a listener
     * that needs settings or the attach signal must handle them itself.
     */
    final class PositioningSessionListenerDefaults
    {
        public static void forwardHeadingEstimate(final PositioningSessionListener positioningSessionListener, final NavFilterHeadingEstimate navFilterHeadingEstimate) {
            LocationCallbacks.DefaultCallbacks.onNavFilterEstimateDefault(positioningSessionListener, navFilterHeadingEstimate);
        }
        
        public static void forwardLocationUpdate(final PositioningSessionListener positioningSessionListener, final SLCoordinate3D slCoordinate3D, final double n, final LocationStatus locationStatus, final MeasurementSource measurementSource, final AvailabilityState availabilityState, final double n2, final MotionState motionState, final LocationSource2 locationSource2, final PositionVariabilityState positionVariabilityState) {
            LocationCallbacks.DefaultCallbacks.onLocationDefault(positioningSessionListener, slCoordinate3D, n, locationStatus, measurementSource, availabilityState, n2, motionState, locationSource2, positionVariabilityState);
        }
        
        public static void forwardMotionType(final PositioningSessionListener positioningSessionListener, final MotionState motionState) {
            LocationCallbacks.DefaultCallbacks.onMotionTypeDefault(positioningSessionListener, motionState);
        }
        
        /**
         * forwardDistance reaches onTimeOffsetDefault, which matches how NavigationController
         * relays the filter's onHeadingChanged to onTimeOffset.
         */
        public static void forwardDistance(final PositioningSessionListener positioningSessionListener, final double n) {
            LocationCallbacks.DefaultCallbacks.onTimeOffsetDefault(positioningSessionListener, n);
        }
        
        public static void onAttached(final PositioningSessionListener positioningSessionListener) {
        }
        
        public static void validateSettings(final PositioningSessionListener positioningSessionListener, final RadioSettings2 settings) {
        }
    }
}
