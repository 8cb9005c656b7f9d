/*
 * Contract for moving one particle's net position by elapsed time, by time with a scale, or by a
 * detected step.
 */
package com.sellaren.ips.internal.obfuscated;

public interface NetPositionMover {
    void move(Positioned p, double timeDiff, double scale);

    void move(Positioned p, double timeDiff, double scale, Step step, boolean isStatic);

    void move(Positioned p, RadioTimeDiff radioTimeDiff);

    void move(Positioned p, Step step, double timeDiff, boolean isStatic);
}
