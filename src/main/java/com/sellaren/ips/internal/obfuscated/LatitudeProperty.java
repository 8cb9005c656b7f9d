package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

/**
 * Lets required-field validation read and name the builder's boxed latitude value.
 */
final class LatitudeProperty extends PropertyReference0 {

    LatitudeProperty(AndroidNativeLocation.Builder builder) {
        super(builder, AndroidNativeLocation.Builder.class, "latitude", "getLatitude()Ljava/lang/Double;", 0);
    }

    @Override
    public Object get() {
        return AndroidNativeLocation.Builder.getLatitude((AndroidNativeLocation.Builder) this.receiver);
    }
}
