package com.sellaren.ips.internal.obfuscated;

/**
 * The kind of a network link. Stairs, escalators and elevators join floors; an elevator moves
 * only vertically, so the walker's heading says nothing there.
 */
public enum LinkType {
    STANDARD,
    STANDARD_HIGHWAY,
    STAIRS,
    ESCALATOR,
    ELEVATOR;

    public boolean isFloorChanging() {
        return this == STAIRS || this == ESCALATOR || this == ELEVATOR;
    }

    public boolean isVertical() {
        return this == ELEVATOR;
    }
}
