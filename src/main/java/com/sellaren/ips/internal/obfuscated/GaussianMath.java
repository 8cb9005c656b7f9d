package com.sellaren.ips.internal.obfuscated;

/**
 * Projection of a move onto a link.
 */
public final class GaussianMath {
    private GaussianMath() {
    }

    /**
     * The share of a unit move at the heading, relative to the link's direction, that lies along
     * a link of the given length; a link of no length takes none.
     */
    public static double project(double linkLength, double heading) {
        return linkLength > 1.0E-9 ? Math.cos(heading) : 0.0;
    }
}
