/*
 * Stand-in for the mapping SDK's position manager (outside code that can't be had). Start and stop
 * switch its service state and tell the listeners; the engine stand-in calculates no locations.
 */
package com.brabevel.core.management.internal;

import com.brabevel.core.management.PositionManager;
import com.brabevel.core.positioning.model.PositioningTypes.PositioningServiceState;
import com.brabevel.core.util.CppSharedPtr;
import com.brabevel.core.util.PTRAdvertiserImpl;

public class PositionManagerImpl extends PTRAdvertiserImpl<PositionManager.Listener> implements PositionManager {
    private volatile PositioningServiceState state = PositioningServiceState.STOPPED;

    public PositionManagerImpl(CppSharedPtr cppSharedPtr) {
    }

    @Override
    public PositioningServiceState getState() {
        return state;
    }

    @Override
    public void start() {
        setState(PositioningServiceState.RUNNING);
    }

    @Override
    public void stop() {
        setState(PositioningServiceState.STOPPED);
    }

    private void setState(PositioningServiceState newState) {
        if (state != newState) {
            state = newState;
            advertise(listener -> listener.onPositionManagerPositioningServiceStateChangedTo(newState));
        }
    }
}
