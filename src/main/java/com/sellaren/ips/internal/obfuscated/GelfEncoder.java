package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Objects;

/**
 * Serializes {@link GelfMessage} instances to JSON.
 */
public class GelfEncoder {

    private final JsonFactory factory;


    /**
     * Default constructor.
     */
    public GelfEncoder() {
        factory = new JsonFactory();
    }


    /**
     * Writes a GelfMessage object to an OutputStream.
     *
     * @param message The POJO to serialize
     * @param stream  The stream to write the message to
     *
     * @throws java.io.IOException If writing to the stream fails
     */
    public void write(GelfMessage message, OutputStream stream)
        throws IOException {
        JsonGenerator object = factory.createGenerator(stream);
        object.writeStartObject();
        Objects.requireNonNull(message);

        object.writeStringField("version", "1.1");
        object.writeStringField("host", message.host);
        object.writeNumberField("timestamp", message.timestamp);
        object.writeStringField("short_message", message.shortMessage);
        object.writeStringField("full_message", message.fullMessage);

        for (Map.Entry<String, String> additionalField : message.additionalStrings.entrySet()) {
            object.writeStringField("_" + additionalField.getKey(), additionalField.getValue());
        }

        for (Map.Entry<String, Number> additionalField : message.additionalNumbers.entrySet()) {
            object.writeNumberField("_" + additionalField.getKey(), additionalField.getValue().doubleValue());
        }

        object.writeEndObject();
        object.close();
    }

}
