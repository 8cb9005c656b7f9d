package com.sellaren.ips.internal.obfuscated;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Per-link samples are stored as 16-bit values in hundredths. A link that has no info or no
 * samples reads as defaultLevel.
 */
public final class BufferedRadioLevels implements RadioLevels {
    private final double epsilon;
    private final double defaultLevel;
    private final ByteBuffer buffer;
    private final OffsetIndex bufferIndex;
    private final BitSet links;
    private final Map<Integer, RadioLinkInfo> radioLinkInfos;

    public BufferedRadioLevels(byte[] radioLevelsBytes, OffsetIndex bufferIndex, BitSet links, Map<Integer, RadioLinkInfo> radioLinkInfos) {
        this.epsilon = 1.0E-12D;
        this.defaultLevel = -150.0D;
        Intrinsics.checkNotNullParameter(radioLevelsBytes, "radioLevelsBytes");
        Intrinsics.checkNotNullParameter(bufferIndex, "bufferIndex");
        Intrinsics.checkNotNullParameter(links, "links");
        Intrinsics.checkNotNullParameter(radioLinkInfos, "radioLinkInfos");
        this.bufferIndex = bufferIndex;
        this.links = links;
        this.radioLinkInfos = radioLinkInfos;
        // wrap shares the array and defaults to big-endian order, so the stored shorts must be
        // big-endian.
        this.buffer = ByteBuffer.wrap(radioLevelsBytes);
    }

    private double readLevel(int rl, int n) {
        // Samples begin 6 bytes past the link's offset, 2 bytes each. For example, sample 3 is at
        // offset + 12, and a raw -6512 reads as -65.12.
        int offset = this.bufferIndex.offsetOf(rl) + 6 + 2 * n;
        return (double) this.buffer.getShort(offset) / 100.0D;
    }

    private short readRawLevel(int rl, int n) {
        int offset = this.bufferIndex.offsetOf(rl) + 6 + 2 * n;
        return this.buffer.getShort(offset);
    }

    private boolean hasLevels(int rl) {
        return this.bufferIndex.contains(rl);
    }

    /**
     * Get the strongest level on a link by checking each point individually.
     *
     * @param rl link id
     * @return the strongest level for a link, or the default level value
     * if there is no link info for the link
     */
    @Override
    public double getStrongestLevel(int rl) {
        RadioLinkInfo radioLinkInfo = this.radioLinkInfos.get(rl);
        if (radioLinkInfo != null && radioLinkInfo.getNumberOfPoints() > 0) {
            // Starts at Short.MIN_VALUE. A link with zero points returns defaultLevel.
            short strongest = 0xFFFF8000;
            for (int i = 0, size = radioLinkInfo.getNumberOfPoints(); i < size; ++i) {
                short level = this.readRawLevel(rl, i);
                if (level > strongest) {
                    strongest = level;
                }
            }
            return (double) strongest / 100.0D;
        } else {
            return this.defaultLevel;
        }
    }

    /**
     * Linearly interpolates the level at the given distance along a link.
     */
    public double interpolateLevel(int rl, double distanceFromStart, boolean acceptAttenuated) {
        RadioLinkInfo radioLinkInfo = this.radioLinkInfos.get(rl);
        if (radioLinkInfo == null) {
            return this.defaultLevel;
        }
        int npts = radioLinkInfo.getNumberOfPoints();
        double interval = radioLinkInfo.getDistanceInterval();
        // Computed before the npts and interval check. With interval 0, d is infinite or NaN, but
        // that branch only returns defaultLevel.
        double length = (double) (npts - 1) * interval;
        double d = distanceFromStart / interval;
        int indexLeft = (int) Math.floor(d);
        if (npts != 0 && interval != 0.0D) {
            if (!this.hasLevels(rl)) {
                return this.defaultLevel;
            }

            // Distances within epsilon outside [0, length] clamp to the end samples. Anything
            // further out gives defaultLevel.
            if (distanceFromStart < -this.epsilon) {
                // Well before the start of the link
                return this.defaultLevel;
            } else if (distanceFromStart <= 0.0D || indexLeft <= -1) {
                // Start of radio link
                return this.readLevel(rl, 0);
            } else if (distanceFromStart > length + this.epsilon) {
                // Well beyond the end of the link
                return this.defaultLevel;
            } else if (distanceFromStart >= length || indexLeft >= npts - 1) {
                // End of radio link
                return this.readLevel(rl, npts - 1);
            } else {
                double leftLevel = this.readLevel(rl, indexLeft);
                double rightLevel = this.readLevel(rl, indexLeft + 1);
                // Example: 5 points, interval 2.0, distance 3.0. Then length is 8.0, d is 1.5,
                // indexLeft is 1, t is 0.5, and the result is the mean of samples 1 and 2.
                double t = d - (double) indexLeft;
                if (t <= 0.0D) {
                    // Close to leftmost sample
                    return leftLevel;
                } else if (t >= 1.0D) {
                    // Close to rightmost sample
                    return rightLevel;
                } else {
                    // Somewhere in between
                    if (!acceptAttenuated) {
                        // The negated comparison also counts NaN as attenuated. A neighbour at
                        // exactly defaultLevel counts too.
                        boolean leftLevelAttenuated = !(leftLevel > this.defaultLevel);
                        boolean rightLevelAttenuated = !(rightLevel > this.defaultLevel);

                        if (leftLevelAttenuated || rightLevelAttenuated) {
                            // If at least one is not above the default level, use the default level
                            return this.defaultLevel;
                        }
                    }
                    return (1 - t) * leftLevel + t * rightLevel;
                }
            }
        } else {
            return this.defaultLevel;
        }
    }

    @Override
    public double getLevel(LinkId linkId, double distanceFromStart, boolean acceptAttenuated) {
        Intrinsics.checkNotNullParameter(linkId, "linkId");
        return this.interpolateLevel(linkId.getId(), distanceFromStart, acceptAttenuated);
    }

    @Override
    public BitSet getLinks() {
        return this.links;
    }
}
