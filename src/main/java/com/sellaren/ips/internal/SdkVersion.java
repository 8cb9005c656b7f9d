/*
 * Holds the SDK version string as a constant, plus a Version object parsed from it once at class
 * initialisation.
 */
package com.sellaren.ips.internal;

import com.sellaren.ips.internal.obfuscated.Version;

public final class SdkVersion {

  private static final String version = "7.0.1";

  public static final SdkVersion INSTANCE = new SdkVersion();

  private static final Version versionInfo = new Version(version);

  private SdkVersion() {
  }

  public static Version getVersionInfo() {
    return versionInfo;
  }

  public final String getVersion() {
    return version;
  }
}
