/*
 * Stand-in for the mapping SDK's graph manager type (outside code that can't be had).
 */
package com.brabevel;

public interface GraphManager {
}
