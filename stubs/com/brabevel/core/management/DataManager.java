/*
 * Stand-in for the mapping SDK's venue data manager type (outside code that can't be had).
 */
package com.brabevel.core.management;

import com.brabevel.core.dataaccess.models.DataType;
import com.brabevel.core.management.models.ErrorMessage;
import com.brabevel.core.management.models.Facility;
import com.brabevel.core.management.models.Level;
import com.brabevel.core.management.models.Venue;
import java.util.List;

/**
 * Declares the calls without behaviour: listeners are added and removed, and callers ask whether a
 * venue's content is ready and start its loading.
 */
public interface DataManager {
    void addListener(Listener listener);

    void removeListener(Listener listener);

    boolean isVenueContentReady(Venue venue, boolean isOnlineContentRequired);

    void loadDataForVenue(Venue venue);

    interface Listener {
        void onDataManagerBeginProcessingDataForVenue(Venue venue, DataType dataType, boolean isLocalFile);

        void onDataManagerBeginProcessingMapUpdateForVenue(Venue venue, Facility facility, Level level, DataType dataType,
                                                           boolean isLocalFile);

        void onDataManagerCompleteAllForVenue(Venue venue, boolean success, boolean disabledBySDK,
                                              List<ErrorMessage> errors);

        void onDataManagerEndProcessingDataForVenue(Venue venue, DataType dataType, boolean isLocalFile, boolean success,
                                                    List<ErrorMessage> errors);

        void onDataManagerEndProcessingMapUpdateForVenue(Venue venue, Facility facility, Level level, DataType dataType,
                                                         boolean isLocalFile, boolean success, List<ErrorMessage> errors);

        void onDataManagerReadyForVenue(Venue venue);

        void onDataManagerStartDataManagementForVenue(Venue venue, boolean disabledBySDK);
    }
}
