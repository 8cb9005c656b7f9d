package com.sellaren.ips.internal.obfuscated;

public final class StepUpdaterMethodDefaultConverter implements Transform<String, HeadingUpdateType> {

    public static final StepUpdaterMethodDefaultConverter INSTANCE = new StepUpdaterMethodDefaultConverter();

    public StepUpdaterMethodDefaultConverter() {
    }

    @Override
    public HeadingUpdateType invoke(String raw) {
        return (HeadingUpdateType)ValueParser.parse(raw, HeadingUpdateType.class);
    }
}
