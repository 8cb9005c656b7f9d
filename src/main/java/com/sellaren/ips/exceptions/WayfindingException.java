package com.sellaren.ips.exceptions;

/**
 * A wayfinding request of the positioning SDK failed.
 */
public class WayfindingException extends Exception {
}
