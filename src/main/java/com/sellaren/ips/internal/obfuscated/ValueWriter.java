/*
 * Callback contract for writing output through a Jackson JsonGenerator. It has one method per
 * structural event (start, end, name, value) and per scalar kind (boolean, number, string, null),
 * each receiving the generator to write to. The indexed start and end variants also receive an
 * index, and any method may propagate the generator's IOException.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.io.SerializedString;
import com.fasterxml.jackson.core.util.Separators;

import java.io.IOException;

public interface ValueWriter
{
    /**
     * Jackson's default Separators instance, exposed as an interface constant.
     */
    Separators DEFAULT_CONTEXT = Separators.createDefaultInstance();

    /**
     * Single space held as a pre-encoded SerializedString.
     */
    SerializedString SEPARATOR = new SerializedString(" ");

    void writeStart(JsonGenerator jsonGeneratorCallback) throws IOException;

    void writeStartIndexed(JsonGenerator jsonGeneratorCallback, int indexVal) throws IOException;

    void writeEnd(JsonGenerator jsonGeneratorCallback) throws IOException;

    void writeEndIndexed(JsonGenerator jsonGeneratorCallback, int indexVal) throws IOException;

    void writeName(JsonGenerator jsonGeneratorCallback) throws IOException;

    void writeValue(JsonGenerator jsonGeneratorCallback) throws IOException;

    void writeBoolean(JsonGenerator jsonGeneratorCallback) throws IOException;

    void writeNumber(JsonGenerator jsonGeneratorCallback) throws IOException;

    void writeString(JsonGenerator jsonGeneratorCallback) throws IOException;

    void writeNull(JsonGenerator jsonGeneratorCallback) throws IOException;
}
