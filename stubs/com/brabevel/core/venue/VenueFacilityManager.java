/*
 * Stand-in for the mapping SDK's venue and facility lookup type (outside code that can't be had).
 */
package com.brabevel.core.venue;

import com.brabevel.core.management.models.Facility;

public interface VenueFacilityManager {
    Facility getFacility(String externalIdentifier);
}
