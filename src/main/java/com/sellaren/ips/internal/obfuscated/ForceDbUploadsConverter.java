/*
 * Parses text into a Boolean for the forceDbUploads setting by casting the result of
 * ValueParser.parse with Boolean.class; PositioningSettings2 passes the shared INSTANCE.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class ForceDbUploadsConverter implements Function1<String, Boolean> {
    public static final ForceDbUploadsConverter INSTANCE = new ForceDbUploadsConverter();
    public ForceDbUploadsConverter() {
    }

    @Override
    public Boolean invoke(String raw) {
        Boolean bool = (Boolean)ValueParser.parse(raw, Boolean.class);
        return bool;
    }
}
