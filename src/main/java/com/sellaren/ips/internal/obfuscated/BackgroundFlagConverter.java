/*
 * Parses text into a Boolean for PositioningSettings2's backgroundFlag setting by calling
 * ValueParser.parse with Boolean.class; the setting receives the shared INSTANCE.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class BackgroundFlagConverter implements Function1<String, Boolean> {

    public static final BackgroundFlagConverter INSTANCE = new BackgroundFlagConverter();
    public BackgroundFlagConverter() {
    }

    @Override
    public Boolean invoke(String s) {
        Boolean bool = (Boolean)ValueParser.parse(s, Boolean.class);
        return bool;
    }
}
