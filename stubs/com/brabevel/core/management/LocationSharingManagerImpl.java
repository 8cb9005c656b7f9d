/*
 * Stand-in for the mapping SDK's location sharing manager (outside code that can't be had); the
 * engine stand-in backs it with nothing.
 */
package com.brabevel.core.management;

import com.brabevel.core.util.CppSharedPtr;

public class LocationSharingManagerImpl implements LocationSharingManager {
    public LocationSharingManagerImpl(CppSharedPtr cppSharedPtr) {
    }
}
