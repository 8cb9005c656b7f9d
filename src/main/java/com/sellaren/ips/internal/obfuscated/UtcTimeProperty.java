/*
 * Bound to one Builder, it reads that builder's boxed utcTime slot; validate pairs it with that
 * value when checking required fields.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

final class UtcTimeProperty extends PropertyReference0 {

    UtcTimeProperty(AndroidNativeLocation.Builder builder) {
        super(builder, AndroidNativeLocation.Builder.class, "utcTime", "getUtcTime()Ljava/lang/Long;", 0);
    }

    @Override
    public Object get() {
        return AndroidNativeLocation.Builder.getUtcTime((AndroidNativeLocation.Builder) this.receiver);
    }
}
