/*
 * Supplies static fallbacks that MotionListener types can call for callbacks they don't handle.
 * Each helper passes the instance on to
 * PositioningSessionListener.PositioningSessionListenerDefaults.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public interface MotionListener extends PositioningSessionListener {

    final class Defaults {
        public static void onAttached(MotionListener instance) {
            PositioningSessionListener.PositioningSessionListenerDefaults.onAttached(instance);
        }

        /**
         * Takes a primitive double, so there is no null check before delegating.
         */
        public static void forwardDistance(MotionListener instance, double distance) {
            PositioningSessionListener.PositioningSessionListenerDefaults.forwardDistance(instance, distance);
        }

        public static void forwardHeadingEstimate(MotionListener instance, NavFilterHeadingEstimate navFilterHeadingEstimate) {
            // The null check runs here, before delegation, so a null estimate fails in this
            // helper.
            Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
            PositioningSessionListener.PositioningSessionListenerDefaults.forwardHeadingEstimate(instance, navFilterHeadingEstimate);
        }

        public static void forwardMotionType(MotionListener instance, MotionState motionType) {
            Intrinsics.checkNotNullParameter(motionType, "motionType");
            PositioningSessionListener.PositioningSessionListenerDefaults.forwardMotionType(instance, motionType);
        }
    }
}
