package com.sellaren.ips.internal.obfuscated;

/**
 * The cost of travelling a link, the same in both directions; the route search adds these up.
 */
public interface LinkWeightCalculator {
    double linkWeight(NetworkLink link);

    /** The cost of a part of a link: its length, the link's width and its kind. */
    double segmentWeight(double length, double width, LinkType type);
}
