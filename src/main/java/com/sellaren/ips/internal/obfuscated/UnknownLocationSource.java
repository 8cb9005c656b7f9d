package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

/**
 * A logged location source of a kind the log does not know, with a message saying which; it is
 * read back as no source.
 */
public final class UnknownLocationSource implements LocationSource3 {
    private final String message;

    public UnknownLocationSource(String message) {
        this.message = message;
    }

    @Override
    public LocationSourceType getType() {
        return LocationSourceType.Unknown;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        writer.writeStringField("message", message);
    }
}
