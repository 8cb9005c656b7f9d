/*
 * Binds a zero-argument property reference to one AndroidNativeLocation.Builder, so a validator
 * can both read the boxed value through get and name elapsedRealtimeNanos when it is absent.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

/**
 * Lets required-field validation read and name the builder's boxed elapsedRealtimeNanos value.
 */
final class ElapsedRealtimeNanosProperty extends PropertyReference0 {

    ElapsedRealtimeNanosProperty(AndroidNativeLocation.Builder builder) {
        // The descriptor names a getter that returns a boxed Long; FieldValidator reports a null
        // from it as a missing field.
        super(builder, AndroidNativeLocation.Builder.class, "elapsedRealtimeNanos", "getElapsedRealtimeNanos()Ljava/lang/Long;", 0);
    }

    @Override
    public Object get() {
        return AndroidNativeLocation.Builder.getElapsedRealtimeNanos((AndroidNativeLocation.Builder) this.receiver);
    }
}
