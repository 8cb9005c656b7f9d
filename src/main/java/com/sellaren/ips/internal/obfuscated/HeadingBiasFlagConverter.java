/*
 * Turns text into a Boolean for the estimateHeadingBias setting through ValueParser.parse with
 * Boolean.class, then casts the returned object.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class HeadingBiasFlagConverter implements Function1<String, Boolean> {

    public static final HeadingBiasFlagConverter INSTANCE = new HeadingBiasFlagConverter();
    public HeadingBiasFlagConverter() {
    }

    @Override
    public Boolean invoke(String s) {
        return (Boolean)ValueParser.parse(s, Boolean.class);
    }
}
