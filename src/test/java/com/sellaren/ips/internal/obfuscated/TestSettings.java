/*
 * Builds settings objects as dynamic proxies for interfaces: the name/value pairs go into a map,
 * and each method call is answered from it by method name.
 */
package com.sellaren.ips.internal.obfuscated;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/** Settings for the tests: each getter answers the value put under its name, else 0, false or null. */
final class TestSettings {
    private TestSettings() {
    }

    /**
     * One interface, cast back to its own type.
     */
    static <T> T of(Class<T> type, Object... namesAndValues) {
        return type.cast(of(new Class<?>[]{type}, namesAndValues));
    }

    static Object of(Class<?>[] types, Object... namesAndValues) {
        Map<String, Object> values = new HashMap<>();
        // Arguments alternate name and value, so "getStepThreshold", 0.3 makes getStepThreshold()
        // return 0.3.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        // Every call goes through this handler, Object's methods included, so equals answers false
        // and hashCode 0 unless values are put under those names.
        return Proxy.newProxyInstance(types[0].getClassLoader(), types, (proxy, method, args) -> {
            // Looked up by name alone, so the arguments are ignored and overloads share one value.
            Object value = values.get(method.getName());
            // A null stored under a name falls through to the defaults below.
            if (value != null) return value;
            Class<?> returned = method.getReturnType();
            if (returned == boolean.class) return false;
            if (returned == int.class) return 0;
            if (returned == long.class) return 0L;
            if (returned == double.class) return 0.0;
            return null;
        });
    }
}
