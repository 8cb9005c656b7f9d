/*
 * Stand-in for the mapping SDK's position manager type (outside code that can't be had).
 */
package com.brabevel.core.management;

import com.brabevel.core.management.models.Level;
import com.brabevel.core.positioning.model.CalculatedLocation;
import com.brabevel.core.positioning.model.PositioningTypes;

public interface PositionManager {
    void addListener(Listener listener);

    void removeListener(Listener listener);

    PositioningTypes.PositioningServiceState getState();

    void start();

    void stop();

    interface Listener {
        void onPositionManagerCalculatedLocation(CalculatedLocation location);

        void onPositionManagerDetectedPositionLevelChange(Level level);

        void onPositionManagerPositionIsFading();

        void onPositionManagerPositionIsLost();

        void onPositionManagerPositioningServiceStateChangedTo(PositioningTypes.PositioningServiceState state);
    }
}
