/*
 * Summarises stillness over a time interval as a mean, a standard deviation, and the individual
 * minimum and maximum samples, each a nested ForkliftSingleStillMeasure, tagged
 * FORKLIFT_STILL_MEASURE. Writing flows writeJson → a new ForkliftStillMeasureAdapter →
 * writeRecord, which emits the five scalars and then passes the two nested samples to
 * ForkliftSingleStillMeasureAdapter.writeNamed. Reading fills the adapter through readField and
 * uses a fresh ForkliftSingleStillMeasureAdapter for each nested object; validate then requires
 * all seven fields and getCreate builds the record. No field has a default.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ForkliftStillMeasureRecord implements JsonEntity, ForkliftRecord {

    public static final Companion Companion = new Companion(null);

    /**
     * The constructor, equals, hashCode and JSON output all put relativeTimeInSec before
     * timeMillis1970, the reverse of the motion-change record, so positional constructor calls
     * must follow this order.
     */
    private final double relativeTimeInSec;

    private final long timeMillis1970;

    private final double timeIntervalInSec;

    private final double stillMeasureMean;

    private final double stillMeasureStdDev;

    /**
     * Never null in a constructed record, because the constructor rejects null for both samples.
     */
    private final ForkliftSingleStillMeasure stillMeasureMin;

    private final ForkliftSingleStillMeasure stillMeasureMax;

    /**
     * Fixed per class; takes no part in equals, hashCode or toString.
     */
    private final RecordType type = RecordType.FORKLIFT_STILL_MEASURE;

    @Override
    public RecordType getType() {
        return this.type;
    }

    @Override
    public void writeJson(JsonWriter jg) throws IOException {
        Intrinsics.checkNotNullParameter(jg, "jg");
        // A new adapter per call, so no read state can reach the output.
        new ForkliftStillMeasureAdapter().writeRecord(jg, this);
    }

    public final double getRelativeTimeInSec() {
        return this.relativeTimeInSec;
    }

    public final long getTimeMillis1970() {
        return this.timeMillis1970;
    }

    public final double getTimeIntervalInSec() {
        return this.timeIntervalInSec;
    }

    public final double getStillMeasureMean() {
        return this.stillMeasureMean;
    }

    public final double getStillMeasureStdDev() {
        return this.stillMeasureStdDev;
    }

    public final ForkliftSingleStillMeasure getStillMeasureMin() {
        return this.stillMeasureMin;
    }

    public final ForkliftSingleStillMeasure getStillMeasureMax() {
        return this.stillMeasureMax;
    }

    /**
     * Only the two nested samples are null-checked, since the scalars are primitives. Mean,
     * standard deviation, min and max are not related to each other here; any combination is
     * stored as given.
     */
    public ForkliftStillMeasureRecord(double relativeTimeInSec, long timeMillis1970, double timeIntervalInSec, double stillMeasureMean, double stillMeasureStdDev, ForkliftSingleStillMeasure stillMeasureMin, ForkliftSingleStillMeasure stillMeasureMax) {
        Intrinsics.checkNotNullParameter(stillMeasureMin, "stillMeasureMin");
        Intrinsics.checkNotNullParameter(stillMeasureMax, "stillMeasureMax");
        this.relativeTimeInSec = relativeTimeInSec;
        this.timeMillis1970 = timeMillis1970;
        this.timeIntervalInSec = timeIntervalInSec;
        this.stillMeasureMean = stillMeasureMean;
        this.stillMeasureStdDev = stillMeasureStdDev;
        this.stillMeasureMin = stillMeasureMin;
        this.stillMeasureMax = stillMeasureMax;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ForkliftStillMeasureRecord) {
                ForkliftStillMeasureRecord other = (ForkliftStillMeasureRecord) o;
                // Scalars use Double.compare; the nested samples go through Intrinsics.areEqual,
                // which falls back to ForkliftSingleStillMeasure.equals, so two records holding
                // equal but distinct sample objects are equal.
                return Double.compare(this.relativeTimeInSec, other.relativeTimeInSec) == 0 && this.timeMillis1970 == other.timeMillis1970 && Double.compare(this.timeIntervalInSec, other.timeIntervalInSec) == 0 && Double.compare(this.stillMeasureMean, other.stillMeasureMean) == 0 && Double.compare(this.stillMeasureStdDev, other.stillMeasureStdDev) == 0 && Intrinsics.areEqual(this.stillMeasureMin, other.stillMeasureMin) && Intrinsics.areEqual(this.stillMeasureMax, other.stillMeasureMax);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Starts from the folded relativeTimeInSec bits, then folds the other scalars and the two
        // nested hash codes in with the 31 multiplier, in the same field order as equals. The null
        // branches give 0, but a record built through the constructor never takes them.
        int result = (int) (Double.doubleToLongBits(this.relativeTimeInSec) ^ Double.doubleToLongBits(this.relativeTimeInSec) >>> 32);
        result = ((((result * 31 + (int) (this.timeMillis1970 ^ this.timeMillis1970 >>> 32)) * 31 + (int) (Double.doubleToLongBits(this.timeIntervalInSec) ^ Double.doubleToLongBits(this.timeIntervalInSec) >>> 32)) * 31 + (int) (Double.doubleToLongBits(this.stillMeasureMean) ^ Double.doubleToLongBits(this.stillMeasureMean) >>> 32)) * 31 + (int) (Double.doubleToLongBits(this.stillMeasureStdDev) ^ Double.doubleToLongBits(this.stillMeasureStdDev) >>> 32)) * 31 + (this.stillMeasureMin != null ? this.stillMeasureMin.hashCode() : 0);
        result = result * 31 + (this.stillMeasureMax != null ? this.stillMeasureMax.hashCode() : 0);
        return result;
    }

    public String toString() {
        // Nested samples appear through their own toString, so the output shows every value of min
        // and max inline.
        return "ForkliftStillMeasureRecord(relativeTimeInSec=" + this.relativeTimeInSec + ", timeMillis1970=" + this.timeMillis1970 + ", timeIntervalInSec=" + this.timeIntervalInSec + ", stillMeasureMean=" + this.stillMeasureMean + ", stillMeasureStdDev=" + this.stillMeasureStdDev + ", stillMeasureMin=" + this.stillMeasureMin + ", stillMeasureMax=" + this.stillMeasureMax + ")";
    }

    /**
     * Used to create instances of type [ForkliftStillMeasureRecord].
     */
    public static final class ForkliftStillMeasureAdapter extends JsonSerializer {

        /**
         * Null until readField sees the key; one adapter instance collects one record.
         */
        private Double relativeTimeInSec;

        private Long timeMillis1970;

        private Double timeIntervalInSec;

        private Double stillMeasureMean;

        private Double stillMeasureStdDev;

        /**
         * Filled from a nested JSON object by readField; stays null if the key never appears.
         */
        private ForkliftSingleStillMeasure stillMeasureMin;

        private ForkliftSingleStillMeasure stillMeasureMax;

        /**
         * Every one of the seven values is required, and any box left null makes checkNotNull
         * fail. The nested samples are passed on as the same objects the nested adapter produced,
         * not as copies.
         */
        public ForkliftStillMeasureRecord getCreate() {
            Double relativeTimeInSec = this.relativeTimeInSec;
            Intrinsics.checkNotNull(relativeTimeInSec);
            double relativeTimeInSecValue = relativeTimeInSec.doubleValue();
            Long timeMillis1970 = this.timeMillis1970;
            Intrinsics.checkNotNull(timeMillis1970);
            long timeMillis1970Value = timeMillis1970.longValue();
            Double timeIntervalInSec = this.timeIntervalInSec;
            Intrinsics.checkNotNull(timeIntervalInSec);
            double timeIntervalInSecValue = timeIntervalInSec.doubleValue();
            Double stillMeasureMean = this.stillMeasureMean;
            Intrinsics.checkNotNull(stillMeasureMean);
            double stillMeasureMeanValue = stillMeasureMean.doubleValue();
            Double stillMeasureStdDev = this.stillMeasureStdDev;
            Intrinsics.checkNotNull(stillMeasureStdDev);
            double stillMeasureStdDevValue = stillMeasureStdDev.doubleValue();
            ForkliftSingleStillMeasure stillMeasureMin = this.stillMeasureMin;
            Intrinsics.checkNotNull(stillMeasureMin);
            ForkliftSingleStillMeasure stillMeasureMinValue = stillMeasureMin;
            ForkliftSingleStillMeasure stillMeasureMax = this.stillMeasureMax;
            Intrinsics.checkNotNull(stillMeasureMax);
            ForkliftSingleStillMeasure stillMeasureMaxValue = stillMeasureMax;
            ForkliftStillMeasureRecord record = new ForkliftStillMeasureRecord(relativeTimeInSecValue, timeMillis1970Value, timeIntervalInSecValue, stillMeasureMeanValue, stillMeasureStdDevValue, stillMeasureMinValue, stillMeasureMaxValue);
            return record;
        }

        @Override
        public void write(JsonWriter jg, JsonEntity obj) throws IOException {
            // The cast is unchecked; another JsonEntity type throws ClassCastException.
            writeRecord(jg, (ForkliftStillMeasureRecord) obj);
        }

        /**
         * Writes the five scalars first, then min and max as named nested objects, each through
         * its own adapter. The output order is fixed, but readField accepts the keys in any order.
         */
        public void writeRecord(JsonWriter jg, ForkliftStillMeasureRecord obj) throws IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            jg.writeField("relativeTimeInSec", obj.getRelativeTimeInSec());
            jg.writeField("timeMillis1970", obj.getTimeMillis1970());
            jg.writeField("timeIntervalInSec", obj.getTimeIntervalInSec());
            jg.writeField("stillMeasureMean", obj.getStillMeasureMean());
            jg.writeField("stillMeasureStdDev", obj.getStillMeasureStdDev());
            new ForkliftSingleStillMeasure.ForkliftSingleStillMeasureAdapter().writeNamed(jg, obj.getStillMeasureMin(), "stillMeasureMin");
            new ForkliftSingleStillMeasure.ForkliftSingleStillMeasureAdapter().writeNamed(jg, obj.getStillMeasureMax(), "stillMeasureMax");
        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws ParseException, JsonParseException, IOException {
            Intrinsics.checkNotNullParameter(namefield, "namefield");
            Intrinsics.checkNotNullParameter(jp, "jp");
            switch (namefield) {
                case "stillMeasureMax":
                    // The nested value is parsed by a fresh single-measure adapter and its
                    // readObject result is cast; if the key is repeated, the later sample replaces
                    // the earlier one.
                    this.stillMeasureMax = (ForkliftSingleStillMeasure) new ForkliftSingleStillMeasure.ForkliftSingleStillMeasureAdapter().readObject(jp);
                    break;
                case "stillMeasureMin":
                    this.stillMeasureMin = (ForkliftSingleStillMeasure) new ForkliftSingleStillMeasure.ForkliftSingleStillMeasureAdapter().readObject(jp);
                    break;
                case "stillMeasureMean":
                    this.stillMeasureMean = jp.readDouble();
                    break;
                case "stillMeasureStdDev":
                    this.stillMeasureStdDev = jp.readDouble();
                    break;
                case "relativeTimeInSec":
                    this.relativeTimeInSec = jp.readDouble();
                    break;
                case "timeIntervalInSec":
                    this.timeIntervalInSec = jp.readDouble();
                    break;
                case "timeMillis1970":
                    this.timeMillis1970 = jp.readLong();
                    break;
                default:
                    return false;
            }

            return true;
        }

        @Override
        public void validate() {
            try {
                Double relativeTimeInSec = this.relativeTimeInSec;
                String message;
                if (relativeTimeInSec == null) {
                    message = "relativeTimeInSec field is missing";
                    throw (Throwable) (new MissingFieldException(message));
                } else {
                    relativeTimeInSec.doubleValue();
                    Long timeMillis1970 = this.timeMillis1970;
                    if (timeMillis1970 == null) {
                        message = "timeMillis1970 field is missing";
                        throw (Throwable) (new MissingFieldException(message));
                    } else {
                        timeMillis1970.longValue();
                        Double timeIntervalInSec = this.timeIntervalInSec;
                        if (timeIntervalInSec == null) {
                            message = "timeIntervalInSec field is missing";
                            throw (Throwable) (new MissingFieldException(message));
                        } else {
                            timeIntervalInSec.doubleValue();
                            Double stillMeasureMean = this.stillMeasureMean;
                            if (stillMeasureMean == null) {
                                message = "stillMeasureMean field is missing";
                                throw (Throwable) (new MissingFieldException(message));
                            } else {
                                stillMeasureMean.doubleValue();
                                Double stillMeasureStdDev = this.stillMeasureStdDev;
                                if (stillMeasureStdDev == null) {
                                    message = "stillMeasureStdDev field is missing";
                                    throw (Throwable) (new MissingFieldException(message));
                                } else {
                                    stillMeasureStdDev.doubleValue();
                                    // Only the presence of the nested samples is checked; this
                                    // method does not inspect their contents.
                                    if (this.stillMeasureMin == null) {
                                        message = "stillMeasureMin field is missing";
                                        throw (Throwable) (new MissingFieldException(message));
                                    } else if (this.stillMeasureMax == null) {
                                        message = "stillMeasureMax field is missing";
                                        throw (Throwable) (new MissingFieldException(message));
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable thrown) {
                // Rethrows the MissingFieldException unwrapped from a method that declares no
                // checked exceptions.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public JsonSerializer<ForkliftStillMeasureRecord> adapter() {
            // A fresh adapter with every box null.
            return new ForkliftStillMeasureAdapter();
        }

        @Override
        public JsonEntity create() {
            // Returns getCreate's record typed as JsonEntity.
            return getCreate();
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked, erased cast rethrows the original throwable unchanged; the declared
            // return type only allows throw sneakyThrow(...) at call sites.
            throw (T) thrown;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only forwards to the private constructor; the class has no members.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
