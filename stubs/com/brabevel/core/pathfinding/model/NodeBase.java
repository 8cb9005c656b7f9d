/*
 * Stand-in for the mapping SDK's path node (outside code that can't be had): where it lies, and
 * whether it is a portal between floors.
 */
package com.brabevel.core.pathfinding.model;

import com.brabevel.core.positioning.model.CalculatedLocation;

public class NodeBase {
    private final CalculatedLocation location;
    private final boolean isPortalType;

    public NodeBase(CalculatedLocation location, boolean isPortalType) {
        this.location = location;
        this.isPortalType = isPortalType;
    }

    public CalculatedLocation getLocation() {
        return location;
    }

    public boolean isPortalType() {
        return isPortalType;
    }
}
