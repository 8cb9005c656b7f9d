package com.sellaren.ips.internal.obfuscated;

public final class MotionSensorsFlagConverter implements Transform<String, Boolean> {
    public static final MotionSensorsFlagConverter INSTANCE = new MotionSensorsFlagConverter();

    public MotionSensorsFlagConverter() {
    }

    @Override
    public Boolean invoke(String raw) {
        Boolean bool = (Boolean)ValueParser.parse(raw, Boolean.class);
        return bool;
    }
}
