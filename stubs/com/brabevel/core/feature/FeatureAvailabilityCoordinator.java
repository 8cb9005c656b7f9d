/*
 * Stand-in for the mapping SDK's feature availability checks (outside code that can't be had). The
 * engine stand-in offers no features, so start and stop do nothing.
 */
package com.brabevel.core.feature;

import android.content.Context;
import com.brabevel.KeyValueStore;
import com.brabevel.ServiceHelper;
import com.brabevel.core.util.CppSharedPtr;

public class FeatureAvailabilityCoordinator {
    public FeatureAvailabilityCoordinator(CppSharedPtr cppSharedPtr, Context context, KeyValueStore keyValueStore,
                                          ServiceHelper serviceHelper) {
    }

    public void start() {
    }

    public void stop() {
    }
}
