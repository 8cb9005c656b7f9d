/*
 * Identifies an entry by a mutable integer uid, with type UNDEFINED and no conversion to other
 * beacon ids. Equality, hash and sort key all come from uid alone; the sort key is its decimal
 * text, so uid 10 sorts before uid 9.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * A derived class of BeaconIdentifier identified by a numeric uid.
 */
public class SerializationId extends BeaconIdentifier {

	public static final BeaconType TYPE = BeaconType.UNDEFINED; // no type

	int uid;

	public SerializationId(int uid) {
		this.uid = uid;

	}
	// ---- Operations ----
	@Override
	public BeaconType getType() {
		return TYPE;
	}

	/**
	 * equals and hashCode read uid, so changing it while the object sits in a hash-based
	 * collection changes which entries it matches.
	 */
	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getUid() {
		return uid;
	}


	@Override
	public BeaconId2 asBeaconId() {
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SerializationId other = (SerializationId) obj;
		return uid == other.uid;
	}

	@Override
	public SlBeaconName asSlBeaconName() {
		return null;
	}

	@Override
	public String getIdString() {
		return uid + "";
	}

	@Override
	public String getSortKey() {
		return getIdString();
	}

	@Override
	public int hashCode() {
		return uid;
	}
	
	@Override
	public String toString() {
		return "SerializationId ["
				+ "uid=" + uid
				+ "]";
	}
}
