/*
 * Holds a named group of sub-map identifiers with an enabled flag. parse reads it from a JSON
 * object, and writeJson or writeFields write it back under the same three field names. Groups sort
 * by name, comparing a shared prefix followed by digits numerically. equals and hashCode use the
 * name, the enabled flag and the ids together.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubMapGroup implements Comparable {
    private String name;
    private Boolean enabled;
    private List<Identifier> subMapIds;

    /**
     * A new group is enabled and starts with an empty, growable id list.
     */
    public SubMapGroup(String name) {
        super();
        this.name = name;
        this.enabled = Boolean.valueOf(true);
        this.subMapIds = new ArrayList();
    }

    public SubMapGroup(String name, Boolean enabled) {
        super();
        this.name = name;
        this.enabled = enabled;
        this.subMapIds = new ArrayList();
    }

    public SubMapGroup(String name, Boolean enabled, List<Identifier> subMapIds) {
        super();
        this.name = name;
        this.enabled = enabled;
        this.subMapIds = subMapIds;
    }

    /**
     * Reads fields until the object's END_OBJECT token and skips unknown fields. Each field counts
     * one iteration, and the field after the 1000th throws IterationLimitException; elements
     * inside subMapIds do not count. A missing name, enabled flag or subMapIds then throws
     * MissingFieldException, checked in that order.
     */
    public static SubMapGroup parse(JsonReader reader) throws IOException, IterationLimitException {
        String name = null;
        List subMapIds = null;
        int iterations = 0;
        Boolean enabled = null;

        fields:
        while(true) {
            while(true) {
                if (reader.nextToken() == JsonToken.END_OBJECT) {
                    // The label exits both loops at once; neither loop ends otherwise.
                    break fields;
                }

                int numberOfIterations = iterations + 1;
                if (iterations >= 1000) {
                    throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
                }

                iterations = numberOfIterations;
                String fieldName = reader.nextName();
                // Advances onto the value so the typed reads below see it.
                reader.nextToken();
                if ("name".equals(fieldName)) {
                    name = reader.nextString();
                } else if ("enabled".equals(fieldName)) {
                    enabled = reader.nextBoolean();
                } else if ("subMapIds".equals(fieldName)) {
                    subMapIds = new ArrayList();

                    while(reader.nextToken() != JsonToken.END_ARRAY) {
                        subMapIds.add(new Identifier(reader.nextString()));
                    }
                } else if (reader.peek() != null) {
                    reader.skipValue();
                }
            }
        }

        if (name == null) {
            throw new MissingFieldException("name object is missing");
        } else if (enabled == null) {
            throw new MissingFieldException("enabled object is missing");
        } else if (subMapIds == null) {
            throw new MissingFieldException("subMapIds object is missing");
        } else {
            return new SubMapGroup(name, enabled, subMapIds);
        }
    }

    /**
     * Names that share a prefix and end in digits are compared by that number, others alphabetically.
     */
    private int compareNames(SubMapGroup groupCore) {
        if (this.name != null && groupCore.name != null) {
            String thisNamePrefix = this.name.replaceAll("(\\d+)$", "");
            String thisNameSuffix = this.name.replace(thisNamePrefix, "");
            String otherNamePrefix = groupCore.name.replaceAll("(\\d+)$", "");
            String otherNameSuffix = groupCore.name.replace(otherNamePrefix, "");
            // Example: "Level2" and "Level10" share the prefix "Level", so 2 is compared with 10
            // and "Level2" sorts first, whereas plain string order would put "Level10" first. A
            // digit run beyond int range makes Integer.valueOf throw NumberFormatException.
            return thisNamePrefix.equals(otherNamePrefix) && !thisNameSuffix.equals("") && !otherNameSuffix.equals("") ? Integer.valueOf(thisNameSuffix).compareTo(Integer.valueOf(otherNameSuffix)) : this.name.compareTo(groupCore.name);
        } else if (this.name != null) {
            // Only this name is set, so it sorts before a group with a null name; two null names
            // compare equal.
            return -1;
        } else {
            return groupCore.name != null ? 1 : 0;
        }
    }

    public int compareByName(SubMapGroup groupCore) {
        return compareNames(groupCore);
    }

    public String getName() {
        return this.name;
    }

    public void writeJson(JsonWriter writer) throws ObservableValue, IOException {
        writer.beginObject();
        writeFields(writer);
        writer.endObject();
    }

    protected void addSubMapId(Identifier subMapId) {
        this.subMapIds.add(subMapId);
    }

    public void writeFields(JsonWriter writer) throws ObservableValue, IOException {
        writer.value("name", this.name);
        // Unboxing fails on a null enabled flag, which the two- and three-argument constructors
        // accept.
        writer.value("enabled", this.enabled.booleanValue());
        writer.beginArray("subMapIds");
        Iterator idIterator = this.subMapIds.iterator();

        while(idIterator.hasNext()) {
            Identifier id = (Identifier)idIterator.next();
            // Each id is written in its toString form; parse reads it back as a string into a new
            // Identifier.
            writer.value(id.toString());
        }

        writer.endArray();
    }

    @Override
    public int compareTo(Object o) {
        // Casts without a check, so comparing against anything other than a SubMapGroup throws
        // ClassCastException.
        return this.compareByName((SubMapGroup)o);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubMapGroup)) return false;

        SubMapGroup that = (SubMapGroup) o;

        // Dereferences name and enabled directly, so both must be non-null here and in hashCode.
        if (!name.equals(that.name)) return false;
        if (!enabled.equals(that.enabled)) return false;
        return subMapIds.equals(that.subMapIds);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + enabled.hashCode();
        result = 31 * result + subMapIds.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SubMapGroup [name=" + name + ", enabled=" + enabled + ", subMapIds=" + subMapIds + "]";
    }
}
