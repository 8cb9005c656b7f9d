/*
 * Single-method message sink; ReporterActionsImpl posts every command through send.
 */
package com.sellaren.ips.internal.obfuscated;

public abstract interface DeviceSessionReporterActor
{
  public abstract void send(ReporterMessage paramReporterMessage);
}
