/*
 * Stand-in for the mapping SDK's app state type (outside code that can't be had).
 */
package com.brabevel.core.management;

public interface AppStateManager {
    int getAppState();
}
