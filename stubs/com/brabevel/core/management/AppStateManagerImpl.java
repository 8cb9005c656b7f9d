/*
 * Stand-in for the mapping SDK's app state tracker (outside code that can't be had). The engine
 * would report the app's state; its stand-in reports none, so the state is 0, never the foreground
 * value 3.
 */
package com.brabevel.core.management;

import android.content.Context;
import com.brabevel.core.util.CppSharedPtr;

public class AppStateManagerImpl implements AppStateManager {
    public AppStateManagerImpl(CppSharedPtr cppSharedPtr, Context context) {
    }

    @Override
    public int getAppState() {
        return 0;
    }
}
