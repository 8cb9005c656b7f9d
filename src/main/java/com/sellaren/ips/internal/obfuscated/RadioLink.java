/*
 * Holds, for each beacon, a profile of encoded levels sampled at equal spacing along one link;
 * point i lies at distance i times distanceInterval. Level queries use linear interpolation
 * between neighbouring points and return -150.0 when data is missing or the distance is out of
 * range. Ordering goes by link id, while equality and hashing go by the array contents. The nested
 * adapter reads and writes the JSON form: it maps beacons to numeric uids through a RadioIdLookup,
 * writes levels as dBm, and re-encodes them when reading, holding the parsed fields in its own
 * state until build.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;
import com.sellaren.ips.internal.obfuscated.CollectionFactories.ObjObjMapFactories;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Holds RSS data for a radio link
 */
public class RadioLink implements JsonEntity, Comparable {

    private LinkId linkId;

    public LinkId getLinkId() {
        return linkId;
    }

    private int numberOfPoints;
    private double distanceInterval;
    private RadioDataMap<BeaconIdentifier, short[]> radioData;

    /**
     * Tolerance at both ends of the link. A distance that overshoots either end by no more than
     * this returns that end's sample instead of -150.0.
     */
    private double epsilon = 1e-12;

    public RadioLink(LinkId linkId, int numberOfPoints, double distanceInterval,
                     RadioDataMap<BeaconIdentifier, short[]> radioData) {
        super();
        this.linkId = linkId;
        this.numberOfPoints = numberOfPoints;
        this.distanceInterval = distanceInterval;
        this.radioData = radioData;
    }

