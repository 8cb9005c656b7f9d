/*
 * Reads the radioResidualMethod ConfigField of the iOS residual setting. StringsKt.trim removes
 * double quotes from both ends, so "abc" becomes abc, and fromLabel then resolves the label,
 * matching the quoted form collectExtraValues writes.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

final class RadioResidualMethodTrimParser implements Function1<String, RadioResidualMethod> {

    public static final RadioResidualMethodTrimParser INSTANCE = new RadioResidualMethodTrimParser();

    RadioResidualMethodTrimParser() {
    }

    @Override
    public RadioResidualMethod invoke(String s) {

        return RadioResidualMethod.Companion.fromLabel(StringsKt.trim(s, new char[]{'"'}));
    }
}
