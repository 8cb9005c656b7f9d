/*
 * A nested, immutable event body that Jackson serializes by reading private fields directly, since
 * each class here opts into ANY field visibility and has no getters. The outer object holds a
 * DeviceInfoDTO, which in turn holds a set of FeatureTypeDTO values and a set of MapKeyInfoDTO
 * keys. The constructors store the given sets by reference, so later changes to those sets show up
 * when the object is written.
 */
package com.sellaren.ips.internal.lib.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * The start of a device session: the device, the customer and when the event was made.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public final class StartDeviceSessionDTO {

    private final DeviceInfoDTO deviceInfo;
    private final UUID customerId;
    /**
     * Kept as the given string; no time format is checked here.
     */
    private final String eventCreatedTime;

    public StartDeviceSessionDTO(DeviceInfoDTO deviceInfo, UUID customerId, String eventCreatedTime) {
        this.deviceInfo = deviceInfo;
        this.customerId = customerId;
        this.eventCreatedTime = eventCreatedTime;
    }

    /**
     * The device, the features enabled on it and the map keys it loaded.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    public static final class DeviceInfoDTO {

        private final String appType;
        /**
         * As a Set, each feature appears at most once.
         */
        private final Set<FeatureTypeDTO> features;
        private final String deviceId;
        private final String deviceOs;
        private final String deviceOsVersion;
        /**
         * Because MapKeyInfoDTO defines equals and hashCode on mapKey, two entries with the same
         * key string count once in a hash-based set.
         */
        private final Set<MapKeyInfoDTO> mapKeys;
        private final String phoneManufacturer;
        private final String phoneModel;
        private final String phoneProduct;
        private final String deviceClass;

        public DeviceInfoDTO(String appType, Set<FeatureTypeDTO> features, String deviceId, String deviceOs,
                             String deviceOsVersion, Set<MapKeyInfoDTO> mapKeys, String phoneManufacturer,
                             String phoneModel, String phoneProduct, String deviceClass) {
            this.appType = appType;
            this.features = features;
            this.deviceId = deviceId;
            this.deviceOs = deviceOs;
            this.deviceOsVersion = deviceOsVersion;
            this.mapKeys = mapKeys;
            this.phoneManufacturer = phoneManufacturer;
            this.phoneModel = phoneModel;
            this.phoneProduct = phoneProduct;
            this.deviceClass = deviceClass;
        }

        /**
         * Jackson writes each feature by its constant name, so renaming a constant changes the
         * output.
         */
        public enum FeatureTypeDTO {
            NativeFallback, Wayfinding, ZoneDetection
        }

        /**
         * A loaded map key; two with the same key are equal.
         */
        @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
        public static final class MapKeyInfoDTO {

            private final String mapKey;

            public MapKeyInfoDTO(String mapKey) {
                this.mapKey = mapKey;
            }

            @Override
            public boolean equals(Object other) {
                // Compares only mapKey: Objects.equals makes two null keys equal, and instanceof
                // rejects null and any other type.
                return other instanceof MapKeyInfoDTO && Objects.equals(mapKey, ((MapKeyInfoDTO) other).mapKey);
            }

            @Override
            public int hashCode() {
                // Agrees with equals, and a null key hashes to 0.
                return Objects.hashCode(mapKey);
            }
        }
    }
}
