/*
 * Decides, for each radio-map id, which key an iOS measurement would carry, and RadioIdMapper
 * calls resolveRadioId once per map id while building its lookup table. Ids recorded on iOS keep
 * their own form, while ids from other devices are rewritten by type.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps radio ids of the radio map to the ids used on iOS.
 */
public final class IosRadioIdMapper extends RadioIdMapper {

    public IosRadioIdMapper(QuantityContainer radioInformation) {
        super(radioInformation);
        Intrinsics.checkNotNullParameter(radioInformation, "radioInformation");
    }

    @Override
    public BeaconIdentifier resolveRadioId(
        BeaconIdentifier mapRadioId,
        QuantityContainer radioInformation) {
        Intrinsics.checkNotNullParameter(mapRadioId, "mapRadioId");
        Intrinsics.checkNotNullParameter(radioInformation, "radioInformation");
        // Without a quantity or a device OS the id resolves to null and gets no entry in the
        // table.
        Quantity quantity = radioInformation.getQuantity(mapRadioId);
        if (quantity != null) {
            DeviceOs deviceOs = quantity.getDeviceOs();
            if (deviceOs != null) {
                if (!deviceOs.isIos()) {
                    BeaconType type = mapRadioId.getType();
                    if (type != null) {
                        switch (type) {
                            case BLE_IBEACON: {
                                SlBeaconName slBeaconName = mapRadioId.asSlBeaconName();
                                if (slBeaconName != null) {
                                    // An iBeacon id from another device is keyed by its
                                    // SlBeaconName form, and if there is none the id keeps its own
                                    // form.
                                    mapRadioId = (BeaconIdentifier) slBeaconName;
                                }
                                break;
                            }
                            case BLE_SLGENERIC:
                                // A generic SL id from another device gets no entry, so no iOS
                                // measurement maps to it.
                                mapRadioId = (BeaconIdentifier) null;
                                break;
                            default:
                                break;
                        }
                    }
                }
                return mapRadioId;
            }
        }

        return (BeaconIdentifier) null;
    }
}
