/*
 * Parses the useStepDetect setting's text into a Boolean through ValueParser.parse with
 * Boolean.class and returns the cast result.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class StepDetectFlagConverter implements Function1<String, Boolean> {

    public static final StepDetectFlagConverter INSTANCE = new StepDetectFlagConverter();
    public StepDetectFlagConverter() {
    }

    @Override
    public Boolean invoke(String s) {
        return (Boolean)ValueParser.parse(s, Boolean.class);
    }
}
