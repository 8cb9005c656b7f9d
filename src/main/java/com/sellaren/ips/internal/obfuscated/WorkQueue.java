/*
 * Queues GELF messages and writes them through the handler on a single daemon thread. handle
 * appends to pending and requests a pump, which submits drain only while the scheduler reports
 * active. drain takes messages from the head one at a time and writes each through the retrier
 * until the queue is empty, the queue stops or the scheduler becomes inactive. start and stop
 * switch the running flag, the executor and the scheduler registration together, and the
 * constructor starts the queue at once.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public class WorkQueue implements GelfConsumer {

    private final LinkedBlockingDeque<GelfMessage> pending = new LinkedBlockingDeque<GelfMessage>();
    private final AtomicBoolean running = new AtomicBoolean(false);

    private final MessageWriter handler;
    private final Scheduler scheduler;
    private final Retrier retry;
    private final Runnable pump;

    /**
     * Volatile because stop sets it to null while pumps may be reading it.
     */
    private volatile ExecutorService executor;

    public WorkQueue(MessageWriter handler, Scheduler scheduler, Retrier retry) {
        this.handler = handler;
        this.scheduler = scheduler;
        this.retry = retry;
        pump = new Runnable() {
            @Override
            public void run() {
                schedulePump();
            }
        };
        start();
    }

    private void startExecutor() {
        // With a single thread, drains run one after another, so only one drain removes messages
        // at a time.
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = Executors.defaultThreadFactory().newThread(r);
                t.setDaemon(true);
                return t;
            }
        });
    }

    private void stopExecutor() {
        executor.shutdown();
        executor = null;
    }

    private void schedulePump() {
        // While inactive nothing is submitted, and messages wait in pending until a later pump or
        // handle call.
        if (!scheduler.isActive()) {
            return;
        }

        // Read once so a concurrent stop() cannot null it between check and use
        ExecutorService current = executor;
        if (current != null) {
            try {
                current.execute(new Runnable() {
                    @Override
                    public void run() {
                        drain();
                    }
                });
            } catch (RejectedExecutionException e) {
                // The executor was shut down by a concurrent stop(); nothing is pumped.
            }
        }
    }

    private void drain() {
        while (running.get() && pending.size() > 0) {
            if (!scheduler.isActive()) {
                return;
            }
            // The message is removed before it is written, so a message whose write fails is not
            // put back.
            final GelfMessage message = pending.removeFirst();
            Retrier.Operation op = new Retrier.Operation() {
                @Override
                public void run() throws Exception {
                    try {
                        // An IllegalArgumentException ends the operation normally, so the retrier
                        // sees success and the message is not retried.
                        handler.write(message);
                    } catch (IllegalArgumentException e) {
                    }
                }
            };
            try {
                // The retrier receives the running flag along with the operation; any exception it
                // throws is ignored and draining continues with the next message.
                retry.execute(op, 5, running);
            } catch (Exception e) {
            }
        }
    }

    public void start() {
        if (running.get()) {
            return;
        }
        // The executor exists before running is set and the pump is registered, so the first
        // schedulePump has somewhere to submit.
        startExecutor();
        running.set(true);
        scheduler.register(pump);
        schedulePump();
    }

    public void stop() {
        if (!running.get()) {
            return;
        }
        stopExecutor();
        scheduler.unregister(pump);
        running.set(false);
        // Messages still pending are discarded here; messages handled while the queue is stopped
        // stay queued until the next start drains them.
        pending.clear();
    }

    @Override
    public void handle(GelfMessage message) {
        try {
            pending.putLast(message);
        } catch (InterruptedException e) {
        }
        schedulePump();
    }
}
