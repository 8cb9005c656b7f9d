/*
 * Holds one BLE scan snapshot: a nanosecond timestamp plus two measurement lists, one for iBeacon
 * and one for generic BLE. The lists are kept as given, so the snapshot shares them with whoever
 * passed them in. copy wraps them in read-only views, and getMeasurements merges them into a new
 * list. equals and hashCode cover the time and both lists. Time is read through getTimeNanos or
 * getTimeSeconds, while getTime always throws.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AndroidBleScan implements ScanSnapshot {
	public static final RecordType SCAN_TYPE = RecordType.ANDROID_BLE_SCAN;

	private long timeInNanos;
	private List<Object> iBeaconMeasurements;
	private List<Object> genericBleMeasurements;

	public AndroidBleScan(long timeInNanos, List<Object> iBeaconMeasurements, List<Object> genericBleMeasurements) {
		this.timeInNanos = timeInNanos;
		this.iBeaconMeasurements = iBeaconMeasurements;
		this.genericBleMeasurements = genericBleMeasurements;
	}

	@Override
	public SourceType getSourceType() {
		return SourceType.BLE;
	}

	@Override
	public ScanSnapshot copy() {
		// The copy shares the same underlying lists through unmodifiable views, so later changes
		// to the original lists still show through the copy.
		return new AndroidBleScan(timeInNanos, Collections.unmodifiableList(iBeaconMeasurements),
				Collections.unmodifiableList(genericBleMeasurements));
	}

	@Override
	public long getTime() {
		// Millisecond wall-clock time is not kept here, so callers must use getTimeNanos or
		// getTimeSeconds instead.
		throw new UnsupportedException("receiveTimeMillis1970 not supported in SllAndroidBleScan.");
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		AndroidBleScan that = (AndroidBleScan) o;

		if (timeInNanos != that.timeInNanos) {
			return false;
		}
		if (iBeaconMeasurements != null ? !iBeaconMeasurements.equals(that.iBeaconMeasurements) : that.iBeaconMeasurements != null) {
			return false;
		}
		return genericBleMeasurements != null ? genericBleMeasurements.equals(that.genericBleMeasurements) : that.genericBleMeasurements == null;
	}

	@Override
	public boolean isEmpty() {
		return iBeaconMeasurements.isEmpty() && genericBleMeasurements.isEmpty();
	}

	@Override
	public int hashCode() {
		int result = (int) (timeInNanos ^ (timeInNanos >>> 32));
		result = 31 * result + (iBeaconMeasurements != null ? iBeaconMeasurements.hashCode() : 0);
		result = 31 * result + (genericBleMeasurements != null ? genericBleMeasurements.hashCode() : 0);
		return result;
	}

	@Override
	public List<Measurement> getMeasurements() {
		// Builds a fresh list on each call, with generic entries first and iBeacon ones after, so
		// changing the result leaves the scan untouched.
		List generic = new ArrayList<>();
		generic.addAll(genericBleMeasurements);
		generic.addAll(iBeaconMeasurements);
		return generic;
	}

	@Override
	public long getTimeNanos() {
		return timeInNanos;
	}

	@Override
	public double getTimeSeconds() {
		// For example, 1,500,000,000 ns gives 1.5 s.
		return timeInNanos * 1e-9;
	}

	@Override
	public String toString() {
		return "SllAndroidBleScan [timeInNanos=" + timeInNanos + ", iBeaconMeasurements=" + iBeaconMeasurements
				+ ", genericBleMeasurements=" + genericBleMeasurements + "]";
	}
}
