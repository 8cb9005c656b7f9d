/*
 * Stand-in for the mapping SDK's crash reporter (outside code that can't be had): it reports
 * nothing.
 */
package com.brabevel.core.crashlogging;

import android.content.Context;

public class CrashHandler {
    public CrashHandler(Context context) {
    }

    public void start() {
    }
}
