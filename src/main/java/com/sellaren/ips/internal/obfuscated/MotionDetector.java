/*
 * Contract for a detector that takes timed acceleration readings through update and reports
 * whether motion is detected.
 */
package com.sellaren.ips.internal.obfuscated;

public interface MotionDetector {
    void update(GeoPosition acc);

    boolean isMoving();
}
