/*
 * Stand-in for the mapping SDK's map manager type (outside code that can't be had).
 */
package com.brabevel.core.management;

public interface MapManager {
}
