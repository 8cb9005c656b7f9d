/*
 * Joins the session, heading-estimate and sensor listener interfaces into one type. SensorDefaults
 * offers static default bodies that implementers call; each one null-checks where needed, casts
 * the listener to the matching parent interface and hands the call to that interface's defaults
 * class.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public interface HeadingAndSensorListener extends PositioningSessionListener, HeadingListener3, SensorListener2 {
    /**
     * Default implementations that delegate to the parent listener interfaces.
     */
    public final class SensorDefaults
    {
        /**
         * Delegates to the onAttached default of PositioningSessionListener.
         */
        public static void defaultStop(final HeadingAndSensorListener listener) {
            PositioningSessionListener.PositioningSessionListenerDefaults.onAttached((PositioningSessionListener) listener);
        }

        /**
         * Pressure samples go to the SensorListener2 defaults.
         */
        public static void defaultPressure(final HeadingAndSensorListener listener, final TimeSample pressure) {
            Intrinsics.checkNotNullParameter(pressure, "pressure");
            SensorListener2.SensorListener2Defaults.forwardPressure((SensorListener2) listener, pressure);
        }

        /**
         * The remaining helpers delegate to PositioningSessionListener defaults: motion type,
         * settings validation and distance.
         */
        public static void defaultMotionType(final HeadingAndSensorListener listener, final MotionState motionType) {
            Intrinsics.checkNotNullParameter(motionType, "motionType");
            PositioningSessionListener.PositioningSessionListenerDefaults.forwardMotionType((PositioningSessionListener) listener, motionType);
        }

        public static void defaultSettings(final HeadingAndSensorListener listener, final RadioSettings2 settings) {
            Intrinsics.checkNotNullParameter(settings, "settings");
            PositioningSessionListener.PositioningSessionListenerDefaults.validateSettings((PositioningSessionListener) listener, settings);
        }

        public static void defaultDistance(final HeadingAndSensorListener listener, final double value) {
            PositioningSessionListener.PositioningSessionListenerDefaults.forwardDistance((PositioningSessionListener) listener, value);
        }
    }
}
