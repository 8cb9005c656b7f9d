package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

/**
 * Lets required-field validation read and name the builder's boxed bearing value.
 */
final class BearingProperty extends PropertyReference0 {

    BearingProperty(AndroidNativeLocation.Builder builder) {
        super(builder, AndroidNativeLocation.Builder.class, "bearing", "getBearing()Ljava/lang/Float;", 0);
    }

    @Override
    public Object get() {
        return AndroidNativeLocation.Builder.getBearing((AndroidNativeLocation.Builder) this.receiver);
    }
}
