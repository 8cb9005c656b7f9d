/*
 * Stand-in for the mapping SDK's map control type (outside code that can't be had).
 */
package com.brabevel.core.map.interfaces;

public interface MapComponentView {
    void toggleVisibility();

    void setComponentEnabled(boolean isEnabled);

    void show();

    void hide();
}
