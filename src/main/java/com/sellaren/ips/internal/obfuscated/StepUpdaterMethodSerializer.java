package com.sellaren.ips.internal.obfuscated;

final class StepUpdaterMethodSerializer implements Transform<HeadingUpdateType, String> {
    public static final StepUpdaterMethodSerializer INSTANCE = new StepUpdaterMethodSerializer();

    StepUpdaterMethodSerializer() {
    }

    @Override
    public String invoke(HeadingUpdateType value) {
        return value.getLabel();
    }
}
