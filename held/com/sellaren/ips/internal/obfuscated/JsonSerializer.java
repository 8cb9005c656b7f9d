package com.sellaren.ips.internal.obfuscated;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply readField, validate, create and writeObject; this class drives the token loop
 * and the stream and string handling.
 */
public abstract class JsonSerializer<T extends JsonEntity> {
    public abstract JsonSerializer<T> adapter();

    public abstract T create() throws JsonParseException;

    public abstract boolean readField(String name, ay reader) throws ax, IOException, JsonParseException, ObservableValue, JsonParseException;

    public abstract void validate() throws JsonParseException, ObservableValue;

    public abstract void writeObject(av writer, T object) throws au, IOException;

    public T parse(InputStream stream) throws IOException, JsonParseException, ObservableValue {
        try (ay reader = new at().a(stream)) {
            return readRoot(reader);
        }
    }

    public T parse(String jsonString) throws IOException, JsonParseException, ObservableValue {
        // Strings are encoded as UTF-8 here and decoded as UTF-8 in toJson, so a round trip keeps
        // non-ASCII text.
        try (InputStream is = new ByteArrayInputStream(jsonString.getBytes("UTF-8"))) {
            return parse(is);
        }
    }

    public String toJson(T obj) throws au, IOException {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            writeTo(baos, obj);
            return new String(baos.toByteArray(), "UTF-8");
        }
    }

    public String toJsonArray(List<T> list) throws au, IOException {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            writeListTo(baos, list);
            return new String(baos.toByteArray(), "UTF-8");
        }
    }

    public List<T> readList(ay reader) throws IOException, JsonParseException, ObservableValue {
        reader.g();
        return readArray(reader);
    }

    public void writeNamed(av writer, T object, String name) throws au, IOException {
        writer.g(name);
        writeObject(writer, object);
        writer.k();
    }

    public void writeNamedArray(av writer, List<T> list, String name) throws au, IOException {
        writer.f(name);
        for (T t : list) {
            writeItem(writer, t);
        }
        writer.i();
    }

    public void writeTo(OutputStream os, T object) throws IOException, au {
        try (av writer = new at().b(os, as.UTF8)) {
            writeItem(writer, object);
        }
    }

    public void writeListTo(OutputStream os, List<T> list) throws IOException, au {
        // The whole list goes out as one JSON array through a single writer.
        try (av writer = new at().b(os, as.UTF8)) {
            writer.h();
            for (T t : list) {
                writeItem(writer, t);
            }
            writer.i();
        }
    }

    /**
     * writeObject writes only the fields; the calls around it bracket them as one object.
     */
    public void writeItem(av writer, T object) throws au, IOException {
        writer.j();
        writeObject(writer, object);
        writer.k();
    }

    public List<T> readArray(ay reader) throws IOException, JsonParseException, ObservableValue {
        List<T> items = new ArrayList();
        // Items are read until END_ARRAY; each goes through adapter(), so the elements can have
        // their own serializer.
        while (reader.g() != bb.END_ARRAY) {
            items.add(adapter().readObject(reader));
        }
        return items;
    }

    public T readRoot(ay reader) throws IOException, JsonParseException, ObservableValue {
        reader.g();
        return readObject(reader);
    }

    public T readObject(ay reader) throws IOException, JsonParseException, ObservableValue {
        // The reader must already be on START_OBJECT; anything else throws before any field is
        // read.
        if (reader.n() != bb.START_OBJECT) {
            throw new IterationLimitException("Malformed json: START_OBJECT expected.");
        }
        while (reader.g() != bb.END_OBJECT) {
            String name = reader.v();
            reader.g();
            // Fields that readField does not take are passed over here rather than failing the
            // parse, unless there is no current token.
            if (!readField(name, reader)) {
                if (reader.n() == null) {
                    throw new IterationLimitException("Malformed json: current token is null");
                }
                reader.k();
            }
        }
        return build();
    }

    public List<T> parseList(InputStream is) throws IOException, JsonParseException, ObservableValue {
        try (ay reader = new at().a(is)) {
            return readList(reader);
        }
    }

    public List<T> parseListString(String jsonString) throws IOException, JsonParseException, ObservableValue {
        try (InputStream is = new ByteArrayInputStream(jsonString.getBytes("UTF-8"))) {
            return parseList(is);
        }
    }

    /**
     * validate runs before create, so create only sees field state that passed validation.
     */
    public T build() throws JsonBuildException, JsonParseException, ObservableValue {
        validate();
        return create();
    }
}
