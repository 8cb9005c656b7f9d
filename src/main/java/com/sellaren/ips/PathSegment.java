package com.sellaren.ips;

/**
 * A straight piece of a path, from its start to its end coordinates, with its length in metres.
 */
public final class PathSegment {
    private final LocationCoordinates startCoordinates;
    private final LocationCoordinates endCoordinates;
    private final double length;

    public PathSegment(LocationCoordinates startCoordinates, LocationCoordinates endCoordinates, double length) {
        this.startCoordinates = startCoordinates;
        this.endCoordinates = endCoordinates;
        this.length = length;
    }

    public LocationCoordinates getStartCoordinates() {
        return this.startCoordinates;
    }

    public LocationCoordinates getEndCoordinates() {
        return this.endCoordinates;
    }

    public double getLength() {
        return this.length;
    }
}
