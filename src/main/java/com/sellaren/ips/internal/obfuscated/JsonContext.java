/*
 * Describes the current nesting level while reading or writing JSON as a type code and a position
 * index. Subclasses supply the current field name and a copy, and toString renders the level as
 * one path segment.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.io.CharTypes;

public abstract class JsonContext {

    /**
     * 0 means root, 1 array and 2 object; getTypeName reports "?" for any other code.
     */
    protected int type;

    /**
     * getIndex clamps negative values to 0, while getNextIndex adds 1 to the raw value, so an
     * index of -1 gives 0 from both.
     */
    protected int index;

    protected JsonContext() {
    }

    protected JsonContext(int type, int index) {
        this.type = type;
        this.index = index;
    }

    protected JsonContext(JsonContext src) {
        this.type = src.type;
        this.index = src.index;
    }

    public abstract JsonContext copy();

    /**
     * The base versions hold no value: this ignores its argument, getCurrentValue returns null and
     * handleValue returns JsonLocation.NA.
     */
    public void setCurrentValue(Object v) {
    }

    public JsonLocation handleValue(Object obj) {
        return JsonLocation.NA;
    }

    public final boolean isArray() {
        return this.type == 1;
    }

    public final boolean isRoot() {
        return this.type == 0;
    }

    public final boolean isObject() {
        return this.type == 2;
    }

    public String getTypeName() {
        int i = this.type;
        if (i != 0) {
            return i != 1 ? i != 2 ? "?" : "Object" : "Array";
        }
        return "root";
    }

    public final int getNextIndex() {
        int i = this.index;
        return i + 1;
    }

    public final int getIndex() {
        int i = this.index;
        if (i < 0) {
            return 0;
        }
        return i;
    }

    public abstract String getCurrentName();

    public Object getCurrentValue() {
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(64);
        if (this.type == 0) {
            sb.append("/");
        } else if (isArray()) {
            sb.append('[');
            sb.append(getIndex());
            sb.append(']');
        } else {
            sb.append('{');
            String name = getCurrentName();
            if (name != null) {
                sb.append('\"');
                CharTypes.appendQuoted(sb, name);
                sb.append('\"');
            } else {
                sb.append('?');
            }
            sb.append('}');
        }
        return sb.toString();
    }
}
