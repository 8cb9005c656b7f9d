/*
 * Stand-in for the mapping SDK's positioning settings (outside code that can't be had). The engine
 * stand-in loads no configuration, so both flags start off.
 */
package com.brabevel.core.configuration;

public class PositionManagerConfiguration {
    private boolean shouldRestartBleWhenCorrupted;
    private boolean isCoreLocationEnabled;

    public boolean getShouldRestartBleWhenCorrupted() {
        return shouldRestartBleWhenCorrupted;
    }

    public void setShouldRestartBleWhenCorrupted(boolean shouldRestartBleWhenCorrupted) {
        this.shouldRestartBleWhenCorrupted = shouldRestartBleWhenCorrupted;
    }

    public boolean getIsCoreLocationEnabled() {
        return isCoreLocationEnabled;
    }
}
