/*
 * Parses text into a Boolean for the useWifi5GHzScans setting by passing it to ValueParser.parse
 * with Boolean.class and returning the cast value.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class Wifi5GHzScansConverter implements Function1<String, Boolean> {
    public static final Wifi5GHzScansConverter INSTANCE = new Wifi5GHzScansConverter();
    public Wifi5GHzScansConverter() {
    }

    @Override
    public Boolean invoke(String raw) {
        Boolean aBoolean = (Boolean)ValueParser.parse(raw, Boolean.class);

        return aBoolean;
    }
}
