/*
 * Describes a region of beacons by uuid, with an optional major and, under a major, an optional
 * minor. equals and the precomputed hash stop at a null major, so minor then plays no part. The
 * nested adapter gathers fields from JSON, requires only uuid, omits null numbers when writing,
 * and builds a new region each time without interning.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

public class BeaconRegion implements JsonEntity, Comparable {
	private final Uuid    uuid;
	private final Integer major;
	private final Integer minor;
	
	private final int hash; // precomputed hash for faster comparison


	public BeaconRegion(Uuid uuid, Integer major, Integer minor) {
		this.uuid  = uuid;
		this.major = major;
		this.minor = minor;

		hash = computeHash();
	}
 
	

	// ---- id composition ----
	private int computeHash() {
		// Leaves minor out when major is null, matching equals; e.g. a region with minor 5 and one
		// with a null minor, both with null majors, each hash the text uuid+"null"+"null".
		return (uuid.toHexString() + major + (major == null ? null : minor)).hashCode();
	}

	public int compareToRegion(BeaconRegion other) {
		return getKey().compareTo(other.getKey());
	}
	
	public String getKey(){
		// Joins the uuid hex with decimal major and minor, writing nulls as "null" and without
		// padding, so major 10 sorts before major 9.
		return uuid.toHexString()+major+minor;
	}
	
	@Override
	public int compareTo(Object o) {
		return compareToRegion((BeaconRegion)o);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof BeaconRegion) {
			BeaconRegion other = (BeaconRegion) obj;
			if (uuid.equals(other.uuid)) {
				// A null major on both sides ends the comparison, and minor is not checked.
				if (major == null && other.major == null) return true;
				if (major != null && major.equals(other.major)) {
					// Reached only when the majors match; the minors must then both be null or be
					// equal.
					if (minor == null && other.minor == null) return true;
					if (minor != null && minor.equals(other.minor)) return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return hash;
	}
	
	@Override
	public String toString() {
		return "BeaconRegion{" +
				"uuid=" + uuid +
				", major=" + major +
				", minor=" + minor +
				'}';
	}

	// ---- Adapter ----
	public static class BeaconRegionAdapter extends JsonSerializer {

		private Uuid uuid = null;
		private Integer major = null;
		private Integer minor = null;


		@Override
		public JsonSerializer<BeaconRegion> adapter() { return new BeaconRegionAdapter(); }

		/**
		 * Returns a new region on every call rather than an interned one.
		 */
		public BeaconRegion build() throws JsonParseException {
			return new BeaconRegion(
					uuid, major, minor
			);
		}

		@Override
		public JsonEntity create() throws JsonParseException { return build(); } // convenience

		@Override
		public void write(JsonWriter writer, JsonEntity object) throws ObservableValue, IOException {
			write(writer, (BeaconRegion) object);
		}

		public void write(JsonWriter writer, BeaconRegion object) throws IOException {
			writer.writeField("uuid", object.uuid.toDashedString().toLowerCase());
			// A null major or minor is omitted, so reading the output back restores it as null.
			if(object.major != null) {
				writer.writeField("major", object.major.intValue());
			}
			if(object.minor != null) {
				writer.writeField("minor", object.minor.intValue());
			}
		}

		@Override
		public boolean readField(String name, JsonReader reader) throws IOException, InvalidJsonException {
			if ("uuid".equals(name)) {
				try{ uuid = new Uuid(reader.readString()); }
				catch (IllegalArgumentException e) { throw new InvalidJsonException("BeaconRegion: uuid could not be parsed!"); }
			}
			else if ("major".equals(name)) { major = reader.readInteger(); }
			else if ("minor".equals(name)) { minor = reader.readInteger(); }
			else { return false; }

			return true;
		}

		@Override
		public void validate() throws JsonValidationException {
			// Only uuid is required; major and minor may stay null.
			if (uuid  == null) throw new JsonValidationException("uuid field is missing");
		}
	}


}
