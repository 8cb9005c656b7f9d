/*
 * Stand-in for the mapping SDK's positioning types (outside code that can't be had).
 */
package com.brabevel.core.positioning.model;

public final class PositioningTypes {
    private PositioningTypes() {
    }

    public enum PositioningServiceState {
        STOPPED, RUNNING
    }
}
