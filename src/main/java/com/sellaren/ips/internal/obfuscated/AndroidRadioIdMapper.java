/*
 * Decides, for each radio-map id, which key an Android measurement would carry. The RadioIdMapper
 * base class fills its lookup table by calling resolveRadioId once per map id. Ids recorded by a
 * non-iOS device keep their own form, and ids recorded on iOS are rewritten by type.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps radio ids of the radio map to the ids used on Android; an iBeacon id is dropped
 * when its {@link SlBeaconName} is also part of the radio information.
 */
public final class AndroidRadioIdMapper extends RadioIdMapper {
    public AndroidRadioIdMapper(QuantityContainer radioInformation) {
        // The base constructor already calls resolveRadioId for every map id, so this override
        // runs before this constructor's body and must not depend on state set here.
        super(radioInformation);
        Intrinsics.checkNotNullParameter(radioInformation, "radioInformation");
    }

    @Override
    public BeaconIdentifier resolveRadioId(
        BeaconIdentifier radioIdInMap,
        QuantityContainer radioInformation) {
        Intrinsics.checkNotNullParameter(radioIdInMap, "radioIdInMap");
        Intrinsics.checkNotNullParameter(radioInformation, "radioInformation");
        // No quantity, or a quantity without a device OS, yields null, and the base class then
        // stores no entry for this id.
        Quantity quantity = radioInformation.getQuantity(radioIdInMap);
        if (quantity != null) {
            DeviceOs deviceOs = quantity.getDeviceOs();
            if (deviceOs != null) {
                if (deviceOs.isIos()) {
                    BeaconType type = radioIdInMap.getType();
                    if (type != null) {
                        switch (type) {
                            case BLE_IBEACON: {
                                SlBeaconName slBeaconName = radioIdInMap.asSlBeaconName();
                                // An iOS iBeacon id is left without an entry when its SlBeaconName
                                // form is a radio of its own in the radio information.
                                if (slBeaconName != null && radioInformation.getQuantity((BeaconIdentifier) slBeaconName) != null) {
                                    radioIdInMap = (BeaconIdentifier) null;
                                }
                                break;
                            }
                            case BLE_SLGENERIC:
                                // A generic SL id recorded on iOS is keyed by its beacon-id form,
                                // so a measurement carrying that form finds this map id.
                                radioIdInMap = (BeaconIdentifier) radioIdInMap.asBeaconId();
                                break;
                            default:
                                break;
                        }
                    }
                }
                return radioIdInMap;
            }
        }

        return (BeaconIdentifier) null;
    }
}
