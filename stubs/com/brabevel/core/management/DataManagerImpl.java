/*
 * Stand-in for the mapping SDK's venue data manager (outside code that can't be had). The engine
 * stand-in holds no venue content and has nowhere to load it from: no venue is ever ready, and a
 * load completes at once without success.
 */
package com.brabevel.core.management;

import com.brabevel.core.management.models.Venue;
import com.brabevel.core.util.CppSharedPtr;
import com.brabevel.core.util.PTRAdvertiserImpl;
import java.util.ArrayList;

public class DataManagerImpl extends PTRAdvertiserImpl<DataManager.Listener> implements DataManager {
    public DataManagerImpl(CppSharedPtr cppSharedPtr) {
    }

    @Override
    public boolean isVenueContentReady(Venue venue, boolean isOnlineContentRequired) {
        return false;
    }

    @Override
    public void loadDataForVenue(Venue venue) {
        advertise(listener -> listener.onDataManagerCompleteAllForVenue(venue, false, false, new ArrayList<>()));
    }
}
