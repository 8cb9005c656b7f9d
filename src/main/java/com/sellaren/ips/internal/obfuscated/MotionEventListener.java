/*
 * Callbacks for the four kinds of event that MotionTracker dispatches: scans, motion changes,
 * still measures and vertical axis updates.
 */
package com.sellaren.ips.internal.obfuscated;

public interface MotionEventListener {
    void onScan(BleMeasurementBatch scan);

    void onMotionChange(ForkliftMotionChange motionChange);

    void onStillMeasure(StillMeasure stillMeasure);

    void onVerticalAxisUpdate(VerticalAxisUpdate verticalAxisUpdate);
}
