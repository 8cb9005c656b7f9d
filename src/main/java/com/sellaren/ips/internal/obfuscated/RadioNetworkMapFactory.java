/*
 * Builds a RadioNetworkMapView: it picks a RadioIdMapper2 through RadioIdMapperFactory from the
 * network's radio information, device OS and iBeacon flag, then wraps the network with it in
 * RadioNetworkMapView2.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Factory class for creating a RadioNetworkMapView instance based on a {@link RadioNetworkMap} and
 * a {@link DeviceOs}.
 */
public final class RadioNetworkMapFactory {
    public static final RadioNetworkMapFactory INSTANCE = new RadioNetworkMapFactory();

    private RadioNetworkMapFactory() {
    }

    public static final RadioNetworkMapView create(RadioNetwork radioNetworkMap, DeviceOs deviceOs, boolean keepIbeaconSamples) {
        Intrinsics.checkNotNullParameter(radioNetworkMap, "radioNetworkMap");
        Intrinsics.checkNotNullParameter(deviceOs, "deviceOs");
        // With keepIbeaconSamples false the factory returns a pass-through mapper regardless of
        // deviceOs.
        RadioIdMapper2 conversionModel = RadioIdMapperFactory.FACTORY.create(radioNetworkMap.getRadioInformation(), deviceOs, keepIbeaconSamples);
        return (RadioNetworkMapView) (new RadioNetworkMapView2(radioNetworkMap, conversionModel));
    }
}
