package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

/**
 * Lets required-field validation read and name the builder's boxed accuracy value.
 */
final class AccuracyProperty extends PropertyReference0 {

    AccuracyProperty(AndroidNativeLocation.Builder builder) {
        super(builder, AndroidNativeLocation.Builder.class, "accuracy", "getAccuracy()Ljava/lang/Float;", 0);
    }

    @Override
    public Object get() {
        return AndroidNativeLocation.Builder.getAccuracy((AndroidNativeLocation.Builder) this.receiver);
    }
}
