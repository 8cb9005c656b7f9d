package com.sellaren.ips.internal.obfuscated;

/**
 * Reports an on/off state and, separately, whether database uploads are forced.
 */
public interface Toggle
{
  public abstract boolean isOn();
  
  public abstract boolean isForceDbUploads();
}
