/*
 * Reads the radioResidualMethod ConfigField of the Android residual setting. StringsKt.trim strips
 * the surrounding double quotes, and fromLabel then resolves what remains, so "abc" and abc give
 * the same result.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

final class RelativeWifiMethodTrimParser implements Function1<String, RadioResidualMethod> {

    public static final RelativeWifiMethodTrimParser INSTANCE = new RelativeWifiMethodTrimParser();

    RelativeWifiMethodTrimParser() {
    }

    @Override
    public RadioResidualMethod invoke(String s) {
        return RadioResidualMethod.Companion.fromLabel(StringsKt.trim(s, new char[]{'"'}));
    }
}
