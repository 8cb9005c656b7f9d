/*
 * Stand-in for the mapping SDK's configuration manager (outside code that can't be had). It holds
 * the global configuration, applies a runtime override to it and tells its listeners.
 */
package com.brabevel.core.management;

import com.brabevel.core.configuration.MutableConfiguration;
import com.brabevel.core.util.CppSharedPtr;
import com.brabevel.core.util.PTRAdvertiserImpl;

public class ConfigurationManagerImpl extends PTRAdvertiserImpl<ConfigurationManager.Listener> implements ConfigurationManager {
    private final MutableConfiguration globalConfiguration = new MutableConfiguration();

    public ConfigurationManagerImpl(CppSharedPtr cppSharedPtr) {
    }

    @Override
    public MutableConfiguration getGlobalConfiguration() {
        return globalConfiguration;
    }

    @Override
    public void updateRuntimeConfiguration(MutableConfiguration runtimeConfiguration) {
        globalConfiguration.getPositionManagerConfiguration().setShouldRestartBleWhenCorrupted(
                runtimeConfiguration.getPositionManagerConfiguration().getShouldRestartBleWhenCorrupted());
        advertise(Listener::onConfigurationUpdate);
    }
}
