/*
 * A Kotlin PropertyReference0 bound to one AndroidNativeLocationStateRecord.Builder. It gives
 * FieldValidator the property name "logRecordTime" and reads the property's current value through
 * the builder's static accessor.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

final class LogRecordTimeProperty3 extends PropertyReference0 {
    LogRecordTimeProperty3(com.sellaren.ips.internal.obfuscated.AndroidNativeLocationStateRecord.Builder builder) {
        super(builder, com.sellaren.ips.internal.obfuscated.AndroidNativeLocationStateRecord.Builder.class, "logRecordTime", "getLogRecordTime()Lcom/senionlab/slutilities/type/datarecord/LogRecordTime;", 0);
    }

    @Override
    public Object get() {
        // receiver is the builder given to the constructor. The value is read each time get runs,
        // not captured at construction.
        return com.sellaren.ips.internal.obfuscated.AndroidNativeLocationStateRecord.Builder.getLogRecordTime((com.sellaren.ips.internal.obfuscated.AndroidNativeLocationStateRecord.Builder) receiver);
    }
}
