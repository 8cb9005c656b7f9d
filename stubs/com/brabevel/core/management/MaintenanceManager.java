/*
 * Stand-in for the mapping SDK's maintenance manager type (outside code that can't be had).
 */
package com.brabevel.core.management;

public interface MaintenanceManager {
    void start();

    void stop();
}
