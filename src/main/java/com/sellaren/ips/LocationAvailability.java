package com.sellaren.ips;

/**
 * Whether the SDK can currently give locations.
 */
public enum LocationAvailability {
    Available,
    NotAvailable
}
