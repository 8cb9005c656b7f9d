/*
 * Extends the base sub-map data (id, name, enabled flag and type, held by SubMapBase) with a set
 * of link ids and a network path, which is required only when the type is a sub path. The nested
 * adapter writes a sub map as a "subMapInfo" object, a "linkIds" array and an optional "path"
 * object. It reads those fields back one readField call at a time into its own fields. validate
 * then checks that the required parts arrived and trial-builds the map, and create returns a
 * freshly built instance.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

public class SubMap extends SubMapBase {

    protected Set<LinkId> linkIds;
    /**
     * Null is allowed unless the type reports isSubpath; writeSubMap then omits the path object.
     */
    protected NetworkPath path;

    public SubMap(final SubMapBase submapCore, final Set<LinkId> linkIds, final NetworkPath path)
            throws JsonParseException {
        super(submapCore);
        this.linkIds = linkIds;
        this.path = path;
        // type is an inherited field filled by super(submapCore), so this check can only run after
        // that call.
        if (type.isSubpath() && path == null) {
            throw new JsonParseException("NetworkPath object is expected for a sub path.");
        }
    }

    /**
     * Does nothing for sub maps built without a path.
     */
    public void releasePath() {
        if (path != null) {
            path.release();
        }
    }

    @Override
    public Identifier getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public SubMapType getType() {
        return type;
    }

    public Set<LinkId> getLinkIds() {
        return linkIds;
    }

    /**
     * super.equals compares the base fields first; the getClass check means an instance of a
     * subclass never equals a plain SubMap. Two null linkIds or two null paths count as equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SubMap other = (SubMap) obj;
        if (linkIds == null) {
            if (other.linkIds != null) {
                return false;
            }
        } else if (!linkIds.equals(other.linkIds)) {
            return false;
        }
        if (path == null) {
            if (other.path != null) {
                return false;
            }
        } else if (!path.equals(other.path)) {
            return false;
        }
        return true;
    }

    public NetworkPath getPath() {
        return path;
    }

    @Override
    public int hashCode() {
        // Mixes in the same two fields that equals compares, so equal sub maps hash alike.
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + (linkIds == null ? 0 : linkIds.hashCode());
        result = prime * result + (path == null ? 0 : path.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SubMapCore [id=" + id + ", name=" + name + ", enabled=" + enabled + ", type=" + type + ", linkIds=" + linkIds + ", path=" + path + "]";
    }

    /**
     * Collects the three parts across separate readField calls, so each instance serves a single
     * read; newBuilder and adapter hand out a fresh, empty adapter for the next one.
     */
    public static class SubMapAdapter extends JsonSerializer {
        SubMapBase baseMap;
        Set<LinkId> linkIds;
        NetworkPath path;

        public SubMapAdapter() {
        }

        public SubMapAdapter newBuilder() {
            return new SubMapAdapter();
        }

        @Override
        public void writeObject(final JsonWriter writer, final JsonSerializable object) throws ObservableValue, IOException {
            writeSubMap(writer, (SubMap) object);
        }

        public void writeSubMap(final JsonWriter writer, final SubMap subMap) throws ObservableValue, IOException {
            // Base fields go inside their own object so that readField can pass that object back
            // to SubMapBaseAdapter.
            writer.beginObject("subMapInfo");
            final SubMapBase.SubMapBaseAdapter coreWriter = new SubMapBase.SubMapBaseAdapter();
            coreWriter.writeBase(writer, subMap);
            writer.endObject();

            writer.beginArray("linkIds");
            for (final LinkId linkId : subMap.linkIds) {
                writer.writeValue(linkId.getValue());
            }
            writer.endArray();

            // Sub-maps do not need to have a path.
            if (subMap.path != null) {
                writer.beginObject("path");
                subMap.path.writeJson(writer);
                writer.endObject();
            }
        }

        @Override
        public boolean readField(final String fieldName, final JsonReader reader) throws MessageException, IOException, JsonParseException, ParseException {
            if ("subMapInfo".equals(fieldName)) {
                baseMap = (SubMapBase) new SubMapBase.SubMapBaseAdapter().readObject(reader);
            } else if ("linkIds".equals(fieldName)) {
                // A TreeSet keeps the ids sorted and drops duplicates, so an array listing the
                // same id twice yields one entry.
                linkIds = new TreeSet<LinkId>();
                // Consumes tokens until the closing bracket, turning each element's text into one
                // LinkId.
                while (reader.nextToken() != JsonToken.END_ARRAY) {
                    linkIds.add(new LinkId(reader.nextText()));
                }
            } else if ("path".equals(fieldName)) {
                path = NetworkPath.parse(reader);
            } else {
                // Returning false tells the caller the field was not consumed here.
                return false;
            }
            return true;
        }

        @Override
        public void validate() throws ValidationException {
            // Checks run in a fixed order and report only the first missing part.
            if (baseMap == null) {
                throw new ValidationException("subMapInfo object is missing");
            } else if (linkIds == null) {
                throw new ValidationException("linkIds object is missing");
            } else if (baseMap.getType().isSubpath() && path == null) {
                throw new ValidationException("path field is missing");
            }

            // Trial construction turns any constructor rejection into a ValidationException; the
            // built object is discarded.
            try {
                new SubMap(baseMap, linkIds, path);
            } catch (final JsonParseException e) {
                e.printStackTrace();
                throw new ValidationException("SubMapCore object could not be created!");
            }
        }

        @Override
        public JsonSerializable create() throws JsonParseException {
            return buildSubMap();
        }

        @Override
        public JsonSerializer adapter() {
            return newBuilder();
        }

        /**
         * Returns null rather than throwing when the constructor rejects the parts; once validate
         * has passed, the same arguments have already been built successfully.
         */
        public SubMap buildSubMap() {
            try {
                return new SubMap(baseMap, linkIds, path);
            } catch (final JsonParseException jpe) {
                return null;
            }
        }
    }

    protected enum SubMapStatus {
        LINKID_NOT_FOUND,
        SUCCESS,
        PATH_INVALID;
    }
}
