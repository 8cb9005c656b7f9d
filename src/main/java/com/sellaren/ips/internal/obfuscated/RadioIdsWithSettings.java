/*
 * Pairs a QuantityContainer of radio ids with a RadioSettings2 value; the constructor null-checks
 * both. Equality and hashing are by value over the two fields.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/*
 * RadioIdsWithSettings is a data container for radio ids and their settings.
 */
public final class RadioIdsWithSettings {

    private final QuantityContainer radioIds;
    private final RadioSettings2 settings;

    public final QuantityContainer getRadioIds() {
        return this.radioIds;
    }

    public final RadioSettings2 getSettings() {
        return this.settings;
    }

    public RadioIdsWithSettings(QuantityContainer radioIds, RadioSettings2 settings) {
        Intrinsics.checkNotNullParameter(radioIds, "radioIds");
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.radioIds = radioIds;
        this.settings = settings;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            // Two instances are equal when both fields are equal by their own equals methods, even
            // if they are different objects.
            return o instanceof RadioIdsWithSettings && Intrinsics.areEqual(this.radioIds, ((RadioIdsWithSettings) o).radioIds) && Intrinsics.areEqual(this.settings, ((RadioIdsWithSettings) o).settings);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        QuantityContainer ids = this.radioIds;
        // The ids hash is multiplied by 31 before the settings hash is added, so swapping the
        // hashes of the two parts changes the result.
        int result = (ids != null ? ids.hashCode() : 0) * 31;
        RadioSettings2 radioSettings = this.settings;
        return result + (radioSettings != null ? radioSettings.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RadioIdsWithSettings(radioIds=" + this.radioIds + ", settings=" + this.settings + ")";
    }
}
