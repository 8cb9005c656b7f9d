/*
 * Records which map and which sub-map (id, type and name) are in use, and reads and writes that
 * record as JSON. The nested Builder is the JSON adapter: readField stores each known field as it
 * is read, validate throws if any of the four is still null, and build or create makes the
 * UsedMapInfo. write goes the other way, emitting the four fields in a fixed order.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.exc.StreamReadException;

import java.io.IOException;

public class UsedMapInfo
  implements JsonEntity
{
  private MapInfo mapInfo;
  private Identifier subMapId;
  private LocationLayerType subMapType;
  private String subMapName;
  
  public UsedMapInfo(MapInfo paramMapInfo, Identifier paramIdentifier, LocationLayerType paramLocationLayerType, String paramString)
  {
    this.mapInfo = paramMapInfo;
    this.subMapId = paramIdentifier;
    this.subMapType = paramLocationLayerType;
    this.subMapName = paramString;
  }
  
  public MapInfo getMapInfo()
  {
    return this.mapInfo;
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (paramObject == null) {
      return false;
    }
    // Exact class check, so a subclass instance never equals a plain UsedMapInfo.
    if (getClass() != paramObject.getClass()) {
      return false;
    }
    paramObject = (UsedMapInfo)paramObject;
    if (this.mapInfo == null)
    {
      if (((UsedMapInfo)paramObject).mapInfo != null) {
        return false;
      }
    }
    else if (!this.mapInfo.equals(((UsedMapInfo)paramObject).mapInfo)) {
      return false;
    }
    if (this.subMapId == null)
    {
      if (((UsedMapInfo)paramObject).subMapId != null) {
        return false;
      }
    }
    else if (!this.subMapId.equals(((UsedMapInfo)paramObject).subMapId)) {
      return false;
    }
    if (this.subMapName == null)
    {
      if (((UsedMapInfo)paramObject).subMapName != null) {
        return false;
      }
    }
    else if (!this.subMapName.equals(((UsedMapInfo)paramObject).subMapName)) {
      return false;
    }
    return this.subMapType == ((UsedMapInfo)paramObject).subMapType;
  }
  
  @Override
  public int hashCode()
  {
    // Folds mapInfo, subMapId, subMapName and then subMapType with multiplier 31, adding 31 after
    // the first term. This order differs from declaration order, but it uses the same fields as
    // equals.
    int i = ((this.mapInfo == null ? 0 : this.mapInfo.hashCode()) + 31) * 31;
    int j = (i + (this.subMapId == null ? 0 : this.subMapId.hashCode())) * 31;
    int k = (j + (this.subMapName == null ? 0 : this.subMapName.hashCode())) * 31;
    return k + (this.subMapType != null ? this.subMapType.hashCode() : 0);
  }
  
  @Override
  public String toString()
  {
    return "UsedMapInfo [mapInfo=" + this.mapInfo + ", subMapId=" + this.subMapId + ", subMapType=" + this.subMapType + ", subMapName=" + this.subMapName + "]";
  }
  
  public static class Builder
    extends JsonSerializer
  {
    MapInfo mapInfo = null;
    Identifier subMapId = null;
    LocationLayerType subMapType = null;
    String subMapName = null;
    
    /**
     * Does not call validate, so it will build an object with null fields; the missing-field
     * checks happen only when validate is run first.
     */
    public UsedMapInfo build()
      throws JsonParseException
    {
      return new UsedMapInfo(this.mapInfo, this.subMapId, this.subMapType, this.subMapName);
    }
    
    @Override
    public void write(JsonWriter paramJsonWriter, JsonEntity paramJsonModel)
      throws ObservableValue, IOException
    {
      writeUsedMapInfo(paramJsonWriter, (UsedMapInfo)paramJsonModel);
    }
    
    /**
     * Dereferences mapInfo, subMapId and subMapType, so each must be non-null or a
     * NullPointerException follows. mapInfo writes its own body between beginObjectField and
     * endObject, and a raw newline follows each of the four fields.
     */
    public void writeUsedMapInfo(JsonWriter paramJsonWriter, UsedMapInfo paramUsedMapInfo)
      throws ObservableValue, IOException
    {
      paramJsonWriter.beginObjectField("mapInfo");
      paramUsedMapInfo.mapInfo.write(paramJsonWriter);
      paramJsonWriter.endObject();
      paramJsonWriter.writeRaw("\n");
      paramJsonWriter.writeField("subMapId", paramUsedMapInfo.subMapId.getValue());
      paramJsonWriter.writeRaw("\n");
      paramJsonWriter.writeField("subMapType", paramUsedMapInfo.subMapType.name());
      paramJsonWriter.writeRaw("\n");
      paramJsonWriter.writeField("subMapName", paramUsedMapInfo.subMapName);
      paramJsonWriter.writeRaw("\n");
    }
    
    @Override
    public boolean readField(String paramString, JsonReader paramJsonReader)
      throws StreamReadException, IOException, JsonParseException
    {
      // A later occurrence of a field overwrites an earlier one. Any other name returns false and
      // leaves the builder unchanged, while each of the four known names consumes its value and
      // returns true.
      if ("mapInfo".equals(paramString)) {
        this.mapInfo = MapInfo.parse(paramJsonReader);
      } else if ("subMapId".equals(paramString)) {
        this.subMapId = new Identifier(paramJsonReader.nextString());
      } else if ("subMapType".equals(paramString)) {
        this.subMapType = LocationLayerType.fromValue(paramJsonReader.nextString());
      } else {
        if (!"subMapName".equals(paramString)) {
          return false;
        }
        this.subMapName = paramJsonReader.nextString();
      }
      return true;
    }
    
    @Override
    public void validate()
      throws MissingFieldException
    {
      if (this.mapInfo == null) {
        throw new MissingFieldException("mapInfo object is missing");
      }
      if (this.subMapId == null) {
        throw new MissingFieldException("subMapId object is missing");
      }
      if (this.subMapType == null) {
        throw new MissingFieldException("subMapType object is missing");
      }
      if (this.subMapName == null) {
        throw new MissingFieldException("subMapName object is missing");
      }
    }
    
    /**
     * Returns a new empty Builder, not this one, so adapter hands out an unfilled builder each
     * time.
     */
    public Builder newBuilder()
    {
      return new Builder();
    }
    
    @Override
    public JsonSerializer adapter()
    {
      return newBuilder();
    }
    
    @Override
    public JsonEntity create()
      throws JsonParseException
    {
      return build();
    }
  }
}
