/*
 * Exception that adds to MessageException the JsonToken involved, kept in a protected field for
 * subclasses and the package.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.JsonToken;

public class TaggedRequest extends MessageException {

    protected final JsonToken target;

    public TaggedRequest(JsonReader src, JsonToken target, String msg) {
        super(src, msg);
        this.target = target;
    }
}
