/*
 * Represents an iBeacon-type identifier made of a Uuid plus non-null major and minor, with a hash
 * computed once and a compact text form "minor_major_uuid" in which both numbers are hex.
 * Instances come from the constructors, from tryParse, or from the nested adapter. The adapter
 * collects JSON fields through readField, checks them in validate, and then interns the result in
 * build through IdentifierCache, so equal ids share one instance while in use. getIdString and the
 * compact-string constructor use the same field order, so a formatted id parses back to an equal
 * object.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

/**
* A derived class of BeaconIdentifier.
* It contains the id of a Beacon: UUID, major, minor.
*/

public class BeaconId2 extends  BeaconIdentifier {
	public static final BeaconType TYPE = BeaconType.BLE_IBEACON; 
	
	private final Uuid    uuid;
	private final Integer major;
	private final Integer minor;
	
	/**
	 * Derived once from the final fields; equals compares the same three fields, so equal ids
	 * always give equal hashes.
	 */
	private final int hash; // precomputed hash for faster comparison


	// ---- Construction ----

	public BeaconId2(Uuid uuid, Integer major, Integer minor) {
		this.uuid = uuid;
		this.major = major;
		this.minor = minor;

		hash = computeHash();

		// Rejects a null major or minor, which getMajor and getMinor would fail to unbox and which
		// equals would call methods on.
		if (major == null || minor == null) {
			throw new IllegalArgumentException("major/minor in BeaconId cannot be null");
		}
	}

	// ---- Construction from compact id string ----

	public BeaconId2(String compactIdString) throws JsonParseException {

		try {
			// Expects minor first, then major, then the uuid, as formatIdString writes them; e.g.
			// "001a_0002_<uuid hex>" gives minor 26 and major 2. A null string, fewer than three
			// parts, bad hex or a Uuid failure all end in the catch below; parts after the third
			// are ignored.
			String[] idSplit = compactIdString.split("_");
			minor  = Integer.parseInt(idSplit[0], 16);
			major  = Integer.parseInt(idSplit[1], 16);
			uuid = new Uuid(idSplit[2]);
			hash = computeHash();

		}
		catch (Exception e) {
			throw new JsonParseException("Cannon create BeaconId, invalid id string " + compactIdString);
		}
	}

	// ---- Construction from individual field values (string values) ----

	public BeaconId2(String uuidString, Integer major, Integer minor) {
		this(new Uuid(uuidString), major, minor);
	}

	// ---- Static helpers ----

	public static BeaconId2 tryParse(String compactIdString) {
		// Gives the shared interned instance for a valid compact id, and null instead of an
		// exception for any failure.
		try {
			return ((BeaconId2)IdentifierCache.intern(new BeaconId2(compactIdString)));
		}
		catch (Exception e) {
			return null;
		}
	}

	public static String toHex(Integer value) {
		String hexString = "XXXX";
		if (value != null) {
			// Pads to at least four hex digits: 26 gives "1a", "%4s" makes "  1a", and the spaces
			// become zeros for "001a". Longer values such as 0x12345 keep all their digits, and
			// null yields "XXXX".
			hexString = String.format("%4s", Integer.toHexString(value)).replace(" ", "0");
		}
		return hexString;
	}

	public static String formatIdString(String uuid, Integer major, Integer minor) {
		return toHex(minor) + "_" + toHex(major) + "_" + uuid.toLowerCase();
	}

	private int computeHash() {
		// Appends decimal major and minor to the hex uuid; distinct ids may share a hash (major 1,
		// minor 23 versus major 12, minor 3), but equals still tells them apart.
		return (uuid.toHexString() + major + minor).hashCode();
	}

	// ---- Operations ----
	@Override
	public BeaconType getType() {
		return TYPE;
	}

	public String getUuid() {
		return uuid.toDashedString().toLowerCase();
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	@Override
	public BeaconId2 asBeaconId() {
		return this;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof BeaconId2)) return false;

		BeaconId2 other = (BeaconId2) obj;

		if (!uuid.equals(other.uuid))   return false;
		if (!major.equals(other.major)) return false;
		if (!minor.equals(other.minor)) return false;

		return true;
	}

	@Override
	public SlBeaconName asSlBeaconName() {
		// Only ids under the fixed SL_UUID have an SL name; any other uuid yields null.
		if (!uuid.equals(SlBeaconName.SL_UUID)) {
			return null;
		}
		return (SlBeaconName) IdentifierCache
				.intern(new SlBeaconName(major, minor));
	}

	@Override
	public String getIdString() {
		return formatIdString(uuid.toHexString(), major, minor);
	}

	@Override
	protected String getSortKey() {
		// Orders by minor first, then major, then uuid; for values up to 0xFFFF the four-digit
		// padding makes string order match numeric order.
		return toHex(minor) + toHex(major) + uuid.toDashedString().toLowerCase();
	}

	@Override
	public int hashCode() {
		return hash;
	}


	// ---- Adapter ----
	public static class BeaconIdAdapter extends JsonSerializer {

		private Uuid    uuid  = null;
		private Integer major = null;
		private Integer minor = null;
		
		/**
		 * Call validate first: a missing major or minor reaching the constructor raises
		 * IllegalArgumentException rather than a JsonParseException.
		 */
		public BeaconId2 build() throws JsonParseException {
			return ((BeaconId2)IdentifierCache.intern(new BeaconId2(
				uuid, major, minor
			)));
		}

		@Override
		public JsonSerializer<BeaconId2> adapter() { return new BeaconIdAdapter(); }
		
		@Override
		public JsonEntity create() throws JsonParseException { return build(); } // convenience

		@Override
		public void write(JsonWriter writer, JsonEntity object) throws ObservableValue, IOException {
			write(writer, (BeaconId2) object);
		}

		public void write(JsonWriter writer, BeaconId2 object) throws ObservableValue, IOException {
			// Writes the uuid in dashed lowercase form, whereas getIdString uses the undashed hex
			// form.
			writer.writeField("uuid", object.uuid.toDashedString().toLowerCase());
			writer.writeField("major", object.major.intValue());
			writer.writeField("minor", object.minor.intValue());
		}

		/**
		 * Unknown field names return false. An unparsable uuid becomes a JsonParseException.
		 */
		@Override
		public boolean readField(String name, JsonReader reader) throws IOException, JsonParseException {

			if ("uuid".equals(name)) {
				// Uuid failures surface as JsonParseException, so readers of this adapter see one
				// parse error type.
				try{ uuid = new Uuid(reader.readString()); }
				catch (IllegalArgumentException e) { throw new JsonParseException("BeaconId: uuid could not be parsed!"); }
			}
			else if ("major".equals(name)) { major = reader.readInteger(); }
			else if ("minor".equals(name)) { minor = reader.readInteger(); }
			else { return false; }

			return true;
		}
		
		@Override
			public void validate() throws MissingFieldException {
				if (uuid  == null) throw new MissingFieldException("uuid field is missing");
				if (major == null) throw new MissingFieldException("major field is missing");
				if (minor == null) throw new MissingFieldException("minor field is missing");
			}

	}

	@Override
	public String toString() {
		return "BeaconId ["
				+ "uuid=" + uuid.toDashedString().toLowerCase()
				+ ", major=" + major
				+ ", minor=" + minor
				+ "]";
	}

}
