/*
 * Start, position-update and stop contract that DeviceSessionReporter implements over an actor.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationSource;

public abstract interface SessionReporter
{
  public abstract void start();
  
  public abstract void updatePositioning(LocationSource paramLocationSource);
  
  public abstract void stop();
}
