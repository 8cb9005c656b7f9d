/*
 * Bound to one Builder, it reads that builder's hasSpeed slot when get() is called; validate pairs
 * it with the slot's value.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

final class HasSpeedProperty extends PropertyReference0 {

    HasSpeedProperty(AndroidNativeLocation.Builder builder) {
        // The name and getter signature are passed to PropertyReference0 to describe the property;
        // reading goes through get() below.
        super(builder, AndroidNativeLocation.Builder.class, "hasSpeed", "getHasSpeed()Ljava/lang/Boolean;", 0);
    }

    @Override
    public Object get() {
        return AndroidNativeLocation.Builder.getHasSpeed((AndroidNativeLocation.Builder) this.receiver);
    }
}
