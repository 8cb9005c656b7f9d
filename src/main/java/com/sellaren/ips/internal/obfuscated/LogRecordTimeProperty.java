/*
 * Bound to one Builder, it reads that builder's logRecordTime slot when get() is called; validate
 * uses it in the first required-field entry.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

final class LogRecordTimeProperty extends PropertyReference0 {

    LogRecordTimeProperty(AndroidNativeLocation.Builder builder) {
        // Passes the property name and a getter signature string to PropertyReference0; get()
        // reads the value through the Builder's static accessor, not through this string.
        super(builder, AndroidNativeLocation.Builder.class, "logRecordTime",
                "getLogRecordTime()Lcom/senionlab/slutilities/type/datarecord/LogRecordTime;", 0);
    }

    @Override
    public Object get() {
        return AndroidNativeLocation.Builder.getLogRecordTime((AndroidNativeLocation.Builder) this.receiver);
    }
}
