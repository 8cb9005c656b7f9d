/*
 * Turns the useRelativeRadio text of the iOS residual setting into a method by using String.equals
 * against the text of JsonToken.VALUE_TRUE. The match is exact and case-sensitive, so True, or
 * true inside quotes, yields STANDARD.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.JsonToken;
import kotlin.jvm.functions.Function1;

final class RelativeRadioFlagConverter implements Function1<String, RadioResidualMethod> {
    public static final RelativeRadioFlagConverter INSTANCE = new RelativeRadioFlagConverter();

    RelativeRadioFlagConverter() {
    }

    @Override
    public RadioResidualMethod invoke(String s) {
        // Only the literal true selects relative residuals
        return !s.equals(JsonToken.VALUE_TRUE.asString()) ?
                RadioResidualMethod.STANDARD :
                RadioResidualMethod.RELATIVE;
    }
}
