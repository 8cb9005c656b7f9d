package com.sellaren.ips.internal.obfuscated;

/**
 * A processor for GELF messages.
 */
public interface GelfConsumer {

    /**
     * Method that should be invoked for incoming GELF messages.
     *
     * @param msg The fully acquired message to process
     */
    void handle(GelfMessage msg);

}
