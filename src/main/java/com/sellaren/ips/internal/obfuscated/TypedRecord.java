package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

/**
 * Record with a type that can write itself as JSON.
 */
public interface TypedRecord extends JsonEntity {
    RecordType getType();

    void writeJson(JsonWriter writer) throws IOException;

    /**
     * Redeclaring hashCode forces nothing, because every class inherits Object's version.
     */
    @Override
    int hashCode();
}
