/*
 * Lets required-field validation read an AndroidSwitchBuildingMapEventRecord adapter's
 * logRecordTime value and name it, so FieldValidator reports a missing one as "logRecordTime field
 * is missing".
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

final class LogRecordTimeProperty4 extends PropertyReference0 {
        LogRecordTimeProperty4(AndroidSwitchBuildingMapEventRecord.Adapter receiver) {
            super(receiver, AndroidSwitchBuildingMapEventRecord.Adapter.class, "logRecordTime",
                    "getLogRecordTime()Lcom/senionlab/slutilities/type/datarecord/LogRecordTime;", 0);
        }

        @Override
        public Object get() {
            // Reads the value from the adapter bound as receiver at construction; a null result is
            // what FieldValidator refuses.
            return ((AndroidSwitchBuildingMapEventRecord.Adapter) null).getLogRecordTime((AndroidSwitchBuildingMapEventRecord.Adapter) receiver);
        }
}
