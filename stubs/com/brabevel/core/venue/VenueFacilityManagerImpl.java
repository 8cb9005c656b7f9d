/*
 * Stand-in for the mapping SDK's venue and facility lookup (outside code that can't be had). The
 * engine stand-in holds no venues, so no facility is found.
 */
package com.brabevel.core.venue;

import com.brabevel.core.management.models.Facility;
import com.brabevel.core.util.CppSharedPtr;

public class VenueFacilityManagerImpl implements VenueFacilityManager {
    public VenueFacilityManagerImpl(CppSharedPtr cppSharedPtr) {
    }

    @Override
    public Facility getFacility(String externalIdentifier) {
        return null;
    }
}
