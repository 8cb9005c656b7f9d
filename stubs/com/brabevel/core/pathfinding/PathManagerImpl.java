/*
 * Stand-in for the mapping SDK's path finder (outside code that can't be had). Paths come from a
 * venue's graph, which the engine stand-in doesn't hold: there is no session and no path.
 */
package com.brabevel.core.pathfinding;

import com.brabevel.core.pathfinding.model.Path;
import com.brabevel.core.pathfinding.session.PathSession;
import com.brabevel.core.positioning.model.CalculatedLocation;
import com.brabevel.core.util.CppSharedPtr;
import java.util.List;

public class PathManagerImpl implements PathManager {
    public PathManagerImpl(CppSharedPtr cppSharedPtr) {
    }

    @Override
    public PathSession startPathSession(List<CalculatedLocation> destinations) {
        return null;
    }

    @Override
    public Path calculatePath(CalculatedLocation from, List<CalculatedLocation> destinations) {
        return null;
    }
}
