/*
 * Bound to one Builder, it reads that builder's boxed speed slot, which is still null when no
 * speed field was read.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

final class SpeedProperty extends PropertyReference0 {

    SpeedProperty(AndroidNativeLocation.Builder builder) {
        super(builder, AndroidNativeLocation.Builder.class, "speed", "getSpeed()Ljava/lang/Float;", 0);
    }

    @Override
    public Object get() {
        return AndroidNativeLocation.Builder.getSpeed((AndroidNativeLocation.Builder) this.receiver);
    }
}
