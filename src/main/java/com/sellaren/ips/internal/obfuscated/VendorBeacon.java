/*
 * Identifies a vendor beacon by a BeaconId built from raw bytes, another BeaconId or a parsed
 * string, with a hash computed once from that id. tryParse accepts only 10-character strings and
 * interns the result. asBeaconId maps the id through VendorIdCodec to a major and minor under the
 * fixed VENDOR_UUID. The display id from BeaconId serves as both id string and sort key, and the
 * nested adapter reads and writes the id as a byte array.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.exc.StreamReadException;

import java.io.IOException;

/**
 * A derived class of BeaconIdentifier.
 * 	It contains the id of a vendor beacon as a byte array.
 */
public class VendorBeacon extends BeaconIdentifier {
	public static final Uuid VENDOR_UUID = new Uuid("11C7F1F83058B733CB03110EA9C11254");
	public static final BeaconType TYPE = BeaconType.BLE_SENIONBEACON;
	
	/**
	 * Set once by each constructor; equals and the cached hash both depend on it.
	 */
	private final BeaconId id;
	private final int hash; // precomputed hash for faster comparison
	
	// ---- Construction ----
	public VendorBeacon(BeaconId beaconId) {
		// Stores a new BeaconId constructed from the argument, not the argument itself.
		id = new BeaconId(beaconId);
		hash = computeHash();
	}
	
	public VendorBeacon(byte[] idBytes) {
		id = new BeaconId(idBytes);
		hash = computeHash();
	}
	
	public static VendorBeacon fromString(String asString) {
		return new VendorBeacon(BeaconId.parse(asString));
	}

	@Override
	public int hashCode() {
		return hash;
	}

	// ---- Conversion helpers ----
	
	public static VendorBeacon tryParse(String idString) {
		// The length check rejects other formats before BeaconId.parse is tried; any exception
		// from parsing or interning then yields null.
		if (idString.length() != 10) {
			return null;
		}
		try {
			return ((VendorBeacon)IdentifierCache.intern(VendorBeacon.fromString(idString)));
		} catch(Exception e) {
			return null;
		}
	}
	
	private int computeHash() {
		final int prime = 31;
		int result = 1;
		// Works out to 31 + id.hashCode(), consistent with equals, which compares id alone.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	// ---- Operations ----
	@Override
	public BeaconType getType() {
		return TYPE;
	}

	public BeaconId getId(){
		return id;
	}
	
	@Override
	public BeaconId2 asBeaconId() {
		try {
			// The id is reduced to a long and split into major and minor; when VendorIdCodec
			// raises IllegalArgumentException there is no BeaconId2 form, and null is returned.
			long asLong = VendorIdCodec.toLong(id);
			return ((BeaconId2)IdentifierCache.intern(
				new BeaconId2(VENDOR_UUID, VendorIdCodec.majorOf(asLong), VendorIdCodec.minorOf(asLong))
			));
		}
		catch (IllegalArgumentException e) {
			return null;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		
		VendorBeacon other = (VendorBeacon) obj;
		
		if (id == null) {
			if (other.id != null) return false;
		}
		else if (!id.equals(other.id)) return false;
		
		return true;
	}

	@Override
	public SlBeaconName asSlBeaconName() {
		return null;
	}

	@Override
	public String getIdString() {
		return id.getDisplayId();
	}

	@Override
	protected String getSortKey() {
		// Sorting uses the display id text directly.
		return this.getIdString();
	}

	// ---- Adapter ----
	public static class VendorBeaconAdapter extends JsonSerializer {
		
		private byte[] id = null;
		
		public VendorBeacon build() throws JsonParseException {
			// Relies on validate having confirmed that id is set.
			return ((VendorBeacon)IdentifierCache.intern(
				new VendorBeacon(this.id)
			));
		}

		@Override
		public JsonSerializer adapter() { return newAdapter(); }
		
		public VendorBeaconAdapter newAdapter(){ return new VendorBeaconAdapter(); }
		
		@Override
		public JsonEntity create() throws JsonParseException { return build(); } // convenience

		@Override
		public void write(JsonWriter writer, JsonEntity object) throws ObservableValue, IOException {
			write(writer, (VendorBeacon) object);
		}

    	public void write(JsonWriter writer, VendorBeacon object) throws ObservableValue, IOException {
    	
    		// The id is written as its bytes, the form that readField reads and build consumes.
    		writer.writeField("id"   , object.id.getBytes());
    	}

		@Override
		public boolean readField(String name, JsonReader reader) throws StreamReadException, IOException, JsonParseException {
			
			if ("id".equals(name)) { this.id = reader.readBytes(); }
			else { return false; }

			return true;
		}

		/**
		 * id is the only required field. A missing id fails with JsonParseException rather than
		 * MissingFieldException.
		 */
		@Override
		public void validate() throws JsonParseException{
			
			if (id == null) throw new JsonParseException("id field is missing!");
		}

	}
}
