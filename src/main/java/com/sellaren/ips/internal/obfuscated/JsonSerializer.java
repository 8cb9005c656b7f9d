/*
 * A base class for streaming JSON conversion of JsonEntity types. Reading places the reader on an
 * object's START_OBJECT, offers each field to the subclass's readField, skips fields it declines,
 * then calls validate and create; because create takes no arguments, whatever readField collected
 * must be held by the serializer until then. Writing wraps the subclass's write, which emits only
 * fields, in object or array brackets, and the string and stream entry points open and close their
 * own reader or writer.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.exc.StreamWriteException;
import com.fasterxml.jackson.core.exc.StreamReadException;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonEncoding;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class JsonSerializer<T extends JsonEntity> {
    public abstract JsonSerializer<T> adapter();

    public abstract T create() throws JsonParseException;

    public abstract boolean readField(String name, JsonReader reader) throws StreamReadException, IOException, JsonParseException, ObservableValue, JsonParseException;

    public abstract void validate() throws JsonParseException, ObservableValue;

    public abstract void write(JsonWriter writer, T object) throws StreamWriteException, IOException;

    public T parse(InputStream stream) throws IOException, JsonParseException, ObservableValue {
        try (JsonReader reader = new JsonReader(new JsonFactory().createParser(stream))) {
            return readRoot(reader);
        }
    }

    public T parse(String jsonString) throws IOException, JsonParseException, ObservableValue {
        try (InputStream is = new ByteArrayInputStream(jsonString.getBytes("UTF-8"))) {
            return parse(is);
        }
    }

    public String toJson(T obj) throws StreamWriteException, IOException {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            // writeTo closes its writer before it returns, so these bytes are read only after that
            // close.
            writeTo(baos, obj);
            return new String(baos.toByteArray(), "UTF-8");
        }
    }

    public String toJsonArray(List<T> list) throws StreamWriteException, IOException {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            writeListTo(baos, list);
            return new String(baos.toByteArray(), "UTF-8");
        }
    }

    public List<T> readList(JsonReader reader) throws IOException, JsonParseException, ObservableValue {
        // Moves onto the first token, expected to be START_ARRAY, before readArray advances
        // element by element.
        reader.nextToken();
        return readArray(reader);
    }

    public void writeNamed(JsonWriter writer, T object, String name) throws StreamWriteException, IOException {
        writer.writeObjectFieldStart(name);
        // write emits only fields, so the enclosing object is opened here under the given name and
        // closed afterwards.
        write(writer, object);
        writer.writeEndObject();
    }

    public void writeNamedArray(JsonWriter writer, List<T> list, String name) throws StreamWriteException, IOException {
        writer.writeArrayFieldStart(name);
        for (T t : list) {
            writeItem(writer, t);
        }
        writer.writeEndArray();
    }

    public void writeTo(OutputStream os, T object) throws IOException, StreamWriteException {
        try (JsonWriter writer = new JsonWriter(new JsonFactory().createGenerator(os, JsonEncoding.UTF8))) {
            writeItem(writer, object);
        }
    }

    public void writeTo(JsonWriter writer, T object) throws StreamWriteException, IOException {
        // Unlike writeItem, this adds no braces, so the caller must already have opened the object
        // that the fields go into.
        write(writer, object);
    }

    public void writeListTo(OutputStream os, List<T> list) throws IOException, StreamWriteException {
        try (JsonWriter writer = new JsonWriter(new JsonFactory().createGenerator(os, JsonEncoding.UTF8))) {
            writer.writeStartArray();
            for (T t : list) {
                writeItem(writer, t);
            }
            writer.writeEndArray();
        }
    }

    public void writeItem(JsonWriter writer, T object) throws StreamWriteException, IOException {
        writer.writeStartObject();
        write(writer, object);
        writer.writeEndObject();
    }

    public List<T> readArray(JsonReader reader) throws IOException, JsonParseException, ObservableValue {
        List<T> items = new ArrayList();
        // readObject returns with the reader on an element's END_OBJECT, so each nextToken lands
        // on the next START_OBJECT or on END_ARRAY; an empty array yields an empty list.
        while (reader.nextToken() != JsonToken.END_ARRAY) {
            // Each element is read through whatever serializer adapter() returns, called once per
            // element.
            items.add(adapter().readObject(reader));
        }
        return items;
    }

    public T readRoot(JsonReader reader) throws IOException, JsonParseException, ObservableValue {
        reader.nextToken();
        return readObject(reader);
    }

    public T readObject(JsonReader reader) throws IOException, JsonParseException, ObservableValue {
        // The caller must already have advanced onto the object's first token, as readRoot and
        // readArray do.
        if (reader.currentToken() != JsonToken.START_OBJECT) {
            throw new IterationLimitException("Malformed json: START_OBJECT expected.");
        }
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            // The loop token is a FIELD_NAME; the following nextToken moves onto its value, so
            // readField sees the value as the current token.
            String name = reader.getCurrentName();
            reader.nextToken();
            if (!readField(name, reader)) {
                // A null token here means the input ended inside the object.
                if (reader.currentToken() == null) {
                    throw new IterationLimitException("Malformed json: current token is null");
                }
                // For an object or array value this advances to its matching end; for a scalar it
                // leaves the reader where it is.
                reader.skipChildren();
            }
        }
        // validate and create directly: many subclasses have a build() of their own (the
        // constructor call), which overrides build() below and would skip validate.
        validate();
        return create();
    }

    public List<T> parseList(InputStream is) throws IOException, JsonParseException, ObservableValue {
        try (JsonReader reader = new JsonReader(new JsonFactory().createParser(is))) {
            return readList(reader);
        }
    }

    public List<T> parseListString(String jsonString) throws IOException, JsonParseException, ObservableValue {
        try (InputStream is = new ByteArrayInputStream(jsonString.getBytes("UTF-8"))) {
            return parseList(is);
        }
    }

    public T build() throws JsonParseException, ObservableValue {
        validate();
        return create();
    }
}
