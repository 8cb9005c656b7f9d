/*
 * Stand-in for the mapping SDK's show and hide states of a map control (outside code that can't be
 * had).
 */
package com.brabevel.core.map.ui;

public enum PointrViewAnimationState {
    UNDEFINED, ANIM_STATE_SHOWING, ANIM_STATE_HIDING
}
