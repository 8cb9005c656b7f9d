/*
 * Stand-in for the mapping SDK's augmented reality controller type (outside code that can't be
 * had).
 */
package com.brabevel.core.augmentedreality;

public interface ARController {
}
