/*
 * Stand-in for the mapping SDK's configuration manager type (outside code that can't be had).
 */
package com.brabevel.core.management;

import com.brabevel.core.configuration.MutableConfiguration;

public interface ConfigurationManager {
    MutableConfiguration getGlobalConfiguration();

    void updateRuntimeConfiguration(MutableConfiguration runtimeConfiguration);

    void addListener(Listener listener);

    interface Listener {
        void onConfigurationUpdate();
    }
}
