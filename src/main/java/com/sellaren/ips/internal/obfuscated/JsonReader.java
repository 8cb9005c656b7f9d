/*
 * Uses one flag to track whether the parser's current token is still unconsumed, so next* calls
 * can be mixed with the caller's own nextToken calls on one stream. peek advances only when
 * nothing is pending, and take and nextName mark the token consumed, so the following next* call
 * moves on.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.util.JsonParserDelegate;

import java.io.IOException;

/**
 * The SDK's JSON reader: a Jackson parser with the SDK's value calls. read* take the current
 * value. next* and peek take the value the caller has not taken yet: the current one after the
 * caller's own nextToken, else the following one (after a field name, or in an array).
 */
public class JsonReader extends JsonParserDelegate {
    /**
     * True after any advance until a next* call consumes the token; it starts false, so the first
     * peek advances.
     */
    private boolean pending;

    public JsonReader(JsonParser parser) {
        super(parser);
    }

    @Override
    public JsonToken nextToken() throws IOException {
        JsonToken token = super.nextToken();
        // Setting the flag after every advance, including the caller's own, keeps the token just
        // reached available for the next peek or next* call.
        pending = true;
        return token;
    }

    public JsonToken peek() throws IOException {
        if (!pending) {
            nextToken();
        }
        return currentToken();
    }

    /**
     * Skips a field name, so next* can be called without nextName: inside an object with pending
     * false, nextDouble advances to FIELD_NAME "a", then to its number, and returns that number.
     */
    private JsonToken take() throws IOException {
        JsonToken token = peek();
        if (token == JsonToken.FIELD_NAME) {
            token = nextToken();
        }
        pending = false;
        return token;
    }

    public String nextName() throws IOException {
        JsonToken token = peek();
        // The flag is cleared before the check, so a token rejected here still counts as consumed.
        pending = false;
        if (token != JsonToken.FIELD_NAME) {
            throw new com.fasterxml.jackson.core.JsonParseException(this, "Field name expected");
        }
        return currentName();
    }

    public String nextString() throws IOException {
        take();
        // getValueAsString gives null for a JSON null, while nextText returns the token's text.
        return readString();
    }

    public String nextText() throws IOException {
        take();
        return getText();
    }

    public double nextDouble() throws IOException {
        take();
        return getDoubleValue();
    }

    public Double nextDoubleOrNull() throws IOException {
        // A JSON null returns null here, where nextDouble would fail on it.
        return take() == JsonToken.VALUE_NULL ? null : getDoubleValue();
    }

    public int nextInt() throws IOException {
        take();
        return getIntValue();
    }

    public long nextLong() throws IOException {
        take();
        return getLongValue();
    }

    public boolean nextBoolean() throws IOException {
        take();
        return getBooleanValue();
    }

    public void skipValue() throws IOException {
        take();
        // For an object or array, skipChildren moves to its matching end token; a scalar is
        // consumed by take alone.
        skipChildren();
    }

    public String readString() throws IOException {
        // read* neither advance nor touch the flag, so they only read the token the parser is
        // already on.
        return getValueAsString();
    }

    public double readDouble() throws IOException {
        return getDoubleValue();
    }

    public float readFloat() throws IOException {
        return getFloatValue();
    }

    public int readInteger() throws IOException {
        return getIntValue();
    }

    public long readLong() throws IOException {
        return getLongValue();
    }

    public boolean readBoolean() throws IOException {
        return getBooleanValue();
    }

    public byte[] readBytes() throws IOException {
        return getBinaryValue();
    }
}
