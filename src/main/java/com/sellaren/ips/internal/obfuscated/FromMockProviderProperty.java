/*
 * Binds a zero-argument property reference to one AndroidNativeLocation.Builder, so a validator
 * can read the boxed value and name fromMockProvider when it is absent.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

/**
 * Lets required-field validation read and name the builder's boxed fromMockProvider value.
 */
final class FromMockProviderProperty extends PropertyReference0 {

    FromMockProviderProperty(AndroidNativeLocation.Builder builder) {
        // The getter returns a boxed Boolean; a null from it is what FieldValidator rejects as
        // missing.
        super(builder, AndroidNativeLocation.Builder.class, "fromMockProvider", "getFromMockProvider()Ljava/lang/Boolean;", 0);
    }

    @Override
    public Object get() {
        return AndroidNativeLocation.Builder.getFromMockProvider((AndroidNativeLocation.Builder) this.receiver);
    }
}
