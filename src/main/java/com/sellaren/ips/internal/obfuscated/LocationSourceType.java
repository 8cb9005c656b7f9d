package com.sellaren.ips.internal.obfuscated;

/**
 * The kinds of logged location source, written by their value.
 */
public enum LocationSourceType {
    SellarenLocationSource("SellarenLocationSource"),
    AndroidLocationSource("AndroidLocationSource"),
    Unknown("Unknown");

    public static final Companion Companion = new Companion();

    private final String value;

    LocationSourceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The type with this value, or null when no type has it. */
        public LocationSourceType parse(String value) {
            for (LocationSourceType type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return null;
        }
    }
}
