/*
 * Stand-in for the mapping SDK's path session states (outside code that can't be had).
 */
package com.brabevel.core.pathfinding.session;

public enum PathSessionState {
    Arrived, Aborted, Failed
}
