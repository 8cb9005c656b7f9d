package com.sellaren.ips;

import com.sellaren.ips.exceptions.WayfindingException;

/**
 * Finds paths to the session's destination.
 */
public interface WayfindingSession {

    /**
     * The path from the given start to the destination.
     */
    Path findPathFrom(LocationCoordinates start) throws WayfindingException;
}
