/*
 * Turns a filter heading estimate into a map position estimate.
 */
package com.sellaren.ips.internal.obfuscated;

public interface HeadingMapper {
    MapPosEst map(NavFilterHeadingEstimate headingEstimate);
}
