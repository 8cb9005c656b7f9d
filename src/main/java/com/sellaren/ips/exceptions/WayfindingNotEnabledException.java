package com.sellaren.ips.exceptions;

/**
 * Wayfinding was asked for, but the configuration did not enable it.
 */
public class WayfindingNotEnabledException extends WayfindingException {
}
