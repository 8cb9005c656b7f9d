package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.TreeCodec;

import java.io.IOException;

public abstract class AbstractSerializer extends TreeCodec {
    protected AbstractSerializer() {
    }

    public abstract void write(ValueWriter writer, Object value) throws IOException;

    // The two schema accessors delegate to each other; subclasses override one of them.
    @Deprecated
    public JsonFactory getSchemaView() {
        return getSchema();
    }

    /**
     * Each accessor only calls the other, so a subclass overriding neither recurses until the
     * stack overflows.
     */
    public JsonFactory getSchema() {
        return getSchemaView();
    }
}
