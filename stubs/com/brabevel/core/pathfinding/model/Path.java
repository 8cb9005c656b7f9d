/*
 * Stand-in for the mapping SDK's path (outside code that can't be had): its nodes in walking order
 * and its length in metres.
 */
package com.brabevel.core.pathfinding.model;

import java.util.List;

public class Path {
    private final List<NodeBase> visualNodes;
    private final double walkingDistance;

    public Path(List<NodeBase> visualNodes, double walkingDistance) {
        this.visualNodes = visualNodes;
        this.walkingDistance = walkingDistance;
    }

    public List<NodeBase> getVisualNodes() {
        return visualNodes;
    }

    public double getWalkingDistance() {
        return walkingDistance;
    }
}
