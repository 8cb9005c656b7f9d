/*
 * Logs a map source as JSON through the nested Adapter. Writing hands the source to a new Adapter.
 * Reading feeds each named field into an Adapter, validate then requires mapKey, and create builds
 * the source from what was read.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import java.util.Objects;

/**
 * A logged positioning source: the map key, and the map version when it is known.
 */
public final class SellarenLocationSource2 implements LocationSource3 {
    private final String mapKey;
    private final String mapVersionId;

    public SellarenLocationSource2(String mapKey, String mapVersionId) {
        this.mapKey = mapKey;
        this.mapVersionId = mapVersionId;
    }

    @Override
    public LocationSourceType getType() {
        return LocationSourceType.SellarenLocationSource;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        new Adapter().write(writer, this);
    }

    @Override
    public boolean equals(Object o) {
        // mapKey is compared with equals, so it must be set; a null version matches only another
        // null version.
        return o instanceof SellarenLocationSource2 && mapKey.equals(((SellarenLocationSource2) o).mapKey)
                && Objects.equals(mapVersionId, ((SellarenLocationSource2) o).mapVersionId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mapKey, mapVersionId);
    }

    public static final class Adapter extends JsonSerializer<SellarenLocationSource2> {
        /**
         * Both fields start null for each fresh Adapter that adapter() returns and fill in as
         * readField meets them.
         */
        private String mapKey;
        private String mapVersionId;

        @Override
        public JsonSerializer<SellarenLocationSource2> adapter() {
            return new Adapter();
        }

        @Override
        public SellarenLocationSource2 create() {
            return new SellarenLocationSource2(mapKey, mapVersionId);
        }

        @Override
        public boolean readField(String name, JsonReader reader) throws IOException {
            if ("mapKey".equals(name)) {
                mapKey = reader.getText();
            } else if ("mapVersionId".equals(name)) {
                mapVersionId = reader.getText();
            } else {
                // False tells the caller that this name is not a field of the source.
                return false;
            }
            return true;
        }

        @Override
        public void validate() throws JsonParseException {
            // Only mapKey is required; without mapVersionId the source keeps a null version and is
            // later written without that field.
            if (mapKey == null) {
                throw new MissingFieldException("mapKey field is missing");
            }
        }

        @Override
        public void write(JsonWriter writer, SellarenLocationSource2 source) throws IOException {
            writer.writeStringField("mapKey", source.mapKey);
            if (source.mapVersionId != null) {
                writer.writeStringField("mapVersionId", source.mapVersionId);
            }
        }
    }
}
