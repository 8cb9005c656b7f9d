/*
 * Defines the common contract of beacon identifiers: a type, an id string, a protected sort key
 * that drives ordering, abstract equality and hashing, and conversion to BeaconId2 or
 * SlBeaconName. Subclasses return null from a conversion when none exists. A static parse tries
 * the concrete formats in a fixed order.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * An abstract base class for referencing beacons.
 */
public abstract class  BeaconIdentifier implements JsonEntity, Comparable {
	//---- Static helpers ------------------------------------------------------------------------
	
	@Deprecated
	public static BeaconIdentifier parse(String stringId) {

		// Order decides the result: the first parser that accepts the string wins, and
		// GenericBeaconName.create, reached last, returns an interned wrapper around whatever
		// string remains.
		BeaconIdentifier beaconIdentifier = WifiGenericId.parse(stringId);
		if (beaconIdentifier != null) { return beaconIdentifier; }

		beaconIdentifier = VendorBeacon.tryParse(stringId);
		if (beaconIdentifier != null) { return beaconIdentifier; }

		beaconIdentifier = BeaconId2.tryParse(stringId);
		if (beaconIdentifier != null) { return beaconIdentifier; }

		beaconIdentifier = SlBeaconName.tryParse(stringId);
		if (beaconIdentifier != null) { return beaconIdentifier; }

		beaconIdentifier = GenericBeaconName.create(stringId);
		if (beaconIdentifier != null) { return beaconIdentifier; }
		
		return null;
	}

	//---- Operations ----------------------------------------------------------------------------
	public abstract BeaconType getType();
	public abstract String     getIdString();
	
	protected abstract String  getSortKey();

	@Override
	public abstract boolean equals(Object other);

	@Override
	public abstract int hashCode();
	
	@Override
	public String toString() {
		return getIdString();
	}
	
	public int compareBySortKey(BeaconIdentifier other) {
		// Plain String.compareTo on the keys, so ordering across subclasses depends on the
		// characters of each key; compareTo throws ClassCastException for objects that are not
		// BeaconIdentifiers.
		return getSortKey().compareTo(other.getSortKey());
	}
	
	@Override
	public int compareTo(Object other) {
		return compareBySortKey((BeaconIdentifier)other);
	}
	
	//---- Conversions ---------------------------------------------------------------------------
	public abstract BeaconId2      asBeaconId();
	public abstract SlBeaconName asSlBeaconName();
}
