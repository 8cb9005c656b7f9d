package com.sellaren.ips;

import java.util.List;

/**
 * A path as consecutive segments and its total length in metres.
 */
public final class Path {
    private final List<PathSegment> segments;
    private final double totalLength;

    public Path(List<PathSegment> segments, double totalLength) {
        this.segments = segments;
        this.totalLength = totalLength;
    }

    public List<PathSegment> getSegments() {
        return this.segments;
    }

    public double getTotalLength() {
        return this.totalLength;
    }
}
