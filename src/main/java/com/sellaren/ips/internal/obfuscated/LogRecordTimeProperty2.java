/*
 * Kotlin property reference bound to a composite positioning state adapter, naming its
 * logRecordTime field for FieldValidator in validate. get() casts the receiver back and returns
 * that field through the static accessor, null until it has been read.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

import androidx.annotation.Nullable;

final class LogRecordTimeProperty2 extends PropertyReference0 {
    LogRecordTimeProperty2(AndroidCompositePositioningStateRecord.AndroidCompositePositioningStateRecordAdapter receiver) {
        super((Object) receiver, AndroidCompositePositioningStateRecord.AndroidCompositePositioningStateRecordAdapter.class, "logRecordTime", "getLogRecordTime()Lcom/senionlab/slutilities/type/datarecord/LogRecordTime;", 0);
    }

    @Nullable
    @Override
    public Object get() {
        return AndroidCompositePositioningStateRecord.AndroidCompositePositioningStateRecordAdapter.logRecordTimeOf(
                (AndroidCompositePositioningStateRecord.AndroidCompositePositioningStateRecordAdapter) this.receiver);
    }
}
