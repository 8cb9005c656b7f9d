/*
 * Stand-in for the mapping SDK's graph manager (outside code that can't be had); the engine stand-
 * in backs it with nothing.
 */
package com.brabevel.core.graph.impl;

import com.brabevel.GraphManager;
import com.brabevel.core.util.CppSharedPtr;

public class GraphManagerImpl implements GraphManager {
    public GraphManagerImpl(CppSharedPtr cppSharedPtr) {
    }
}
