package com.sellaren.ips.internal.obfuscated;

/**
 * Factory class for creating a RadioNetworkMapView instance based on a {@link RadioNetworkMap} and
 * a {@link DeviceOs}.
 */
public final class RadioNetworkMapFactory {
    public static final RadioNetworkMapFactory INSTANCE = new RadioNetworkMapFactory();

    private RadioNetworkMapFactory() {
    }

    /**
     * When keepIbeaconSamples is false, ids pass through unchanged whatever deviceOs is. Otherwise
     * the mapping depends on the OS.
     */
    public static final RadioNetworkMapView create(RadioNetwork radioNetworkMap, DeviceOs deviceOs, boolean keepIbeaconSamples) {
        Intrinsics2.checkParameterIsNotNull(radioNetworkMap, "radioNetworkMap");
        Intrinsics2.checkParameterIsNotNull(deviceOs, "deviceOs");
        RadioIdMapper2 conversionModel = RadioIdMapperFactory.FACTORY.create(radioNetworkMap.getRadioInformation(), deviceOs, keepIbeaconSamples);
        return (RadioNetworkMapView) (new RadioNetworkMapView2(radioNetworkMap, conversionModel));
    }
}
