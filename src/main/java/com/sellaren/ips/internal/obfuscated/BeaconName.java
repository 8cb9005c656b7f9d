package com.sellaren.ips.internal.obfuscated;

/**
 * An abstract derived class of BeaconIdentifier for beacons addressed by a name.
 */
public abstract class BeaconName extends BeaconIdentifier {
	
	//---- Static helpers ------------------------------------------------------------------------
		
	public static BeaconName parseBeaconName(String stringId) {

		// The SL format is tried first. Any other string becomes a generic name, so a non-null
		// input never yields null.
		SlBeaconName slBeaconName = SlBeaconName.tryParse(stringId);
		if (slBeaconName != null) {
			return ((BeaconName)IdentifierCache.intern(slBeaconName));
		}
		return ((BeaconName)IdentifierCache.intern(GenericBeaconName.create(stringId)));
	}
}
