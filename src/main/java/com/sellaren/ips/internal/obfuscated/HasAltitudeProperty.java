package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

/**
 * Lets required-field validation read and name the builder's boxed hasAltitude value.
 */
final class HasAltitudeProperty extends PropertyReference0 {

    HasAltitudeProperty(AndroidNativeLocation.Builder builder) {
        super(builder, AndroidNativeLocation.Builder.class, "hasAltitude", "getHasAltitude()Ljava/lang/Boolean;", 0);
    }

    @Override
    public Object get() {
        return AndroidNativeLocation.Builder.getHasAltitude((AndroidNativeLocation.Builder) this.receiver);
    }
}
