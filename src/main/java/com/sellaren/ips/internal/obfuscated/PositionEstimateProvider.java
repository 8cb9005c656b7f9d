/*
 * A session listener that also exposes its latest position estimate. ProviderDefaults holds static
 * default bodies; each one casts the provider to PositioningSessionListener and hands the call to
 * that interface's defaults, with null checks for object arguments.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Session listener that can provide the latest position estimate.
 */
public interface PositionEstimateProvider extends PositioningSessionListener {
    /**
     * Returns the latest position estimate, or null if none is known yet.
     */
    public ReinitPrior getPositionEstimate();

    /**
     * Default implementations that delegate to {@link PositioningSessionListener}.
     */
    public final class ProviderDefaults
    {
        /**
         * Delegates to the onAttached default.
         */
        public static void defaultStop(final PositionEstimateProvider provider) {
            PositioningSessionListener.PositioningSessionListenerDefaults.onAttached((PositioningSessionListener) provider);
        }

        /**
         * Forwards the double unchanged to the distance default.
         */
        public static void defaultDistance(final PositionEstimateProvider provider, final double value) {
            PositioningSessionListener.PositioningSessionListenerDefaults.forwardDistance((PositioningSessionListener) provider, value);
        }

        public static void defaultMotionType(final PositionEstimateProvider provider, final MotionState motionType) {
            Intrinsics.checkNotNullParameter(motionType, "motionType");
            PositioningSessionListener.PositioningSessionListenerDefaults.forwardMotionType((PositioningSessionListener) provider, motionType);
        }

        /**
         * Passes the settings to the validateSettings default.
         */
        public static void defaultSettings(final PositionEstimateProvider provider, final RadioSettings2 settings) {
            Intrinsics.checkNotNullParameter(settings, "settings");
            PositioningSessionListener.PositioningSessionListenerDefaults.validateSettings((PositioningSessionListener) provider, settings);
        }
    }
}
