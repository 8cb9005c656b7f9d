package com.sellaren.ips.internal.obfuscated;

public class ObservableValue extends LocalizedError {

    /**
     * Transient, so it is not serialized. A deserialized instance holds null here.
     */
    protected transient JsonWriter value;

    public ObservableValue(String message, JsonWriter value) {
        super(message, (ErrorLocation) null);
        this.value = value;
    }

    public JsonWriter getValue() {
        return this.value;
    }

    /**
     * The error data is the JsonWriter itself, not a copy.
     */
    @Override
    public Object getData() {
        return getValue();
    }
}
