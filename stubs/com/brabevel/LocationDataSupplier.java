/*
 * Stand-in for the mapping SDK's location data supplier type (outside code that can't be had).
 */
package com.brabevel;

public interface LocationDataSupplier {
}
