/*
 * A Kotlin PropertyReference0 bound to one AndroidNativeLocationStateRecord.Builder. It names the
 * property "nativeLocationEvent" for FieldValidator and reads the builder's current
 * LocationCommand through getNativeLocationEventType.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

final class NativeLocationEventProperty extends PropertyReference0 {
    NativeLocationEventProperty(com.sellaren.ips.internal.obfuscated.AndroidNativeLocationStateRecord.Builder builder) {
        // The reference name "nativeLocationEvent" matches the JSON key rather than the builder
        // field nativeLocationEventType.
        super(builder, com.sellaren.ips.internal.obfuscated.AndroidNativeLocationStateRecord.Builder.class, "nativeLocationEvent", "getNativeLocationEvent()Lcom/senionlab/slutilities/type/AndroidNativeLocationEventType;", 0);
    }

    @Override
    public Object get() {
        // Reads from the bound builder each time get is called, so it returns whatever the value
        // is at that moment, including null.
        return com.sellaren.ips.internal.obfuscated.AndroidNativeLocationStateRecord.Builder.getNativeLocationEventType((com.sellaren.ips.internal.obfuscated.AndroidNativeLocationStateRecord.Builder) receiver);
    }
}
