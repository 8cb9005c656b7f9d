/*
 * Pairs a gyroscope bias (the GyroBias base, built from a Plane) with an optional LogRecordTime
 * and converts it to and from JSON. The Builder handles the time field itself and passes every
 * other field, the validation and the base writing to a GyroBias.GyroBiasBuilder. The JSON form is
 * therefore the base's fields plus an optional time object.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

public class AndroidGyroBiasEstimate extends GyroBias implements PlaneSurface, TypedRecord {

	final public static RecordType type = RecordType.ANDROID_GYROSCOPE_BIAS;
	
	private LogRecordTime logRecordTime;
	
	
	
	public AndroidGyroBiasEstimate(LogRecordTime logRecordTime, Plane currentPlane) {
		super(currentPlane);
		
		this.logRecordTime = logRecordTime;
	}
	
	@Override
	public RecordType getType() {
		return type;
	}

	@Override
	public void writeJson(JsonWriter jg) throws IOException {
		(new AndroidGyroBiasEstimate.Builder()).write(jg, this);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		AndroidGyroBiasEstimate that = (AndroidGyroBiasEstimate) o;

		return logRecordTime != null ? logRecordTime.equals(that.logRecordTime) : that.logRecordTime == null;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (logRecordTime != null ? logRecordTime.hashCode() : 0);
		return result;
	}

	/**
	 * Derived from milliseconds since 1970, not from receiveTimeNs; 1500 ms gives 1_500_000_000
	 * ns. The time must be non-null here, although the reader allows it to be absent.
	 */
	@Override
	public long getTimeNanos() {
		return logRecordTime.receiveTimeMs1970 * 1000000L;
	}

	@Override
	public double getTimeSeconds() {
		// Uses milliseconds as well: 1500 ms gives 1.5 s.
		return logRecordTime.receiveTimeMs1970 * 0.001;
	}

	@Override
	public String toString() {
		return "GyroBiasEstimate [logRecordTime=" + logRecordTime + ", x=" + getX() + ", y=" + getY() + ", z=" + getZ() + "]";
	}

	public static class Builder extends JsonSerializer<AndroidGyroBiasEstimate>{

		private LogRecordTime logRecordTime = null;

		/**
		 * A single base builder per Builder, which collects the base fields across all readField
		 * calls.
		 */
		private GyroBias.GyroBiasBuilder baseBuilder = new GyroBias.GyroBiasBuilder();


		@Override
		public boolean readField(String namefield, JsonReader jp)
				throws IOException, JsonParseException, ParseException {

			// The time is handled first. Any other name is offered to baseBuilder, and its answer
			// decides whether the field counts as consumed.
			if ("logRecordTime".equals(namefield)) {
				LogRecordTime.LogRecordTimeAdapter timeAdapter = new LogRecordTime.LogRecordTimeAdapter();
				logRecordTime = (LogRecordTime) timeAdapter.readObject(jp);
				return true;
			}else if(baseBuilder.readField(namefield, jp)){
				return true;
			}else {
				return false;
			}
		}

		/**
		 * baseBuilder.create supplies the Plane for the super constructor. The time may be null if
		 * it was absent from the JSON.
		 */
		public AndroidGyroBiasEstimate build() throws JsonParseException {

			return new AndroidGyroBiasEstimate(
					logRecordTime,
					baseBuilder.create()
			);
		}




		@Override
		public void validate() throws JsonParseException, ParseException {

			baseBuilder.validate();

		}

		@Override
		public String toJson(AndroidGyroBiasEstimate gb) throws IOException{

			return super.toJson(gb);
		}

		@Override
		public void write(JsonWriter jg, AndroidGyroBiasEstimate obj) throws IOException{

			// The time is optional when writing.
			if(obj.logRecordTime != null) {
				jg.writeObjectFieldStart("logRecordTime");
				LogRecordTime.LogRecordTimeAdapter timeAdapter= new LogRecordTime.LogRecordTimeAdapter();
				timeAdapter.write(jg, obj.logRecordTime);
				jg.writeEndObject();
			}

			// The base fields follow the optional time, written by the same base builder that
			// reads them.
			baseBuilder.write(jg, obj);

		}

		@Override
		public JsonSerializer<AndroidGyroBiasEstimate> adapter() {
			return new AndroidGyroBiasEstimate.Builder();
		}

		@Override
		public AndroidGyroBiasEstimate create() throws JsonParseException {
			return build();
		}




	}
}
