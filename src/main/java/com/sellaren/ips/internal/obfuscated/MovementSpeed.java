/*
 * Speed class the pressure filter reports: none, escalator-like or elevator-like.
 */
package com.sellaren.ips.internal.obfuscated;

public enum MovementSpeed {
   NONE,
   ESCALATOR_SPEED,
   ELEVATOR_SPEED;
}
