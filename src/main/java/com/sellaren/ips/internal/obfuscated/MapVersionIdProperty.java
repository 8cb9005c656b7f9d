/*
 * Binds a Kotlin property reference to an AndroidSwitchBuildingMapEventRecord.Adapter and returns
 * that adapter's mapVersionId field. Adapter.validate pairs it with the collected value when
 * calling FieldValidator.requireField.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.PropertyReference0;

final class MapVersionIdProperty extends PropertyReference0 {
        MapVersionIdProperty(AndroidSwitchBuildingMapEventRecord.Adapter receiver) {
            super(receiver, AndroidSwitchBuildingMapEventRecord.Adapter.class, "mapVersionId", "getMapVersionId()Ljava/lang/String;", 0);
        }

        @Override
        public Object get() {
            // The static getMapVersionId is invoked through a null-typed expression, which Java
            // permits without dereferencing; it returns the receiver's field.
            return ((AndroidSwitchBuildingMapEventRecord.Adapter) null).getMapVersionId((AndroidSwitchBuildingMapEventRecord.Adapter) receiver);
        }
}
