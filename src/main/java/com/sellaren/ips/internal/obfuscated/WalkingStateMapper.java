/*
 * Maps a detected walking state, refined by an optional movement speed, to a motion state.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class WalkingStateMapper {
    public static final WalkingStateMapper INSTANCE = new WalkingStateMapper();

    private WalkingStateMapper() {
    }

    public static final MotionState mapWalkingState(WalkingState walkingState,
                                                    MovementSpeed movementSpeed) {
        Intrinsics.checkNotNullParameter(walkingState, "walkingState");

        switch (walkingState) {
            // Escalator speed gives ESCALATOR and elevator speed gives ELEVATOR; a null or any
            // other speed gives STANDING.
            case STANDING:
                if (movementSpeed == null) return MotionState.STANDING;
                switch (movementSpeed) {
                    case ESCALATOR_SPEED:
                        return MotionState.ESCALATOR;
                    case ELEVATOR_SPEED:
                        return MotionState.ELEVATOR;
                }
                return MotionState.STANDING;
            // While walking, escalator speed maps to STAIR rather than ESCALATOR; elevator speed
            // still gives ELEVATOR, and a null or any other speed gives WALKING.
            case WALKING:
                if (movementSpeed == null) return MotionState.WALKING;
                switch (movementSpeed) {
                    case ESCALATOR_SPEED:
                        return MotionState.STAIR;
                    case ELEVATOR_SPEED:
                        return MotionState.ELEVATOR;
                }
                return MotionState.WALKING;
            // Speed NONE gives RUNNING, escalator or elevator speed gives STAIR, and a null or any
            // other speed falls back to WALKING, so running without a known speed is reported as
            // walking.
            case RUNNING:
                if (movementSpeed == null) return MotionState.WALKING;
                switch (movementSpeed) {
                    case NONE:
                        return MotionState.RUNNING;
                    case ESCALATOR_SPEED:
                    case ELEVATOR_SPEED:
                        return MotionState.STAIR;
                }
                return MotionState.WALKING;
            // A null speed is allowed here and, like any speed other than escalator or elevator,
            // gives UNKNOWN.
            case UNKNOWN:
                if (movementSpeed != null) {
                    switch (movementSpeed) {
                        case ESCALATOR_SPEED:
                            return MotionState.ESCALATOR;
                        case ELEVATOR_SPEED:
                            return MotionState.ELEVATOR;
                    }
                }
                return MotionState.UNKNOWN;
        }
        // Reached only for a walking state outside the four cases above.
        throw new NoWhenBranchMatchedException();
    }
}
