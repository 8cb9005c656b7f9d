package com.sellaren.ips.internal.obfuscated;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/** Radio settings for the tests: each getter answers the value put under its name, else 0. */
final class RadioLikelihoodTestSupport {
    private RadioLikelihoodTestSupport() {
    }

    static RadioSettings settings(Object... namesAndValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return (RadioSettings) Proxy.newProxyInstance(RadioSettings.class.getClassLoader(), new Class<?>[]{RadioSettings.class},
            (proxy, method, args) -> {
                Object value = values.get(method.getName());
                if (value != null) return value;
                Class<?> type = method.getReturnType();
                if (type == boolean.class) return false;
                if (type == int.class) return 0;
                if (type == double.class) return 0.0;
                return null;
            });
    }
}
