package com.sellaren.ips.internal.obfuscated;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The data log of the Android SDK: hands each record to every subscribed record log; it records
 * while one is subscribed. Its one instance is the EventBus2.
 */
public class DataLoggerAndroid implements DataLogger {
    private final Set<RecordLog> subscribers = new CopyOnWriteArraySet<>();

    public static DataLoggerAndroid getInstance() {
        return EventBus2.getInstance();
    }

    public Subscription subscribe(RecordLog subscriber) {
        subscribers.add(subscriber);
        return () -> subscribers.remove(subscriber);
    }

    @Override
    public boolean isRecording() {
        return !subscribers.isEmpty();
    }

    @Override
    public void log(TypedRecord record) {
        for (RecordLog subscriber : subscribers) {
            subscriber.record(record);
        }
    }

    @Override
    public void record(TypedRecord record) {
        log(record);
    }
}
