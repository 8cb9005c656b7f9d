/*
 * Stand-in for the mapping SDK's user manager (outside code that can't be had); the engine stand-in
 * backs it with nothing.
 */
package com.brabevel.core.management;

import android.content.Context;
import com.brabevel.core.util.CppSharedPtr;

public class UserManagerImpl implements UserManager {
    public UserManagerImpl(CppSharedPtr cppSharedPtr, Context context) {
    }
}
