package com.sellaren.ips.internal.obfuscated;

import java.util.concurrent.atomic.AtomicBoolean;

public class ExponentialRetrier implements Retrier {
    @Override
    public void execute(Operation operation, int times, AtomicBoolean keepTrying) throws Exception {
        int counter = 0;

        // keepTrying is read before every attempt; if it is already false, the operation never
        // runs and execute returns normally.
        while (keepTrying.get()) {
            try {
                operation.run();
                break;
            } catch (Exception e) {
                // In case running the operation fails we re-run it times times. If it still
                // doesn't work we rethrow the exception

                counter++;

                // With times <= 1 the first failure is rethrown without any wait.
                if (counter >= times) {
                    throw e;
                }

                // Sleep with jumps of exponential length
                long sleepInMs = (long)(500.0 * Math.pow(2.0, counter));

                // counter starts at 1 here, so the waits are 1000, 2000, 4000 ms and so on.
                try {
                    Thread.sleep(sleepInMs);
                } catch (InterruptedException ie) {
                    // An interrupt stops retrying, keeps the interrupt status and rethrows the
                    // last failure.
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }
}
