package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

/**
 * A message target.
 */
public interface MessageWriter {

    /**
     * Initiates sending the actual message. The message can be sent now or later. The exact
     * behavior is up to the corresponding writers implementation.
     *
     * @param message the message
     *
     * @throws IOException              if some IO operation fails
     * @throws IllegalArgumentException if the message cannot be written
     */
    void write(GelfMessage message) throws IOException, IllegalArgumentException;

}
