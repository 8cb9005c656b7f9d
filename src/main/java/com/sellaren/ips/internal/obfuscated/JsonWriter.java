/*
 * Wraps a Jackson generator and turns each of its own calls into one Jackson write call. Many of
 * the methods are synonyms: writeField, field, add and the named value overloads all write a name
 * and a value, and writeDoubleField and its siblings do the same for numbers. The beginX calls
 * open containers that the matching endObject or endArray must close, in nesting order. The
 * field-writing calls need an open object, and the unnamed value and writeValue calls need an open
 * array or the root.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.util.JsonGeneratorDelegate;

import java.io.IOException;

/** The SDK's JSON writer: a Jackson generator with the SDK's field and value calls. */
public class JsonWriter extends JsonGeneratorDelegate {
    public JsonWriter(JsonGenerator generator) {
        // The false argument keeps Jackson's copy methods on this wrapper, so they run through its
        // own write calls rather than going straight to the wrapped generator.
        super(generator, false);
    }

    /**
     * Writes the name and then the string value in one call; outside an object, Jackson refuses
     * the field name.
     */
    public void writeField(String name, String value) throws IOException {
        writeStringField(name, value);
    }

    public void writeField(String name, double value) throws IOException {
        writeNumberField(name, value);
    }

    public void writeField(String name, float value) throws IOException {
        writeNumberField(name, value);
    }

    public void writeField(String name, long value) throws IOException {
        writeNumberField(name, value);
    }

    public void writeField(String name, int value) throws IOException {
        writeNumberField(name, value);
    }

    public void writeField(String name, boolean value) throws IOException {
        writeBooleanField(name, value);
    }

    /**
     * Jackson encodes the bytes as a Base64 string value.
     */
    public void writeField(String name, byte[] value) throws IOException {
        writeBinaryField(name, value);
    }

    public void field(String name, String value) throws IOException {
        writeStringField(name, value);
    }

    public void field(String name, double value) throws IOException {
        writeNumberField(name, value);
    }

    public void field(String name, long value) throws IOException {
        writeNumberField(name, value);
    }

    public void field(String name, int value) throws IOException {
        writeNumberField(name, value);
    }

    public void add(String name, String value) throws IOException {
        writeStringField(name, value);
    }

    public void add(String name, double value) throws IOException {
        writeNumberField(name, value);
    }

    public void add(String name, int value) throws IOException {
        writeNumberField(name, value);
    }

    public void writeDoubleField(String name, double value) throws IOException {
        writeNumberField(name, value);
    }

    public void writeFloatField(String name, float value) throws IOException {
        writeNumberField(name, value);
    }

    public void writeLongField(String name, long value) throws IOException {
        writeNumberField(name, value);
    }

    public void writeIntField(String name, int value) throws IOException {
        writeNumberField(name, value);
    }

    /**
     * Has no name, so it fits only in an array or at the root, unlike the two-argument value
     * overloads below.
     */
    public void value(String value) throws IOException {
        writeString(value);
    }

    public void value(String name, String value) throws IOException {
        writeStringField(name, value);
    }

    public void value(String name, double value) throws IOException {
        writeNumberField(name, value);
    }

    public void value(String name, boolean value) throws IOException {
        writeBooleanField(name, value);
    }

    /**
     * Like value(String), it writes a bare value with no name.
     */
    public void writeValue(int value) throws IOException {
        writeNumber(value);
    }

    /**
     * Each begin call must be matched by the end call of the same kind, innermost first.
     */
    public void beginObject() throws IOException {
        writeStartObject();
    }

    public void endObject() throws IOException {
        writeEndObject();
    }

    public void beginArray() throws IOException {
        writeStartArray();
    }

    public void endArray() throws IOException {
        writeEndArray();
    }

    /**
     * Opens an array under a field name; beginNamedArray does the same.
     */
    public void beginArray(String name) throws IOException {
        writeArrayFieldStart(name);
    }

    /**
     * Opens an object under a field name; beginObjectField does the same.
     */
    public void beginNamedObject(String name) throws IOException {
        writeObjectFieldStart(name);
    }

    public void beginObjectField(String name) throws IOException {
        writeObjectFieldStart(name);
    }

    public void beginNamedArray(String name) throws IOException {
        writeArrayFieldStart(name);
    }
}
