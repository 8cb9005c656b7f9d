/*
 * Holds the key string as its own type. Keys are equal, and hash alike, exactly when their strings
 * are equal by Objects.equals, so a null value equals only another null value.
 */
package com.sellaren.ips;

/**
 * The customer's API key, given to the SDK through SellarenIPSManager.Builder.withApiKey.
 */
public final class ApiKey {
    private final String value;

    public ApiKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ApiKey && java.util.Objects.equals(this.value, ((ApiKey) o).value));
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "ApiKey(value=" + this.value + ")";
    }
}
