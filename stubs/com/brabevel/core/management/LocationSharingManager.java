/*
 * Stand-in for the mapping SDK's location sharing manager type (outside code that can't be had).
 */
package com.brabevel.core.management;

public interface LocationSharingManager {
}
