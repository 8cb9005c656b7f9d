package com.sellaren.ips.internal.obfuscated;

import java.util.Map;

/**
 * Reports an error step (or a map loader's error code) as a GELF message to its consumer: the step's description is the short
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
        send(step.name(), step.getDescription(), StackTraces.printStackTraceToString(throwable));
    }

    public void log(GrayLogStep step, String... lines) {
        send(step.name(), step.getDescription(), String.join("\n", lines));
    }

    public void log(ErrorCode code, String... lines) {
        send(code.name(), code.getDescription(), String.join("\n", lines));
    }

    public void log(MapLoadException exception) {
        ErrorCode code = exception.getErrorCode();
        send(code.name(), code.getDescription(), StackTraces.printStackTraceToString(exception));
    }

    private void send(String step, String description, String fullMessage) {
        GelfMessage message = new GelfMessage();
        message.host = host;
        message.shortMessage = description;
        message.fullMessage = fullMessage;
        message.additionalStrings.putAll(fields);
        message.additionalStrings.put("step", step);
        consumer.handle(message);
    }
}
