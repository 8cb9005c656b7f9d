package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * A route found on the network: its points in travel order and its total weight.
 */
public final class Route {
    private final List<XyzfMetricPoint> points;
    private final double weight;

    public Route(List<XyzfMetricPoint> points, double weight) {
        this.points = points;
        this.weight = weight;
    }

    public List<XyzfMetricPoint> getPoints() {
        return points;
    }

    public double getWeight() {
        return weight;
    }
}
