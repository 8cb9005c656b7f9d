/*
 * Stand-in for the mapping SDK's path session listener type (outside code that can't be had).
 */
package com.brabevel.core.pathfinding.session;

import com.brabevel.core.pathfinding.model.Path;

public interface PathSessionListener {
    void onPathSessionCalculatedPath(PathSession pathSession, Path calculatedPath);

    void onPathSessionUpdatedState(PathSession pathSession, PathSessionState sessionState);
}
