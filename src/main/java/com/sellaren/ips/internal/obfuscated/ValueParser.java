package com.sellaren.ips.internal.obfuscated;

/**
 * Reads a setting's raw string value as the setting's type: numbers, booleans, strings and enum
 * constants by name. Other types have their own deserializers and are refused here.
 */
public final class ValueParser {
    private ValueParser() {
    }

    public static Object parse(String text, Class<?> type) {
        String s = text.trim();
        if (type == String.class) {
            return text;
        } else if (type == Double.class) {
            return Double.valueOf(s);
        } else if (type == Float.class) {
            return Float.valueOf(s);
        } else if (type == Integer.class) {
            return Integer.valueOf(s);
        } else if (type == Long.class) {
            return Long.valueOf(s);
        } else if (type == Boolean.class) {
            if (s.equalsIgnoreCase("true")) {
                return Boolean.TRUE;
            } else if (s.equalsIgnoreCase("false")) {
                return Boolean.FALSE;
            }
            throw new IllegalArgumentException("Not a boolean: " + text);
        } else if (type.isEnum()) {
            for (Object constant : type.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(s)) {
                    return constant;
                }
            }
            throw new IllegalArgumentException("No " + type.getSimpleName() + " named " + text);
        }
        throw new IllegalArgumentException("Cannot parse a " + type.getName() + " from a setting string");
    }
}
