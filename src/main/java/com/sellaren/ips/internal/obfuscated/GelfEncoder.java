package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Objects;

/**
 * Serializes {@link GelfMessage} instances to JSON.
 */
public class GelfEncoder {

    private final at factory;


    /**
     * Default constructor.
     */
    public GelfEncoder() {
        factory = new at();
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
        av object = factory.a(stream);
        object.j();
        Objects.requireNonNull(message);

        object.a("version", "1.1");
        object.a("host", message.host);
        object.a("timestamp", message.timestamp);
        object.a("short_message", message.shortMessage);
        object.a("full_message", message.fullMessage);

        for (Map.Entry<String, String> additionalField : message.additionalStrings.entrySet()) {
            object.a("_" + additionalField.getKey(), additionalField.getValue());
        }

        for (Map.Entry<String, Number> additionalField : message.additionalNumbers.entrySet()) {
            object.a("_" + additionalField.getKey(), additionalField.getValue().doubleValue());
        }

        object.k();
        object.close();
    }

}
