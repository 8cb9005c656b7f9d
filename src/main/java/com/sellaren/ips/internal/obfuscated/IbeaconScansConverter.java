/*
 * Parses text for the useIbeaconScans setting into a Boolean by passing it to ValueParser.parse
 * with Boolean.class and casting the result.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class IbeaconScansConverter implements Function1<String, Boolean> {
    public static final IbeaconScansConverter INSTANCE = new IbeaconScansConverter();
    public IbeaconScansConverter() {
    }

    @Override
    public Boolean invoke(String raw) {
        Boolean bool = (Boolean)ValueParser.parse(raw, Boolean.class);
        return bool;
    }
}
