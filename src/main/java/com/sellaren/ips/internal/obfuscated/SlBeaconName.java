/*
 * Represents an SL beacon by its major and minor under the fixed SL_UUID, with the name form
 * "<minor hex>.<major hex>.<prefix>", in which the prefix is a constant lowercase string. tryParse
 * checks the layout before parsing and interns the result, and asBeaconId widens the name to a
 * full BeaconId2 under SL_UUID. The nested adapter stores the uuid as text, accepts it in validate
 * only when it equals that prefix, and interns what build creates.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.exc.StreamReadException;

import java.io.IOException;

/**
 * A derived class of BeaconName.
 * 	It contains the name of an SL beacon: minor, major and a fixed UUID prefix.
 */

public class SlBeaconName extends BeaconName {

	public static final Uuid       SL_UUID    = new Uuid("6E42F68AD0D1467BA23E9D11FA746E43");
	public static final BeaconType TYPE      = BeaconType.BLE_SLGENERIC;

	private final int major;
	private final int minor;

	
	public SlBeaconName(int major, int minor) {
		this.major = major;
		this.minor = minor;
	}

	/**
	 * The inner JsonParseException for a wrong prefix is caught by the catch below and rethrown
	 * with the same message, as is any split or hex failure.
	 */
	public SlBeaconName(String identifier) throws JsonParseException {
		try {
			// format: <minor hex>.<major hex>.<uuid prefix>
			String[] idSplit = identifier.split("\\.");
			// Minor comes first in the name; e.g. "001a.0002.6e42f68ad0d1467ba23" gives minor 26
			// and major 2.
			minor  = Integer.parseInt(idSplit[0], 16);
			major  = Integer.parseInt(idSplit[1], 16);
			if (!idSplit[2].equals("6e42f68ad0d1467ba23")) {
				throw new JsonParseException("Cannon create SLBeaconName, invalid beaconName " + identifier);
			}
		}
		catch (Exception e) {
			throw new JsonParseException("Cannon create SLBeaconName, invalid beaconName " + identifier);
		}
	}

	// ---- Static helpers ----

	public static SlBeaconName tryParse(String idString) {
		try {
			// The layout check runs first, so strings of other shapes are rejected without
			// building and catching an exception.
			if (isValidFormat(idString)) {
				return ((SlBeaconName)IdentifierCache.intern(new SlBeaconName(idString)));
			}
		} catch (JsonParseException e) {
			// not a valid format
		}
		return null;
	}
	
	private static boolean isValidFormat(String idString) {
		// 29 characters are four hex digits, a dot, four hex digits, a dot and the 19-character
		// prefix, so only majors and minors written as exactly four hex digits pass.
		return (idString.length() == 29) && (idString.charAt(4) == '.') && (idString.charAt(9) == '.');
	}

	
	// ---- Operations ----

	@Override
	public BeaconType getType() {
		return TYPE;
	}

	@Override
	public BeaconId2 asBeaconId() {
		// Uses the full SL_UUID, so calling asSlBeaconName on the result leads back to an equal
		// SlBeaconName.
		return ((BeaconId2)IdentifierCache.intern(
				new BeaconId2(SL_UUID, major, minor)
		));
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj)
			return true;
		if (!(obj instanceof SlBeaconName)) {
			return false;
		}
		SlBeaconName other =  (SlBeaconName)obj;
		// The uuid is fixed for the class, so only minor and major decide equality.
		if (minor != other.minor) {
			return  false;
		}
		if (major != other.major) {
			return false;
		}
		return true;
	}

	@Override
	public SlBeaconName asSlBeaconName() {
		return this;
	}

	@Override
	public String getIdString() {
		//compose stringId
		return BeaconId2.toHex(minor) + "." + BeaconId2.toHex(major)  + "." + "6e42f68ad0d1467ba23";
	}

	@Override
	protected String getSortKey() {
		// Drops the dots, so names sort by minor, then by major.
		return getIdString().replace(".", "");
	}

	@Override
	public int hashCode() {
		// e.g. minor 26 and major 2 give 26*31+2 = 808.
		return minor*31+major;
	}
	
	@Override
	public String toString() {
		return "SLBeaconName ["
				+ "beaconName=" + getIdString()
				+ ", minor=" + minor
				+ ", major=" + major
				+ "]";
	}

	// ---- Adapter ----
	public static class SlBeaconNameAdapter extends JsonSerializer {

		private String uuid = null;
		private Integer   major = null;
		private Integer   minor = null;

		public SlBeaconName build() throws JsonParseException {
			// Call validate first: the constructor takes int, so a null major or minor would throw
			// NullPointerException on unboxing.
			return ((SlBeaconName)IdentifierCache.intern(new SlBeaconName(
				major, minor
			)));
		}

		@Override
		public JsonSerializer<SlBeaconName> adapter() { return new SlBeaconNameAdapter(); }
		
		@Override
		public JsonEntity create() throws JsonParseException { return build(); } // convenience

		@Override
		public void write(JsonWriter writer, JsonEntity object) throws ObservableValue, IOException {
			write(writer, (SlBeaconName) object);
		}

		public void write(JsonWriter writer, SlBeaconName object) throws ObservableValue, IOException {

			// Writes the prefix rather than the full SL_UUID, matching what validate accepts on
			// reading.
			writer.writeField("uuid", "6e42f68ad0d1467ba23");
			writer.writeField("major", object.major);
			writer.writeField("minor", object.minor);
		}

		@Override
		public boolean readField(String name, JsonReader reader) throws StreamReadException, IOException, JsonParseException {

			if ("uuid".equals(name)) { this.uuid = reader.readString(); }
			else if ("major".equals(name)) { major = reader.readInteger(); }
			else if ("minor".equals(name)) { minor = reader.readInteger(); }
			else { return false; }

			return true;
		}

		@Override
		public void validate() throws MissingFieldException {
			// A present uuid that differs from the prefix also fails, with the same exception type
			// as a missing field.
			if (uuid  == null) throw new MissingFieldException("uuid field is missing");
			else if (!uuid.equals("6e42f68ad0d1467ba23"))throw new MissingFieldException("uuid is wrong");
			if (major == null) throw new MissingFieldException("major field is missing");
			if (minor == null) throw new MissingFieldException("minor field is missing");
		}

	}

}
