/*
 * Error type that carries a JsonWriter value and returns it as its details; it is created without
 * a source location.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.JsonLocation;

public class ObservableValue extends LocalizedError {

    /**
     * Transient, so it is not kept when the error is serialized.
     */
    protected transient JsonWriter value;

    public ObservableValue(String message, JsonWriter value) {
        super(message, (JsonLocation) null);
        this.value = value;
    }

    public JsonWriter getValue() {
        return this.value;
    }

    @Override
    public Object getDetails() {
        return getValue();
    }
}
