/*
 * Stand-in for the mapping SDK's path session type (outside code that can't be had).
 */
package com.brabevel.core.pathfinding.session;

public interface PathSession {
    void addListener(PathSessionListener listener);

    void removeListener(PathSessionListener listener);

    void abort();
}