    /**
     * Example: with interval 2.0 and 4 points, the maximum distance is 6.0. A distance of 3.0
     * gives index 1 and x 0.5, so samples of -60 and -70 blend to -65.
     */
    public double getInterpolatedLevel(double distance, BeaconIdentifier radioId, boolean zeroLevelError) {
        // Rejects empty profiles and a zero interval before the division on the next lines.
        if (numberOfPoints == 0 || distanceInterval == 0.0) {
            return -150.0D;
        } else {
            try {
                short[] rss = radioData.get(radioId);
                if (rss == null) {
                    return -150.0D;
                } else {
                    double maxDistance = getMaxDistance();
                    // Computed before the range checks. For a negative distance it is -1 or lower,
                    // but those cases return before the index is used.
                    int index = (int) Math.floor(distance / distanceInterval);

                    if (distance < -epsilon) {
                        return -150.0D;
                    } else if (!(distance <= 0.0D) && index > -1) {
                        if (distance > maxDistance + epsilon) {
                            return -150.0D;
                        } else if (!(distance >= maxDistance) && index < numberOfPoints - 1) {
                            double rl = EncodedLevels.toDbm(rss[index]);
                            double rh = EncodedLevels.toDbm(rss[index + 1]);
                            double x = distance / distanceInterval - index;
                            if (x <= 0.0D) {
                                return rl;
                            } else if (x >= 1.0D) {
                                return rh;
                            } else if (zeroLevelError || rl > -150.0D && rh > -150.0D) {
                                return rl * (1.0D - x) + x * rh;
                            } else {
                                return -150.0D;
                            }
                        } else {
                            return EncodedLevels.toDbm(rss[numberOfPoints - 1]);
                        }
                    } else {
                        return EncodedLevels.toDbm(rss[0]);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                return -150.0D;
            }
        }

    }

    /**
     * Reads the array's own last element, not index numberOfPoints - 1. An empty array throws
     * inside EncodedLevels.
     */
    public double getLastLevel(BeaconIdentifier radioId) {
        short[] rss = radioData.get(radioId);
        return rss == null ? -150.0 : EncodedLevels.getLastLevel(rss);
    }

    public int compareByLinkId(RadioLink rl1) {
        return this.getLinkId().compareTo(rl1.getLinkId());
    }

    public List<GridPoint> getPoints() {
        List<GridPoint> ret = new ArrayList<>(numberOfPoints);
        // One grid point per sample, at distance interval times index. The list is empty when
        // numberOfPoints is 0.
        for (int pid = 0; pid < numberOfPoints; pid++) ret.add(new GridPoint(linkId, distanceInterval * pid));
        return ret;
    }

    @Deprecated
    public double[] getMaxLevels(Collection<? extends BeaconIdentifier> radioIds) {
        return computeMaxLevels(radioIds);
    }

    public double getMaxDistance() {
        // With zero points this is negative: minus one interval.
        return (numberOfPoints - 1) * distanceInterval;
    }

    public Set<BeaconIdentifier> getRadioIds() {
        return radioData.getKeys();
    }

    @Override
    public int compareTo(Object rl1) {
        return compareByLinkId((RadioLink) rl1);
    }

    /**
     * Takes the per-point maximum over the listed beacons, starting every point at -150.0. Decoded
     * levels below -150.0 therefore never appear, and beacons with no profile are skipped.
     */
    private double[] computeMaxLevels(Collection<? extends BeaconIdentifier> radioIds) {
        double[] levels = new double[numberOfPoints];

        // initialize
        for (int i = 0; i < numberOfPoints; i++) levels[i] = -150.0;

        for (BeaconIdentifier radioId : radioIds) {

            short[] radioRss = radioData.get(radioId);

            if (radioRss == null) continue;

            double[] rss = EncodedLevels.decodeLevels(radioRss);

            for(int i = 0; i < numberOfPoints; i++) {
                if (levels[i] < rss[i]) levels[i] = rss[i];
            }

        }

        return levels;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;

        RadioLink other = (RadioLink) obj;

        // Doubles are compared by their bit patterns, so NaN equals NaN and 0.0 differs from -0.0.
        if (Double.doubleToLongBits(epsilon) != Double.doubleToLongBits(other.epsilon)) return false;
        if (Double.doubleToLongBits(distanceInterval) != Double.doubleToLongBits(other.distanceInterval)) return false;
        if (linkId == null) {
            if (other.linkId != null) return false;
        } else if (!linkId.equals(other.linkId)) return false;
        if (numberOfPoints != other.numberOfPoints) return false;
        if (radioData == null) {
            if (other.radioData != null) return false;
        } else if (!radioData.equals(other.radioData)) {
            // If the map's own equals reports a difference, the key sets are compared both ways
            // and each beacon's array is compared by content. Two maps holding equal but distinct
            // arrays therefore still count as equal.
            if (!radioData.getKeys().containsAll(other.radioData.getKeys())) return false;
            if (!other.radioData.getKeys().containsAll(this.radioData.getKeys())) return false;
            for (BeaconIdentifier beaconId : this.radioData.getKeys()) {
                if (! Arrays.equals(radioData.get(beaconId), other.radioData.get(beaconId))) return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(-150.0);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(distanceInterval);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result
                + ((linkId == null) ? 0 : linkId.hashCode());
        result = prime * result + numberOfPoints;
        result = prime * result
                + ((radioData == null) ? 0 : radioDataHash());
        return result;
    }

    private int radioDataHash() {
        int h = 0;
        for (BeaconIdentifier beaconId : radioData.getKeys()) {
            // Sums over the keys, so iteration order does not matter. It also hashes the array
            // contents, which keeps links that equals treats as equal on the same hash.
            h += (beaconId == null ? 0 : beaconId.hashCode()) ^ Arrays.hashCode(radioData.get(beaconId));
        }
        return h;
    }

    @Override
    public String toString() {

        String radios = "{";
        List<BeaconIdentifier> sortedRadioIds = new ArrayList<>(radioData.getKeys());
        // Sorting the ids gives the same text for the same contents whatever order the map
        // iterates in.
        Collections.sort(sortedRadioIds);
        for (BeaconIdentifier rid : sortedRadioIds) {
            if (radios.length() > 1) radios += ", ";
            radios += rid.getIdString()
                    + "=" + Arrays.toString(radioData.get(rid));
        }
        radios += "}";

        return "RadioLink: linkId = " + linkId + ", numberOfPoints = " + numberOfPoints + ", distanceInterval = " + distanceInterval + ", radioData = " + radios
                + "\n";
    }

    /**
     * Holds per-parse state in its fields, so each parse needs its own instance; adapter()
     * supplies a fresh one.
     */
    public static class RadioLinkJsonAdapter extends JsonSerializer<RadioLink> {

        private LinkId linkId = null;
        private Integer numberOfPoints = null;
        private Double distanceInterval = null;

        RadioDataMap<BeaconIdentifier, short[]> radioData;

        private RadioIdLookup radioIdResolver;

        public RadioLinkJsonAdapter(RadioIdLookup radioIdResolver) {
            radioData = ObjObjMapFactories.INSTANCE.<BeaconIdentifier, short[]>getFactory().newMap();
            this.radioIdResolver = radioIdResolver;

        }

        public RadioLink build() throws InvalidJsonException {
            return new RadioLink(linkId, numberOfPoints, distanceInterval, radioData);
        }

        @Override
        public void write(JsonWriter writer, RadioLink object) throws IOException {
            writeRadioLink(writer, (RadioLink) object);
        }

        public void writeRadioLink(JsonWriter writer, RadioLink radioLink) throws IOException {
            // Writes the link id as its integer, the point count as "n" and the interval as "di",
            // then the "data" array. readField expects these same names.
            writer.writeField("linkId", radioLink.linkId.getId());
            writer.writeField("n", radioLink.numberOfPoints);
            writer.writeField("di", radioLink.distanceInterval);
            writer.writeRaw("\n");
            writer.beginNamedArray("data"); // [

            List<BeaconIdentifier> sortedRadioIds = new ArrayList<>(radioLink.radioData.getKeys());
            // Sorted ids make the output order deterministic; each beacon is written under its
            // resolver uid, not its identifier.
            Collections.sort(sortedRadioIds);
            for (BeaconIdentifier radioBeaconId : sortedRadioIds) {
                writer.beginObject(); // {
                SerializationId rid = radioIdResolver.getUid(radioBeaconId);
                short[] levels = radioLink.radioData.get(radioBeaconId);
                writer.writeField("uid", rid.getUid());
                writer.beginNamedArray("levels"); // [
                for (short level : levels) {
                    // Written in dBm. Reading re-encodes each value, so a round trip keeps the
                    // tenth-rounded value.
                    writer.writeNumber(EncodedLevels.toDbm(level));
                }
                writer.endArray(); // ]
                writer.endObject(); // }
                writer.writeRaw("\n");
            }
            writer.endArray(); // ]
        }

        @Override
        public boolean readField(String jsonName, JsonReader reader) throws IOException, InvalidJsonException {
            if ("linkId".equals(jsonName)) {
                linkId = new LinkId(reader.getIntValue());
            } else if ("n".equals(jsonName)) {
                numberOfPoints = reader.getIntValue();
            } else if ("di".equals(jsonName)) {
                distanceInterval = reader.getDoubleValue();
            } else if ("data".equals(jsonName)) { // [
                // "n" must appear before "data" in the input, because every levels array is sized
                // from it.
                if (numberOfPoints == null || numberOfPoints < 0) {
                    throw new IOException("invalid number of points before data: " + numberOfPoints);
                }
                while (reader.nextToken() != JsonToken.END_ARRAY) { // last ]
                    SerializationId rid = new SerializationId(-1);
                    BeaconIdentifier radioId = null;
                    short[] levels = null;
                    // The outer nextToken moved onto the object's opening token. Each pass here
                    // moves to a field name, and the inner nextToken then moves onto its value.
                    while (reader.nextToken() != JsonToken.END_OBJECT) { // also }
                        String name = reader.getCurrentName();
                        reader.nextToken();
                        if ("uid".equals(name)) {
                            rid.setUid(reader.getIntValue());
                            radioId = radioIdResolver.getRadioId(rid);

                        } else if ("levels".equals(name)) {
                            // The array starts zero-filled, so a list with fewer than n values
                            // leaves the trailing points at code 0, which is 0.0 dBm.
                            levels = EncodedLevels.newEncodedLevels(numberOfPoints);
                            int i = 0;
                            while (reader.nextToken() != JsonToken.END_ARRAY) {
                                double val = reader.getDoubleValue();
                                if (i >= levels.length) {
                                    throw new IOException("more levels than number of points: " + levels.length);
                                }
                                // A NaN value is stored as the -150.0 code by toEncodedLevel.
                                levels[i++] = EncodedLevels.toEncodedLevel(val);
                            }
                        }
                    }
                    // An entry is dropped when its uid is missing or does not resolve, or when it
                    // has no levels; a later entry with the same id overwrites an earlier one.
                    if (levels != null && radioId != null) radioData.put(radioId, levels);
                }
            } else {
                // Returning false signals that this adapter does not handle the field.
                return false;
            }
            return true;
        }

        @Override
        public void validate() throws JsonValidationException {
            // Checks only that the three scalar fields were read. The "data" array is optional, so
            // a link can have no beacons.
            if (numberOfPoints == null)
                throw new JsonValidationException("n field is missing");
            else if (distanceInterval == null)
                throw new JsonValidationException("di field is missing");
            else if (linkId == null)
                throw new JsonValidationException("id field is missing");
        }

        @Override
        public JsonSerializer<RadioLink> adapter() {
            // The new adapter shares the resolver but starts with an empty map and unset fields.
            return new RadioLinkJsonAdapter(radioIdResolver);
        }

        @Override
        public RadioLink create() throws InvalidJsonException {
            return build();
        }

    }
}
