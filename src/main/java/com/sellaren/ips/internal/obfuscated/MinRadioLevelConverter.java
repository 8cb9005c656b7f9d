/*
 * Parses text into the Double for minRadioLevelForBiasUpdate, whose default is -90.0, through
 * ValueParser.parse with Double.class and a cast.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class MinRadioLevelConverter implements Function1<String, Double> {
    public static final MinRadioLevelConverter INSTANCE = new MinRadioLevelConverter();
    public MinRadioLevelConverter() {
    }

    @Override
    public Double invoke(String raw) {
        Double d = (Double)ValueParser.parse(raw, Double.class);
        return d;
    }
}
