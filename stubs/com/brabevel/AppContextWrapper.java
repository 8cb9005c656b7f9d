/*
 * Stand-in for the mapping SDK's app context wrapper (outside code that can't be had).
 */
package com.brabevel;

import android.content.Context;

public class AppContextWrapper {
    public AppContextWrapper(Context context) {
    }
}
