package com.sellaren.ips.internal.obfuscated;

/**
 * Turns the uids that a serialized radio map uses into radio ids and back.
 */
public interface RadioIdLookup {
    BeaconIdentifier getRadioId(SerializationId uid);

    SerializationId getUid(BeaconIdentifier radioId);
}
