package com.sellaren.ips.exceptions;

/**
 * Zone detection was asked for, but the configuration did not enable it.
 */
public class ZoneDetectionNotEnabledException extends Exception {
}
