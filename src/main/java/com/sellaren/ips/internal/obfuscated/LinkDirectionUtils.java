package com.sellaren.ips.internal.obfuscated;

/**
 * Which way along a link a heading goes.
 */
public final class LinkDirectionUtils {
    private LinkDirectionUtils() {
    }

    /**
     * 1 when the heading is within 90 degrees of the link's heading (towards its end node), else
     * -1 (towards its start node).
     */
    public static int directionSign(double linkHeading, double heading) {
        return Math.abs(RecordTimes.wrapRadians(heading - linkHeading)) <= Math.PI / 2 ? 1 : -1;
    }
}
