package com.sellaren.ips.internal.obfuscated;

/**
 * A position on the network: a link and the distance along it from the link's start. Particles
 * move it in place, so it is mutable; clone and copy give an independent one.
 */
public class GridPoint {
    private LinkId linkId;
    private double distance;

    public GridPoint(LinkId linkId, double distance) {
        this.linkId = linkId;
        this.distance = distance;
    }

    public GridPoint(GridPoint other) {
        this(other.linkId, other.distance);
    }

    public LinkId getLinkId() {
        return linkId;
    }

    public void setLinkId(LinkId linkId) {
        this.linkId = linkId;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public GridPoint clone() {
        return new GridPoint(this);
    }

    public GridPoint copy() {
        return new GridPoint(this);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GridPoint)) return false;
        GridPoint that = (GridPoint) other;
        return linkId.equals(that.linkId) && Double.compare(distance, that.distance) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * linkId.hashCode() + Double.hashCode(distance);
    }

    @Override
    public String toString() {
        return "GridPoint(" + linkId + ", " + distance + ")";
    }
}
