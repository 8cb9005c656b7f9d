package com.sellaren.ips.internal.obfuscated;

/**
 * Reports an on/off state and, separately, whether it is visible.
 */
public interface Toggle
{
  public abstract boolean isOn();
  
  public abstract boolean isVisible();
}
