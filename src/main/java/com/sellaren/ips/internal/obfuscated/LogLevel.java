/*
 * Lists log thresholds, each carrying a label equal to its constant name.
 */
package com.sellaren.ips.internal.obfuscated;

public enum LogLevel {

    DEBUG("DEBUG"), INFO("INFO"), WARNING("WARNING"), ERROR("ERROR"), QUIET("QUIET");

    private final String label;


    LogLevel(String label) {
        this.label = label;
    }

}
