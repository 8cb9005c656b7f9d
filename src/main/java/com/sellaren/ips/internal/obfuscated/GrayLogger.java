package com.sellaren.ips.internal.obfuscated;

import java.util.Map;

/**
 * Reports an error step as a GELF message to its consumer: the step's description is the short
 * message, the stack trace or the given lines the full message, and the step's name and the
 * logger's fields are additional fields.
 */
public class GrayLogger {
    private final GelfConsumer consumer;
    private final String host;
    private final Map<String, String> fields;

    public GrayLogger(GelfConsumer consumer, String host, Map<String, String> fields) {
        this.consumer = consumer;
        this.host = host;
        this.fields = fields;
    }

    public void log(GrayLogStep step, Throwable throwable) {
        send(step, StackTraces.printStackTraceToString(throwable));
    }

    public void log(GrayLogStep step, String... lines) {
        send(step, String.join("\n", lines));
    }

    private void send(GrayLogStep step, String fullMessage) {
        GelfMessage message = new GelfMessage();
        message.host = host;
        message.shortMessage = step.getDescription();
        message.fullMessage = fullMessage;
        message.additionalStrings.putAll(fields);
        message.additionalStrings.put("step", step.name());
        consumer.handle(message);
    }
}
