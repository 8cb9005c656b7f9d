package com.sellaren.ips.internal.obfuscated;

final class StepUpdaterMethodTrimParser implements Transform<String, HeadingUpdateType> {
    public static final StepUpdaterMethodTrimParser INSTANCE = new StepUpdaterMethodTrimParser();

    StepUpdaterMethodTrimParser() {
    }

    @Override
    public HeadingUpdateType apply(String s) {
        return HeadingUpdateType.Companion.fromLabel(StringUtil.trim(s, new char[]{}));
    }
}
