package com.sellaren.ips.internal.obfuscated;

/**
 * The cost of travelling a link, the same in both directions; the route search adds these up.
 */
public interface LinkWeightCalculator {
    double linkWeight(NetworkLink link);
}
