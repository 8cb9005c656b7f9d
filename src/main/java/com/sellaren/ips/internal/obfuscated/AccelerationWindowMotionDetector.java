/*
 * Decides whether the device is moving from the magnitudes of recent acceleration readings, held
 * in a sliding time window. Each update turns a reading's vector into its length, appends it with
 * its timestamp, and drops the oldest samples until the window spans no more than windowLengthSec.
 * isMoving scans the window for the first smallest and first largest magnitude. It reports motion
 * only when their spread exceeds the threshold and the minimum came earlier than the maximum. The
 * samples list is the only state shared by these calls.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AccelerationWindowMotionDetector implements MotionDetector {
    /**
     * Samples in arrival order; trimming compares only the first and last timestamps, so it relies
     * on timestamps arriving in increasing order.
     */
    private final List<AccelerationWindowMotionDetector.AccMagnitude> samples;
    /**
     * Largest allowed span, in seconds, between the oldest and newest sample.
     */
    private final double windowLengthSec;
    /**
     * The spread between largest and smallest magnitude must exceed this, in the same units as the
     * vector length.
     */
    private final double thresholdMagnitude;

    /**
     * Appending before trimming means the newest sample is never the one removed.
     */
    private final void addSample(AccelerationWindowMotionDetector.AccMagnitude sample) {
        this.samples.add(sample);
        this.trimWindow();
    }

    /**
     * Removes one sample per recursion while the first-to-last span exceeds the window; with fewer
     * than two samples nothing is removed. Example: window 2.0 s and timestamps 0, 1e9, 2.5e9 ns
     * give a 2.5 s span, so the 0 sample goes and 1.5 s remains.
     */
    private final void trimWindow() {
        if (this.samples.size() < 2) {
            return;
        }

        // The nanosecond difference is scaled by 1e-9 to seconds; a span exactly equal to the
        // window is kept.
        if ((double)(CollectionsKt.last(this.samples).getTimeInNano() - CollectionsKt.first(this.samples).getTimeInNano()) * 1.0E-9D > this.windowLengthSec) {
            this.samples.remove(0);
            this.trimWindow();
        }

    }

    @Override
    public void update(GeoPosition acc) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        // Only the length is kept, so the direction of the acceleration plays no part.
        double accMag = acc.getVector().length();
        this.addSample(new AccelerationWindowMotionDetector.AccMagnitude(acc.getTimestamp(), accMag));
    }

    @Override
    public boolean isMoving() {
        // A single sample has no spread to measure.
        if (this.samples.size() < 2) {
            return false;
        }

        // first sample with the smallest magnitude
        AccelerationWindowMotionDetector.AccMagnitude minSample = null;
        Iterator<AccelerationWindowMotionDetector.AccMagnitude> iterator = this.samples.iterator();
        if (iterator.hasNext()) {
            minSample = iterator.next();
            double minMagnitude = minSample.getAccMagnitude();
            while (iterator.hasNext()) {
                AccelerationWindowMotionDetector.AccMagnitude sample = iterator.next();
                double magnitude = sample.getAccMagnitude();
                // The strict comparison keeps the earliest of equal minima, which matters for the
                // time-order test below.
                if (Double.compare(minMagnitude, magnitude) > 0) {
                    minSample = sample;
                    minMagnitude = magnitude;
                }
            }
        }
        if (minSample == null) {
            return false;
        }

        // first sample with the largest magnitude
        AccelerationWindowMotionDetector.AccMagnitude maxSample = null;
        iterator = this.samples.iterator();
        if (iterator.hasNext()) {
            maxSample = iterator.next();
            double maxMagnitude = maxSample.getAccMagnitude();
            while (iterator.hasNext()) {
                AccelerationWindowMotionDetector.AccMagnitude sample = iterator.next();
                double magnitude = sample.getAccMagnitude();
                if (Double.compare(maxMagnitude, magnitude) < 0) {
                    maxSample = sample;
                    maxMagnitude = magnitude;
                }
            }
        }
        if (maxSample == null) {
            return false;
        }

        // Example: threshold 2.0, minimum 9.0 at t=1 and maximum 11.5 at t=2 give a spread of 2.5,
        // so this returns true; the same values in reverse time order return false.
        boolean earlierMinThanMax = minSample.getTimeInNano() < maxSample.getTimeInNano();
        boolean amplitudeInRangeOfWalking = maxSample.getAccMagnitude() - minSample.getAccMagnitude() > this.thresholdMagnitude;
        return amplitudeInRangeOfWalking && earlierMinThanMax;
    }

    @Override
    public String toString() {
        return "AccelerationBuffer [bufferLengthInSec=" + this.windowLengthSec + ", current buffer size=" + this.samples.size() + ", buffer=" + this.samples + "]";
    }

    /**
     * Neither argument is range-checked; a non-positive window leaves at most one sample, so
     * isMoving then returns false.
     */
    public AccelerationWindowMotionDetector(double windowLengthSec, double thresholdMagnitude) {
        this.windowLengthSec = windowLengthSec;
        this.thresholdMagnitude = thresholdMagnitude;
        this.samples = (List<AccelerationWindowMotionDetector.AccMagnitude>)(new ArrayList());
    }

    /**
     * Immutable pair of a timestamp in nanoseconds and an acceleration magnitude.
     */
    private final class AccMagnitude {
        private final long timeInNano;
        private final double accMagnitude;

        public AccMagnitude(long timeInNano, double accMagnitude) {
            this.timeInNano = timeInNano;
            this.accMagnitude = accMagnitude;
        }

        public final long getTimeInNano() {
            return this.timeInNano;
        }

        public final double getAccMagnitude() {
            return this.accMagnitude;
        }

        @Override
        public String toString() {
            return "AccMagnitude [timeInNano=" + this.timeInNano + ", accMagnitude=" + this.accMagnitude + "]";
        }
    }

}
