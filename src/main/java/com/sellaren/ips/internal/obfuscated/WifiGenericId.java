/*
 * Identifies a Wi-Fi access point of unspecified band by its bssid, handing the type WIFI_GENERIC
 * to the WifiId constructor, which may reject the bssid with JsonParseException.
 * BeaconIdentifier.parse tries this parse before any other format. The nested adapter reads and
 * writes the single bssid field. Both as-methods return null because Wi-Fi ids have no beacon
 * conversion.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.exc.StreamReadException;

import java.io.IOException;

public class WifiGenericId extends WifiId {

	public WifiGenericId(String bssid) throws JsonParseException {
		super(bssid,BeaconType.WIFI_GENERIC);
	}


	// ---- Static helpers ----
	public static WifiGenericId parse(String stringId) {
		// Only JsonParseException is caught and turned into null.
		WifiGenericId wifiId = null;
		try {
			wifiId = new WifiGenericId(stringId);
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
		return "WifiGenericId ["
				+ "bssid=" + bssid
				+ "]";
	}


	// ---- Adapter ----
	public static class WifiGenericIdAdapter extends JsonSerializer {

		private String bssid = null;

		/**
		 * Unlike the 2.4 GHz and 5 GHz adapters, build creates a new id on every call and interns
		 * nothing.
		 */
		public WifiGenericId build() throws JsonParseException {
			return new WifiGenericId(
				bssid
			);
		}

		@Override
		public JsonSerializer<WifiGenericId> adapter() { return new WifiGenericIdAdapter(); }
		
		@Override
		public JsonEntity create() throws JsonParseException { return build(); } // convenience

		@Override
		public void write(JsonWriter writer, JsonEntity object) throws ObservableValue, IOException {
			write(writer, (WifiGenericId) object);
		}

		public void write(JsonWriter writer, WifiGenericId object) throws ObservableValue, IOException {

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
