/*
 * Three commands for driving a reporter; ReporterActionsImpl turns each into an actor message.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationSource;

public abstract interface ReporterActions
{
  public abstract void start();
  
  public abstract void updatePositioning(LocationSource paramLocationSource);
  
  public abstract void stop();
}
