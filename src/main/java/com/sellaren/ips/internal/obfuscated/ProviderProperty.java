/*
 * Bound to one Builder, it reads that builder's provider slot, which is possibly null, whenever
 * get() is called during validate.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

final class ProviderProperty extends PropertyReference0 {

    ProviderProperty(AndroidNativeLocation.Builder builder) {
        super(builder, AndroidNativeLocation.Builder.class, "provider", "getProvider()Ljava/lang/String;", 0);
    }

    @Override
    public Object get() {
        return AndroidNativeLocation.Builder.getProvider((AndroidNativeLocation.Builder) this.receiver);
    }
}
