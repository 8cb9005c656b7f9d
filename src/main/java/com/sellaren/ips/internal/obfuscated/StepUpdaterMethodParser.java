package com.sellaren.ips.internal.obfuscated;

final class StepUpdaterMethodParser implements Transform<String, HeadingUpdateType> {

    public static final StepUpdaterMethodParser INSTANCE = new StepUpdaterMethodParser();

    StepUpdaterMethodParser() {
    }

    @Override
    public HeadingUpdateType invoke(String s) {
        return HeadingUpdateType.Companion.fromLabel(s);
    }
}
