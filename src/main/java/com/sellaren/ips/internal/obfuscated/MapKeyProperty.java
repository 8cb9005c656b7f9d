/*
 * Exposes the mapKey field of an AndroidSwitchBuildingMapEventRecord.Adapter as a Kotlin property
 * reference bound to that adapter. Adapter.validate passes it to FieldValidator.requireField
 * together with the value it names.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

final class MapKeyProperty extends PropertyReference0 {
        MapKeyProperty(AndroidSwitchBuildingMapEventRecord.Adapter receiver) {
            super(receiver, AndroidSwitchBuildingMapEventRecord.Adapter.class, "mapKey", "getMapKey()Ljava/lang/String;", 0);
        }

        @Override
        public Object get() {
            // getMapKey is static, so calling it through a null-typed expression cannot throw; it
            // reads the bound receiver's private mapKey.
            return ((AndroidSwitchBuildingMapEventRecord.Adapter) null).getMapKey((AndroidSwitchBuildingMapEventRecord.Adapter) receiver);
        }
}
