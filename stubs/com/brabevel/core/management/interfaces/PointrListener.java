/*
 * Stand-in for the mapping SDK's state listener type (outside code that can't be had).
 */
package com.brabevel.core.management.interfaces;

import com.brabevel.core.management.Pointr;

public interface PointrListener {
    void onStateUpdated(Pointr.State state);
}
