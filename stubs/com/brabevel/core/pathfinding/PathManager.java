/*
 * Stand-in for the mapping SDK's path finder type (outside code that can't be had).
 */
package com.brabevel.core.pathfinding;

import com.brabevel.core.pathfinding.model.Path;
import com.brabevel.core.pathfinding.session.PathSession;
import com.brabevel.core.positioning.model.CalculatedLocation;
import java.util.List;

public interface PathManager {
    PathSession startPathSession(List<CalculatedLocation> destinations);

    Path calculatePath(CalculatedLocation from, List<CalculatedLocation> destinations);
}
