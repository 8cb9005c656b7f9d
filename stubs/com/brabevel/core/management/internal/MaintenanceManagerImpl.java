/*
 * Stand-in for the mapping SDK's maintenance manager (outside code that can't be had); the engine
 * stand-in has nothing to maintain, so start and stop do nothing.
 */
package com.brabevel.core.management.internal;

import com.brabevel.core.management.MaintenanceManager;
import com.brabevel.core.util.CppSharedPtr;

public class MaintenanceManagerImpl implements MaintenanceManager {
    public MaintenanceManagerImpl(CppSharedPtr cppSharedPtr) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
