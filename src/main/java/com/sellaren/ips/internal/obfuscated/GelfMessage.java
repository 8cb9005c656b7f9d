/*
 * Holds one GELF log message, plus open-ended extra string and number fields that callers fill in
 * before serialization.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.HashMap;
import java.util.Map;

/**
 * A general POJO of an extended Gelf Format message which holds data values.
 */
public class GelfMessage {

    public final String version;

    public String host;

    public final double timestamp;

    public String shortMessage;

    public String fullMessage;

    public final Map<String, String> additionalStrings = new HashMap<String, String>();

    public final Map<String, Number> additionalNumbers = new HashMap<String, Number>();


    public GelfMessage() {
        this.version = "1.1";
        // Seconds since the epoch with a millisecond fraction, fixed at construction; for example,
        // 1234567 ms becomes 1234.567.
        this.timestamp = System.currentTimeMillis() / 1000.0;
        this.shortMessage = "";
        this.fullMessage = "";
    }

}
