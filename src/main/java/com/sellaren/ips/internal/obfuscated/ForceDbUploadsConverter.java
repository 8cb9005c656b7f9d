package com.sellaren.ips.internal.obfuscated;

public final class ForceDbUploadsConverter implements Transform<String, Boolean> {
    public static final ForceDbUploadsConverter INSTANCE = new ForceDbUploadsConverter();
    public ForceDbUploadsConverter() {
    }

    @Override
    public Boolean invoke(String raw) {
        Boolean bool = (Boolean)ValueParser.parse(raw, Boolean.class);
        return bool;
    }
}
