/*
 * Parses text into a Boolean for the radioScanEnabled setting by passing it to ValueParser.parse
 * with Boolean.class and casting the returned object.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class RadioScanEnabledConverter implements Function1<String, Boolean> {
    public static final RadioScanEnabledConverter INSTANCE = new RadioScanEnabledConverter();
    public RadioScanEnabledConverter() {
    }

    @Override
    public Boolean invoke(String raw) {
        Boolean bool = (Boolean)ValueParser.parse(raw, Boolean.class);
        return bool;
    }
}
