package com.sellaren.ips.internal.obfuscated;

import android.content.Context;

import java.io.File;

/**
 * The SDK's one data-log bus; getLogDirectory gives the folder its logs are written to.
 */
public final class EventBus2 extends DataLoggerAndroid {
    private static final EventBus2 INSTANCE = new EventBus2();

    private EventBus2() {
    }

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public static File getLogDirectory(Context context) {
        File directory = new File(context.getFilesDir(), "sellaren-ips-logs");
        directory.mkdirs();
        return directory;
    }

    public void post(TypedRecord record) {
        log(record);
    }
}
