/*
 * Stand-in for the mapping SDK's context holder (outside code that can't be had).
 */
package com.brabevel;

import android.content.Context;

public class ContextHolder {
    public ContextHolder(Context context) {
    }
}
