package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

/**
 * Lets required-field validation read and name the builder's boxed altitude value.
 */
final class AltitudeProperty extends PropertyReference0 {

    AltitudeProperty(AndroidNativeLocation.Builder builder) {
        super(builder, AndroidNativeLocation.Builder.class, "altitude", "getAltitude()Ljava/lang/Double;", 0);
    }

    @Override
    public Object get() {
        return AndroidNativeLocation.Builder.getAltitude((AndroidNativeLocation.Builder) this.receiver);
    }
}
