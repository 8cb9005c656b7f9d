package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

/**
 * Lets required-field validation read and name the builder's boxed hasBearing value.
 */
final class HasBearingProperty extends PropertyReference0 {

    HasBearingProperty(AndroidNativeLocation.Builder builder) {
        super(builder, AndroidNativeLocation.Builder.class, "hasBearing", "getHasBearing()Ljava/lang/Boolean;", 0);
    }

    @Override
    public Object get() {
        return AndroidNativeLocation.Builder.getHasBearing((AndroidNativeLocation.Builder) this.receiver);
    }
}
