package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

/**
 * Lets required-field validation read and name the builder's boxed hasAccuracy value.
 */
final class HasAccuracyProperty extends PropertyReference0 {

    HasAccuracyProperty(AndroidNativeLocation.Builder builder) {
        super(builder, AndroidNativeLocation.Builder.class, "hasAccuracy", "getHasAccuracy()Ljava/lang/Boolean;", 0);
    }

    @Override
    public Object get() {
        return AndroidNativeLocation.Builder.getHasAccuracy((AndroidNativeLocation.Builder) this.receiver);
    }
}
