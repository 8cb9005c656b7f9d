/*
 * Stand-in for the mapping SDK's handle on a native object (outside code that can't be had): the
 * address that the engine stand-in (stubs/native/multiplatform.c) hands out.
 */
package com.brabevel.core.util;

public final class CppSharedPtr {
    private final long pointer;

    public CppSharedPtr(long pointer) {
        this.pointer = pointer;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CppSharedPtr && ((CppSharedPtr) other).pointer == pointer;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(pointer);
    }
}
