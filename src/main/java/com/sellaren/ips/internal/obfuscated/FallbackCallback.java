package com.sellaren.ips.internal.obfuscated;

/**
 * This callback will be invoked by [NavFilterWithListener] when it decides to switch to the "fallback-
 * mode".
 */
public interface FallbackCallback {
  /**
   * The [NavFilterWithListener] will call onFallbackSwitch in case it decides
   * to switch to the fallback-mode.
   */
  void onFallbackSwitch();
}
