package com.sellaren.ips.internal.obfuscated;

final class RelativeWifiMethodTrimParser implements Transform<String, RadioResidualMethod> {

    public static final RelativeWifiMethodTrimParser INSTANCE = new RelativeWifiMethodTrimParser();

    RelativeWifiMethodTrimParser() {
    }

    @Override
    public RadioResidualMethod apply(String s) {
        return RadioResidualMethod.Companion.fromLabel(StringUtil.trim(s, new char[]{}));
    }
}
