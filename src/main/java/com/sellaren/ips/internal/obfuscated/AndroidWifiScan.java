/*
 * Holds one Android WiFi scan, made of a LogRecordTime and a list of WifiMeasurementImpl, and
 * reports it as source WIFI and record type ANDROID_WIFI_SCAN. Writing goes through the nested
 * adapter, which emits a logRecordTime object and then a wifiMeasurements array. Reading runs the
 * other way: readField fills the adapter's fields as names arrive, validate rejects a record that
 * lacks either field, and create builds the scan. getTime uses the millisecond receive time, while
 * getTimeNanos and getTimeSeconds use the nanosecond one.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AndroidWifiScan implements Sample, TypedRecord {		
	
	public static final RecordType SCAN_TYPE = RecordType.ANDROID_WIFI_SCAN;
	/**
	 * Stored as passed rather than copied; isEmpty and getMeasurements read it without a null
	 * check, so it must not be null.
	 */
	private final List<WifiMeasurementImpl> wifiMeasurements;
	private LogRecordTime logRecordTime;
	
	public AndroidWifiScan(LogRecordTime logRecordTime, List<WifiMeasurementImpl> wifiMeasurements) {
		this.wifiMeasurements = wifiMeasurements;
		this.logRecordTime = logRecordTime;
	}
	
	@Override
	public RecordType getType() {
		return SCAN_TYPE;
	}
	@Override
	public void writeJson(JsonWriter writer) throws ObservableValue, IOException {
		new AndroidWifiScanAdapter().write(writer, this);		
	}

	@Override
	public SourceType getSourceType() {
		return SourceType.WIFI;
	}
	
	public LogRecordTime getLogRecordTime() {
		return logRecordTime;
	}
	
	@Override
	public long getTime() {
		return this.getLogRecordTime().receiveTimeMs1970;
	}
	
	public static class AndroidWifiScanAdapter extends JsonSerializer {
		
		/**
		 * Filled by readField as fields arrive; null means the field has not been seen yet, which
		 * validate reports.
		 */
		private LogRecordTime logRecordTime = null;				
		private List<WifiMeasurementImpl> wifiMeasurements = null;
		
		@Override
		public void write(JsonWriter writer, JsonEntity value) throws ObservableValue, IOException {
			// Any value that is not an AndroidWifiScan fails here with a ClassCastException.
			write(writer, (AndroidWifiScan)value );			
		}

		public void write(JsonWriter writer, AndroidWifiScan scan) throws ObservableValue, IOException {
			
			writer.beginObjectField("logRecordTime");

			new LogRecordTime.LogRecordTimeAdapter().write( writer, scan.logRecordTime);

			writer.endObject();
			
			writer.beginNamedArray("wifiMeasurements");

			for (WifiMeasurementImpl wifiMeasurement: scan.wifiMeasurements) {	
				new WifiMeasurementImpl.WifiMeasurementImplAdapter().writeItem(writer, wifiMeasurement);
			}
			
			writer.endArray();
			
		}
		
		/**
		 * Does no checks of its own; validate is what rejects missing fields, so run it before
		 * building.
		 */
		public AndroidWifiScan build() throws JsonParseException {
			return new AndroidWifiScan(logRecordTime, wifiMeasurements);
		}

		@Override
		public JsonSerializer<AndroidWifiScan> adapter() {
			return new AndroidWifiScanAdapter();
		}

		@Override
		public JsonEntity create() throws JsonParseException {
			return build();
		}

		@Override
		public boolean readField(String name, JsonReader reader) throws MessageException, IOException, JsonParseException, ParseException {
			if ("logRecordTime".equals(name)) {			
				logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(reader);		
				return true;
			}			
			if ("wifiMeasurements".equals(name)) {			

				// A repeated wifiMeasurements field replaces the earlier list. Items are read
				// until END_ARRAY, so an empty array yields an empty list, which validate accepts.
				wifiMeasurements = new ArrayList<WifiMeasurementImpl>();
				while (reader.nextToken() != JsonToken.END_ARRAY) {
					wifiMeasurements.add((WifiMeasurementImpl) new WifiMeasurementImpl.WifiMeasurementImplAdapter().readObject (reader));
				}						
				return true;
			}			
			return false;
		}

		@Override
		public void validate() throws JsonParseException, ParseException {
			// wifiMeasurements is checked first, so a record lacking both fields reports that one.
			if (wifiMeasurements == null) {
				throw new MissingFieldException("wifiMeasurements field is missing");
			} 
			if (logRecordTime == null) {
				throw new MissingFieldException("logRecordTime field is missing");
			}
		}
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AndroidWifiScan other = (AndroidWifiScan) obj;
		if (logRecordTime == null) {
			if (other.logRecordTime != null)
				return false;
		} else if (!logRecordTime.equals(other.logRecordTime))
			return false;
		if (wifiMeasurements == null) {
			if (other.wifiMeasurements != null)
				return false;
		} else if (!wifiMeasurements.equals(other.wifiMeasurements))
			return false;
		return true;
	}

	@Override
	public boolean isEmpty() {		
		return wifiMeasurements.isEmpty();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds in the same two fields that equals compares, with null hashing as 0, so equal
		// scans hash alike.
		result = prime * result + ((logRecordTime == null) ? 0 : logRecordTime.hashCode());
		result = prime * result + ((wifiMeasurements == null) ? 0 : wifiMeasurements.hashCode());
		return result;
	}

	@Override
	public List<Measurement> getMeasurements() {
		// Builds a new list on each call, so adding to or removing from the result leaves the
		// scan's own list untouched.
		return new ArrayList<>(wifiMeasurements);
	}
	
	@Override
	public long getTimeNanos() {
		return this.logRecordTime.receiveTimeNs;
	}
	
	@Override
	public double getTimeSeconds() {
		// Example: a receiveTimeNs of 1,500,000,000 gives 1.5 seconds.
		return getTimeNanos() * 1e-9;
	}

	@Override
	public String toString() {
		return "AndroidWifiScan [logRecordTime=" + logRecordTime + ", wifiMeasurements=" + wifiMeasurements + "]";
	}

}
