/*
 * Pairs a quantity with its serialization uid and carries a field-by-field JSON reader and writer
 * for it. Reading fills nullable fields as the names arrive, in any order. validate then rejects a
 * record that lacks any of the four fields, and create builds the quantity from a parsed radio id.
 * Writing emits the same four field names.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

/**
 * A quantity with the uid that a serialized radio map refers to it by; read and written as
 * {"uid": int, "id": radio id, "index": int, "deviceOs": ANDROID, IOS or UNDEFINED}.
 */
public final class QuantityWrapper implements JsonEntity {
    private final SerializationId uid;
    private final Quantity quantity;

    public QuantityWrapper(SerializationId uid, Quantity quantity) {
        this.uid = uid;
        this.quantity = quantity;
    }

    public SerializationId getUid() {
        return uid;
    }

    public Quantity getQuantity() {
        return quantity;
    }

    public static final class Builder extends JsonSerializer<QuantityWrapper> {
        private Integer uid;
        private String id;
        private Integer index;
        private DeviceOs deviceOs;

        @Override
        public JsonSerializer<QuantityWrapper> adapter() {
            // Returns a fresh Builder each time, because the fields hold one record's state and
            // must start empty.
            return new Builder();
        }

        @Override
        public QuantityWrapper create() {
            // create expects validate to have passed first. A missing index would fail when it is
            // unboxed to an int, and a missing uid would reach SerializationId as null.
            return new QuantityWrapper(new SerializationId(uid), new Quantity(BeaconIdentifier.parse(id), index, deviceOs));
        }

        @Override
        public boolean readField(String name, JsonReader reader) throws IOException {
            if ("uid".equals(name)) {
                uid = reader.getIntValue();
            } else if ("id".equals(name)) {
                id = reader.getText();
            } else if ("index".equals(name)) {
                index = reader.getIntValue();
            } else if ("deviceOs".equals(name)) {
                // valueOf takes only an exact constant name. Other text, such as "android" in
                // lower case, throws IllegalArgumentException.
                deviceOs = DeviceOs.valueOf(reader.getText());
            } else {
                // False tells the caller that this builder did not consume the field.
                return false;
            }
            return true;
        }

        @Override
        public void validate() throws JsonParseException {
            // The checks run in field order, so only the first missing field is reported.
            if (uid == null) throw new MissingFieldException("uid field is missing");
            if (id == null) throw new MissingFieldException("id field is missing");
            if (index == null) throw new MissingFieldException("index field is missing");
            if (deviceOs == null) throw new MissingFieldException("deviceOs field is missing");
        }

        @Override
        public void write(JsonWriter writer, QuantityWrapper object) throws IOException {
            writer.writeField("uid", object.uid.getUid());
            // The id is written as its id string, the same text form that the id field is read
            // from and parsed.
            writer.writeField("id", object.quantity.getId().getIdString());
            writer.writeField("index", object.quantity.getIndex());
            writer.writeField("deviceOs", object.quantity.getDeviceOs().name());
        }
    }
}
