package com.sellaren.ips.internal.obfuscated;

/**
 * The SDK's debug log: a message goes to SdkLogger's printer at its debug priority, under its tag,
 * when SdkLogger's level lets it through.
 */
public final class SdkLog {
    public static final Companion Companion = new Companion();
    private static final SdkLog logger = new SdkLog();

    public void log(String message) {
        SdkLogger sdkLogger = SdkLogger.INSTANCE;
        int level = sdkLogger.getLevels().getDebug();
        if (level >= sdkLogger.getMinLevel() && sdkLogger.getMinLevel() != 0) {
            sdkLogger.getPrinter().invoke(level, sdkLogger.getTag(), message);
        }
    }

    public static final class Companion {
        public SdkLog getLogger() {
            return logger;
        }
    }
}
