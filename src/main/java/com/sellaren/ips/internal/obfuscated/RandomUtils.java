/*
 * Random number helpers backed by one Random per thread, so threads do not share a generator while
 * useSharedRandom stays false; the shared instance is used only when that flag is set.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Random;

public class RandomUtils {
    private static final ThreadLocal<Random> threadLocalRandom = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return createRandom();
        }

        protected Random createRandom() {
            return new Random();
        }
    };

    private static final Random sharedRandom = new Random();

    private static boolean useSharedRandom = false;

    public static long requestCount = 0;
    public static long retryCount = 0;

    public static double nextDouble2() {
        return getRandom().nextDouble();
    }

    /**
     * Box–Muller transform: two uniform draws give one normally distributed value, which is then
     * scaled by stddev and shifted by mean.
     */
    public static double nextGaussian(double mean, double stddev) {
        double first = nextDouble2();
        double second = nextDouble2();
        return mean + stddev * (Math.sqrt(-2 * Math.log(first)) * Math.cos(2 * Math.PI * second));
    }

    public static int nextInt2(int upperBound) {
        return getRandom().nextInt(upperBound);
    }

    /**
     * Partial Fisher–Yates shuffle that returns sampleSize distinct values from 0 to total-1 and
     * requires sampleSize <= total. Example with total 5: drawing index 1 returns 1 and moves 4
     * into slot 1, so the next draw picks among 0, 4, 2 and 3.
     */
    public static int[] sampleWithoutReplacement(int total, int sampleSize) {
        int[] result = new int[sampleSize];

        int[] tempArray = new int[total];
        for (int idx = 0; idx < total; idx++) {
            tempArray[idx] = idx;
        }

        for (int sampleIdx = 0; sampleIdx < sampleSize; sampleIdx++) {
            int remainingTotal = total - sampleIdx;
            int index = nextInt2(remainingTotal);

            result[sampleIdx] = tempArray[index];
            tempArray[index] = tempArray[remainingTotal - 1];
        }

        return result;
    }

    private static Random getRandom() {
        if (useSharedRandom) {
            return sharedRandom;
        }
        return threadLocalRandom.get();
    }
}
