/*
 * Stand-in for the mapping SDK's augmented reality controller (outside code that can't be had); the
 * engine stand-in backs it with nothing.
 */
package com.brabevel.core.augmentedreality;

import com.brabevel.core.util.CppSharedPtr;

public class ARControllerImpl implements ARController {
    public ARControllerImpl(CppSharedPtr cppSharedPtr) {
    }
}
