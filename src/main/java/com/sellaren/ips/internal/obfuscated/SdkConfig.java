/*
 * Static SDK settings: the version, server environment, product type and service addresses.
 */
package com.sellaren.ips.internal.obfuscated;

public class SdkConfig {
    public static Version version = new Version("7.0.1");

    private static String iasUrl = "https://ias.positioning.example";
    private static String sipsUrl = "https://sips.positioning.example";
    private static ServerEnvironment environment = ServerEnvironment.Production;

    public static ProductType sdkType = ProductType.SDK;

    public static String getVersion() {
        return version.toString();
    }

    public static String getSipsUrl() {
        // The sdk.sipsUrl system property, when set, overrides the built-in address.
        return System.getProperty("sdk.sipsUrl", sipsUrl);
    }
}
