/*
 * Holds one residual model for generic BLE scans and one for iBeacon scans, returns them through
 * the getters, resets both together and prints both in toString.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseModelCollection implements BiasModelCollection {

    private final ResidualModel genericModel;

    private final ResidualModel iBeaconModel;

    private BaseModelCollection(ResidualModel genericModel, ResidualModel iBeaconModel) {
        this.genericModel = genericModel;
        this.iBeaconModel = iBeaconModel;
    }

    /**
     * Subclasses call this form with null as the third argument; it only forwards the two models.
     */
    public BaseModelCollection(ResidualModel residualModel1, ResidualModel residualModel2, DefaultConstructorMarker defaultConstructorMarker) {
        this(residualModel1, residualModel2);
    }

    @Override
    public ResidualModel getGenericModel() {
        return this.genericModel;
    }

    @Override
    public ResidualModel getIBeaconModel() {
        return this.iBeaconModel;
    }

    @Override
    public void reset() {
        // Subclasses that put one shared instance in both slots get reset called twice on that
        // same object.
        getGenericModel().reset();
        getIBeaconModel().reset();
    }

    @Override
    public String toString() {
        return Reflection.getOrCreateKotlinClass(getClass()).getSimpleName() + "(genericBleModel=" + getGenericModel() + ", iBeaconBleModel=" + getIBeaconModel() + ')';
    }
}
