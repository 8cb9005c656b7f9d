package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

/**
 * A location source as the SDK's output records log it: its type, and a body of fields that the
 * adapter of that type reads back.
 */
public interface LocationSource3 extends JsonEntity {
    LocationSourceType getType();

    void write(JsonWriter writer) throws IOException;
}
