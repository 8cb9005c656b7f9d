package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Factory for constructing a {@link RadioIdMapper2}.
 */
public final class RadioIdMapperFactory {
    public static final Factory FACTORY = new Factory((DefaultConstructorMarker) null);

    public static final class Factory {
            /**
             * Creates a {@link RadioIdMapper2} which will handle a transformation between BeaconIdentifiers.
             *
             * @param radioInformation   Radio information from the current {@link RadioMap}
             * @param deviceOs    used device OS
             * @param keepIBeacon If <code>false</code>, a {@link PassThroughRadioIdMapper} is used.
             *
             * @return a {@link RadioIdMapper2} used to transform mapped ids in the radio map
             * according to the deviceOs and the keepIBeacon flag
             */
            public final RadioIdMapper2 create(
                    QuantityContainer radioInformation,
                    DeviceOs deviceOs,
                    boolean keepIBeacon) {
                Intrinsics.checkNotNullParameter(radioInformation, "radioInformation");
                Intrinsics.checkNotNullParameter(deviceOs, "deviceOs");
                Object mapper;
                // With keepIBeacon false, deviceOs plays no part. UNDEFINED, and any OS without
                // its own mapper, also pass ids through.
                if (keepIBeacon) {
                    switch (deviceOs) {
                        case IOS:
                            mapper = new IosRadioIdMapper(radioInformation);
                            break;
                        case ANDROID:
                            mapper = new AndroidRadioIdMapper(radioInformation);
                            break;
                        case UNDEFINED:
                            mapper = new PassThroughRadioIdMapper(radioInformation);
                            break;
                        default:
                            mapper = new PassThroughRadioIdMapper(radioInformation);
                            break;
                    }
                } else {
                    mapper = new PassThroughRadioIdMapper(radioInformation);
                }
                return (RadioIdMapper2) mapper;
            }

            private Factory() {
            }

            public Factory(DefaultConstructorMarker marker) {
                this();
            }
    }
}
