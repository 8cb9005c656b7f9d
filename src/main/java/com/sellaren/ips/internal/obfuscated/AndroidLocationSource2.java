/*
 * A location source identified by its provider name, written and read through its Adapter. Writing
 * emits one providerName string field. Reading passes each field to readField, which keeps
 * providerName and reports any other field as not handled. validate throws MissingFieldException
 * when no providerName was read, and create builds the source from the stored name. Two sources
 * with the same provider name are equal and hash alike.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

/**
 * A logged Android location source: the name of its location provider.
 */
public final class AndroidLocationSource2 implements LocationSource3 {
    private final String providerName;

    public AndroidLocationSource2(String providerName) {
        this.providerName = providerName;
    }

    @Override
    public LocationSourceType getType() {
        return LocationSourceType.AndroidLocationSource;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        new Adapter().write(writer, this);
    }

    @Override
    public boolean equals(Object o) {
        // Compares provider names only; providerName must be non-null for equals and hashCode to
        // work.
        return o instanceof AndroidLocationSource2 && providerName.equals(((AndroidLocationSource2) o).providerName);
    }

    @Override
    public int hashCode() {
        return providerName.hashCode();
    }

    public static final class Adapter extends JsonSerializer<AndroidLocationSource2> {
        /**
         * State for one read: adapter() returns a fresh Adapter, whose providerName starts null.
         */
        private String providerName;

        @Override
        public JsonSerializer<AndroidLocationSource2> adapter() {
            return new Adapter();
        }

        @Override
        public AndroidLocationSource2 create() {
            return new AndroidLocationSource2(providerName);
        }

        @Override
        public boolean readField(String name, JsonReader reader) throws IOException {
            if ("providerName".equals(name)) {
                providerName = reader.getText();
                return true;
            }
            // Returning false tells the caller that this field is not one of this source's fields.
            return false;
        }

        @Override
        public void validate() throws JsonParseException {
            if (providerName == null) {
                throw new MissingFieldException("providerName field is missing");
            }
        }

        @Override
        public void write(JsonWriter writer, AndroidLocationSource2 source) throws IOException {
            writer.writeStringField("providerName", source.providerName);
        }
    }
}
