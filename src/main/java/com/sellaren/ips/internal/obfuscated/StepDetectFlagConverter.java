package com.sellaren.ips.internal.obfuscated;

public final class StepDetectFlagConverter implements Transform<String, Boolean> {

    public static final StepDetectFlagConverter INSTANCE = new StepDetectFlagConverter();
    public StepDetectFlagConverter() {
    }

    @Override
    public Boolean invoke(String s) {
        return (Boolean)ValueParser.parse(s, Boolean.class);
    }
}
