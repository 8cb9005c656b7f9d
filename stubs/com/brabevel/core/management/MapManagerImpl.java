/*
 * Stand-in for the mapping SDK's map manager (outside code that can't be had); the engine stand-in
 * backs it with nothing.
 */
package com.brabevel.core.management;

import com.brabevel.core.util.CppSharedPtr;

public class MapManagerImpl implements MapManager {
    public MapManagerImpl(CppSharedPtr cppSharedPtr) {
    }
}
