/*
 * Contract for running an Operation with retries, limited by a count and a shared stop flag.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.concurrent.atomic.AtomicBoolean;

public interface Retrier {
    public static interface Operation {
        void run() throws Exception;
    }

    void execute(Operation operation, int times, AtomicBoolean keepTrying) throws Exception;
}
