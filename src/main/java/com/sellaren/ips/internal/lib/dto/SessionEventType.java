package com.sellaren.ips.internal.lib.dto;

/**
 * What a zone session event tells: the device entered the zone, is still inside, or left it.
 */
public enum SessionEventType {
    Entered, StillInside, Exited
}
