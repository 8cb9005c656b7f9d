/*
 * Identifies a Wi-Fi access point on the 2.4 GHz band by its bssid, handing the type WIFI_2p4GHz
 * to the WifiId constructor, which may reject the bssid with JsonParseException. parse turns that
 * rejection into null. The nested adapter reads and writes the single bssid field and interns what
 * it builds through Wifi2p4GHzIdCache. Wi-Fi ids have no beacon conversion, so both as-methods
 * return null.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.exc.StreamReadException;

import java.io.IOException;

public class Wifi2p4GHzId extends WifiId {

	public Wifi2p4GHzId(String bssid) throws JsonParseException {
		super(bssid,BeaconType.WIFI_2p4GHz);
	}

	// ---- Static helpers ----
	public static Wifi2p4GHzId parse(String stringId) {
		// Only JsonParseException is caught, and the result is not interned, unlike the adapter's
		// build.
		Wifi2p4GHzId wifiId = null;
		try {
			wifiId = new Wifi2p4GHzId(stringId);
		} catch (JsonParseException e) {
			// not valid
		}
		return wifiId;
	}

	// ---- Operations ----
	@Override
	public BeaconType getType() {
		return TYPE;
	}
	
	@Override
	public BeaconId2 asBeaconId() {
		return null;
	}

	@Override
	public SlBeaconName asSlBeaconName() {
		return null;
	}

	@Override
	public String toString() {
		return "Wifi2p4GHzId ["
				+ "bssid=" + bssid
				+ "]";
	}


	// ---- Adapter ----
	public static class Wifi2p4GHzIdAdapter extends JsonSerializer {

		private String bssid = null;

		public Wifi2p4GHzId build() throws JsonParseException {
			// Interned in Wifi2p4GHzIdCache rather than IdentifierCache.
			return Wifi2p4GHzIdCache.intern(new Wifi2p4GHzId(
				bssid
			));
		}

		@Override
		public JsonSerializer<Wifi2p4GHzId> adapter() { return new Wifi2p4GHzIdAdapter(); }
		
		@Override
		public JsonEntity create() throws JsonParseException { return build(); } // convenience

		@Override
		public void write(JsonWriter writer, JsonEntity object) throws ObservableValue, IOException {
			write(writer, (Wifi2p4GHzId) object);
		}

		public void write(JsonWriter writer, Wifi2p4GHzId object) throws ObservableValue, IOException {

			writer.writeField("bssid",object.bssid);
		}

		@Override
		public boolean readField(String name, JsonReader reader) throws StreamReadException, IOException, JsonParseException {

			if ("bssid".equals(name)) { bssid = reader.readString(); }
			else { return false; }

			return true;
		}

		@Override
		public void validate() throws MissingFieldException {
			
			if (bssid == null) throw new MissingFieldException("bssid field is missing");
		}
	}
}
