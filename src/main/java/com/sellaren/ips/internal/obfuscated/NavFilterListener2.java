/*
 * Combines heading and session listener callbacks and supplies static fallbacks for them. Each
 * helper passes the instance on to PositioningSessionListener.PositioningSessionListenerDefaults,
 * and LocationEmitter uses them for the callbacks it does not handle itself.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public interface NavFilterListener2 extends HeadingListener, PositioningSessionListener {

    final class Defaults {
        public static void onAttached(NavFilterListener2 instance) {
            PositioningSessionListener.PositioningSessionListenerDefaults.onAttached(instance);
        }

        public static void forwardDistance(NavFilterListener2 instance, double distance) {
            PositioningSessionListener.PositioningSessionListenerDefaults.forwardDistance(instance, distance);
        }

        public static void forwardHeadingEstimate(NavFilterListener2 instance, NavFilterHeadingEstimate navFilterHeadingEstimate) {
            // As with forwardMotionType below, a null argument fails here before the shared
            // default runs.
            Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
            PositioningSessionListener.PositioningSessionListenerDefaults.forwardHeadingEstimate(instance, navFilterHeadingEstimate);
        }

        public static void forwardMotionType(NavFilterListener2 instance, MotionState motionType) {
            Intrinsics.checkNotNullParameter(motionType, "motionType");
            PositioningSessionListener.PositioningSessionListenerDefaults.forwardMotionType(instance, motionType);
        }

        public static void validateSettings(NavFilterListener2 instance, RadioSettings2 settings) {
            // Settings are null-checked here before delegating; this helper has no counterpart in
            // MotionListener.Defaults.
            Intrinsics.checkNotNullParameter(settings, "settings");
            PositioningSessionListener.PositioningSessionListenerDefaults.validateSettings(instance, settings);
        }
    }
}
