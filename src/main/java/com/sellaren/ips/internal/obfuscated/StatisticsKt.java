/*
 * Statistics over lists of numbers, all computed in double: the mean, the sample variance with an
 * n - 1 divisor, and the standard deviation as its square root.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class StatisticsKt {
    public static final double sqrt(Number number) {
        Intrinsics.checkNotNullParameter(number, "$this$sqrt");
        return Math.sqrt(number.doubleValue());
    }

    public static final double mean(List<? extends Number> values) {
        Intrinsics.checkNotNullParameter(values, "$this$mean");
        if (values.isEmpty()) {
            // An empty list yields NaN instead of dividing by zero.
            return Double.NaN;
        }
        double sum = 0.0d;
        for (Number num : values) {
            sum += num.doubleValue();
        }
        return sum / ((double) values.size());
    }

    public static final double square(Number number) {
        Intrinsics.checkNotNullParameter(number, "$this$square");
        return number.doubleValue() * number.doubleValue();
    }

    public static final double variance(List<? extends Number> values) {
        Intrinsics.checkNotNullParameter(values, "$this$variance");
        if (values.size() <= 1) {
            // Sample variance needs at least two values; fewer yield NaN, which stddev passes
            // through because the square root of NaN is NaN.
            return Double.NaN;
        }
        double mean = mean(values);
        double acc = 0.0d;
        for (Number num : values) {
            acc += square(Double.valueOf(num.doubleValue() - mean));
        }
        // For [1, 2, 3]: the mean is 2, the squared deviations sum to 1 + 0 + 1 = 2, and dividing
        // by 3 - 1 gives 1, so stddev is 1.
        return acc / ((double) (values.size() - 1));
    }

    public static final double stddev(List<? extends Number> values) {
        Intrinsics.checkNotNullParameter(values, "$this$stddev");
        return sqrt(Double.valueOf(variance(values)));
    }
}
