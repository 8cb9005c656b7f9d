/*
 * Parses the useHeading setting's text into a Boolean with ValueParser.parse and Boolean.class;
 * PositioningSettings2 hands the shared INSTANCE to that Setting.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class HeadingFlagConverter implements Function1<String, Boolean> {

    public static final HeadingFlagConverter INSTANCE = new HeadingFlagConverter();
    public HeadingFlagConverter() {
    }

    @Override
    public Boolean invoke(String s) {
        Boolean bool = (Boolean)ValueParser.parse(s, Boolean.class);
        return bool;
    }
}
