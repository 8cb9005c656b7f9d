/*
 * Stand-in for the mapping SDK's BLE interaction manager type (outside code that can't be had).
 */
package com.brabevel.core.interaction;

public interface InteractionManager {
    void start();

    void stop();
}
