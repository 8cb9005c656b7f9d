/*
 * Wraps an arbitrary beacon name string as an identifier of type BLE_GENERIC, so a name can be
 * referenced even when it matches no structured format. create interns the wrapper. The
 * conversions reparse the name, asBeaconId as a compact BeaconId2 string and asSlBeaconName
 * through SlBeaconName.tryParse, and give null when it does not fit. The nested adapter reads and
 * writes a single beaconName field and interns what it builds.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.exc.StreamReadException;

import java.io.IOException;

/**
 * A derived class of BeaconName.
 * 	It contains the name of a generic Beacon.
 */
public class GenericBeaconName extends BeaconName {
	
	public static final BeaconType TYPE = BeaconType.BLE_GENERIC;

	private final String beaconName;

	public GenericBeaconName(String beaconName) {
		this.beaconName = beaconName;
	}

	// ---- Factory method ----
	public static GenericBeaconName create(String identifier) {
		return ((GenericBeaconName)IdentifierCache.intern(new GenericBeaconName(identifier)));
	}
	
	@Override
	public BeaconType getType() {
		return TYPE;
	}
	
	@Override
	public BeaconId2 asBeaconId() {
		// Any exception from parsing, such as a name without three underscore-separated parts,
		// becomes null.
		try{ return ((BeaconId2)IdentifierCache.intern(new BeaconId2(beaconName))); }
		catch (Exception e) { return null; }
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;

		GenericBeaconName other = (GenericBeaconName) obj;

		// A null name equals only another null name, and hashCode gives 31 for it.
		if (beaconName == null) {
			if (other.beaconName != null) return false;
		}
		else if (!beaconName.equals(other.beaconName)) return false;

		return true;
	}

	@Override
	public SlBeaconName asSlBeaconName() {
		return SlBeaconName.tryParse(beaconName);
	}

	@Override
	public String getIdString() {
		return beaconName;
	}

	@Override
	protected String getSortKey() {
		// The "~" prefix places generic names after keys that begin with an ASCII letter or digit,
		// since '~' sorts above all of them.
		return "~" + beaconName;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A 31-based hash over the name alone, consistent with equals.
		result = prime * result + ((beaconName == null) ? 0 : beaconName.hashCode());
		return result;
	}
	
	@Override
	public String toString() {
		return "BeaconName ["
				+ "beaconName=" + beaconName
				+ "]";
	}
	
	// ---- Adapter ----
	public static class BeaconNameAdapter extends JsonSerializer {

		private String beaconName = null;

		public GenericBeaconName build() throws JsonParseException {
			return ((GenericBeaconName)IdentifierCache.intern(new GenericBeaconName(
				beaconName
			)));
		}

		@Override
		public JsonSerializer<GenericBeaconName> adapter() { return new BeaconNameAdapter(); }
		
		@Override
		public JsonEntity create() throws JsonParseException { return build(); } // convenience

		@Override
		public void write(JsonWriter writer, JsonEntity object) throws ObservableValue, IOException {
			write(writer, (GenericBeaconName) object);
		}

		public void write(JsonWriter writer, GenericBeaconName object) throws ObservableValue, IOException {

			writer.writeField("beaconName", object.beaconName);
		}

		@Override
		public boolean readField(String name, JsonReader reader) throws StreamReadException, IOException, JsonParseException {

			if ("beaconName".equals(name)) { beaconName = reader.readString(); }

			return true;
		}

		@Override
		public void validate() throws MissingFieldException {
			
			// beaconName is the only required field.
			if (beaconName == null) throw new MissingFieldException("beaconName field is missing");
		}
	}
}
