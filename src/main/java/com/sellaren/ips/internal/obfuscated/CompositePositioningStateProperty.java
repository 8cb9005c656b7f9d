/*
 * Kotlin property reference bound to a composite positioning state adapter; that adapter's
 * validate uses it so FieldValidator gets the field name. get() casts the stored receiver back to
 * the adapter and returns its compositePositioningState through the static accessor, which is null
 * until that field has been read.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

import androidx.annotation.Nullable;

final class CompositePositioningStateProperty extends PropertyReference0 {
    CompositePositioningStateProperty(AndroidCompositePositioningStateRecord.AndroidCompositePositioningStateRecordAdapter receiver) {
        super((Object) receiver, AndroidCompositePositioningStateRecord.AndroidCompositePositioningStateRecordAdapter.class, "compositePositioningState", "getCompositePositioningState()Lcom/senionlab/slutilities/type/AndroidCompositePositioningState;", 0);
    }

    @Nullable
    @Override
    public Object get() {
        return AndroidCompositePositioningStateRecord.AndroidCompositePositioningStateRecordAdapter.compositePositioningStateOf(
                (AndroidCompositePositioningStateRecord.AndroidCompositePositioningStateRecordAdapter) this.receiver);
    }
}
