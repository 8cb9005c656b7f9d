/*
 * Parses text into a Boolean for the motionSensorsInBackground setting by passing it to
 * ValueParser.parse with Boolean.class and casting the result.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class MotionSensorsFlagConverter implements Function1<String, Boolean> {
    public static final MotionSensorsFlagConverter INSTANCE = new MotionSensorsFlagConverter();

    public MotionSensorsFlagConverter() {
    }

    @Override
    public Boolean invoke(String raw) {
        Boolean bool = (Boolean)ValueParser.parse(raw, Boolean.class);
        return bool;
    }
}
