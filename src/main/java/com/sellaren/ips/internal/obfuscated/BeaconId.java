package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.exc.StreamWriteException;
import com.fasterxml.jackson.core.exc.StreamReadException;

import java.io.IOException;
import java.util.Arrays;

/**
 * A beacon identifier. Consisting of 5 bytes. As of now, there are two normal formats for the same
 * beacon ids - hex and Base64.
 */
public class BeaconId implements JsonEntity {

    /**
     * A json adapter for this class.
     */
    public static class BeaconIdAdapter extends JsonSerializer {

        /** the bytes to construct a beacon id. */
        private byte[] bytes = null;


        public BeaconIdAdapter() {
        }


        public BeaconId buildId() throws JsonParseException {
            return new BeaconId(bytes);
        }


        public void writeId(JsonWriter out, BeaconId value) throws StreamWriteException, IOException {
            out.writeField("id", value.bytes);
        }


        @Override
        public void write(JsonWriter out, JsonEntity value) throws StreamWriteException, IOException {
            writeId(out, (BeaconId) value);
        }


        @Override
        public boolean readField(String name, JsonReader in)
            throws StreamReadException, IOException, JsonParseException {
            if ("id".equals(name)) {
                this.bytes = in.readBytes();
                return true;
            }
            return false;
        }


        @Override
        public void validate() throws JsonParseException {
            if (bytes == null) {
                throw new JsonParseException("id field is missing!");
            }
        }


        public BeaconIdAdapter newAdapter() {
            return new BeaconIdAdapter();
        }


        @Override
        public JsonSerializer adapter() {
            return newAdapter();
        }


        @Override
        public JsonEntity create() throws JsonParseException {
            return buildId();
        }
    }

    private byte[] bytes;


    /**
     * copy constructor
     *
     * @param id the id to copy
     */
    public BeaconId(BeaconId id) {
        this(id.bytes.clone());
    }


    /**
     * constructor
     *
     * @param bytes the 5 id bytes
     */
    public BeaconId(byte bytes[]) {
        if (bytes.length != 5) {
            throw new IllegalArgumentException("ID of invalid length!");
        }
        this.bytes = bytes;
    }


    /**
     * Parses some hex string to a beacon id.
     *
     * @param hexIdString A string representing the id in hex format.
     *
     * @return The parsed id object.
     */
    public static BeaconId parse(String hexIdString) {
        return new BeaconId(ByteUtils.hexToBytes(hexIdString));
    }


    public byte[] getBytes() {
        return bytes;
    }


    public String getBase64() {
        return ByteUtils.base64Encode(bytes);
    }


    public String getHex() {
        return ByteUtils.toHex(bytes);
    }


    public String getDisplayId() {
        return getHex();
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        BeaconId other = (BeaconId) obj;
        if (!Arrays.equals(bytes, other.bytes)) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(bytes);
        return result;
    }


    @Override
    public String toString() {
        return "SellarenBeaconId [idHex=" + getHex() + ", idBase64=" + getBase64() + "]";
    }

}
