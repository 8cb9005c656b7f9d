/*
 * Stand-in for the mapping SDK's wall manager (outside code that can't be had); the engine stand-in
 * backs it with nothing.
 */
package com.brabevel.core.wall.impl;

import com.brabevel.WallManager;
import com.brabevel.core.util.CppSharedPtr;

public class WallManagerImpl implements WallManager {
    public WallManagerImpl(CppSharedPtr cppSharedPtr) {
    }
}
