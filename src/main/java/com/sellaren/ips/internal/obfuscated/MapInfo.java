/*
 * Holds the identity of one map version as six strings and converts it to and from JSON with
 * Jackson's streaming parser and generator. parse reads the fields of one JSON object and requires
 * every field except versionName. write emits the same field names, so its output can be read back
 * by parse once the caller wraps it in an object. equals and hashCode both cover all six fields,
 * so two instances are equal only when every field matches.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public class MapInfo 
{
    private String dataDate;
    private String mapId;
    private String mapVersionId;
    private String name;
    private String venueId;
    private String versionName;

    public MapInfo(String name, String dataDate, String venueId, String mapId, String mapVersionId,
                   String versionName)
    {
        this.name = name;
        this.dataDate = dataDate;
        this.venueId = venueId;
        this.mapId = mapId;
        this.mapVersionId = mapVersionId;
        this.versionName = versionName;
    }
        
    /**
     * The parser's current token must be the object's START_OBJECT. Each pass of the loop reads
     * one field name, moves to its value and stores it, and the loop stops at the closing
     * END_OBJECT.
     */
    public static MapInfo parse( final JsonParser reader ) throws IOException, IterationLimitException
    {
        String name = null;
        String dataDate = null;
        String venueId = null;
        String mapId = null;
        String mapVersionId = null;
        String versionName = null;

        // iter counts fields, not tokens, so at most 1000 fields are read and the 1001st throws.
        // If the input ends before END_OBJECT, nextToken returns null, which does not end the
        // loop, so the limit is what stops it.
        for ( int iter = 0; reader.nextToken() != JsonToken.END_OBJECT; iter++ )
        {
            if ( iter >= 1000 ) 
            {
                throw new IterationLimitException( "Hit the iteration threshold, parsing failed." );
            }
            final String property = reader.currentName();
            // Moves from the FIELD_NAME token to its value, so currentToken below refers to the
            // value.
            reader.nextToken();

            // A JSON null stores null, which for a required field leads to MissingFieldException
            // below. Any other scalar, numbers included, is stored as its text. For an unknown
            // field, skipChildren passes over a nested object or array whole and does nothing for
            // a scalar.
            if ( "name".equals( property ) ) name = reader.currentToken() == JsonToken.VALUE_NULL ? null : reader.getText();
            else if ( "dataDate".equals( property ) ) dataDate = reader.currentToken() == JsonToken.VALUE_NULL ? null : reader.getText();
            else if ( "venueId".equals( property ) ) venueId = reader.currentToken() == JsonToken.VALUE_NULL ? null : reader.getText();
            else if ( "mapId".equals( property ) ) mapId = reader.currentToken() == JsonToken.VALUE_NULL ? null : reader.getText();
            else if ( "mapVersionId".equals( property ) ) mapVersionId = reader.currentToken() == JsonToken.VALUE_NULL ? null : reader.getText();
            else if ( "versionName".equals( property ) ) versionName = reader.currentToken() == JsonToken.VALUE_NULL ? null : reader.getText();
            else if ( reader.currentToken() != null ) reader.skipChildren();
        }

        // The fields are checked in order, so only the first absent one is reported; versionName
        // is optional and may stay null.
        if ( name == null ) throw new MissingFieldException( "name object is missing" );
        else if ( dataDate == null ) throw new MissingFieldException( "dataDate object is missing" );
        else if ( venueId == null ) throw new MissingFieldException( "venueId object is missing" );
        else if ( mapId == null ) throw new MissingFieldException( "mapId object is missing" );
        else if ( mapVersionId == null ) throw new MissingFieldException( "mapVersionId object is missing" );

        return new MapInfo( name, dataDate, venueId, mapId, mapVersionId, versionName );
    }

    /**
     * Writes only the fields, each preceded by a raw newline, and writes no START_OBJECT or
     * END_OBJECT, so the caller must open and close the object. versionName is left out when it is
     * null, which matches parse treating it as optional.
     */
    public void write( final JsonGenerator writer ) throws JsonGenerationException, IOException 
    {
        writer.writeRaw( "\n" );
        writer.writeStringField( "name", name );
        writer.writeRaw( "\n" );
        writer.writeStringField( "dataDate", dataDate );
        writer.writeRaw( "\n" );
        writer.writeStringField( "venueId", venueId );
        writer.writeRaw( "\n" );
        writer.writeStringField( "mapId", mapId );
        writer.writeRaw( "\n" );
        writer.writeStringField( "mapVersionId", mapVersionId );

        if ( versionName != null )
        {
            writer.writeRaw( "\n" );
            writer.writeStringField( "versionName", versionName );
        }
    }
	
    public String getName()
    {
        return name;
    }

    public String getMapId()
    {
        return mapId;
    }
	
    public String getMapVersionId()
    {
        return mapVersionId;
    }	

    /**
     * Requires exactly the same class, so an instance of a subclass never equals a plain MapInfo.
     * A null field matches only a null field.
     */
    @Override
    public boolean equals( Object obj ) {
        if ( this == obj ) return true;
        if ( obj == null ) return false;
        if ( getClass() != obj.getClass() ) return false;
        final MapInfo other = (MapInfo) obj;
        if ( dataDate == null ) {
            if ( other.dataDate != null ) return false;
        } 
        else if ( ! dataDate.equals( other.dataDate ) ) return false;
        if ( mapId == null ) {
            if ( other.mapId != null ) return false;
        } 
        else if ( ! mapId.equals( other.mapId ) ) return false;
        if ( mapVersionId == null ) {
            if ( other.mapVersionId != null ) return false;
        } 
        else if ( ! mapVersionId.equals( other.mapVersionId ) ) return false;
        if ( name == null ) {
            if ( other.name != null ) return false;
        } 
        else if ( ! name.equals( other.name ) ) return false;
        if ( venueId == null ) {
            if ( other.venueId != null ) return false;
        } 
        else if ( ! venueId.equals( other.venueId ) ) return false;
        if ( versionName == null ) {
            if ( other.versionName != null ) return false;
        }
        else if ( ! versionName.equals( other.versionName ) ) return false;
        return true;
    }

    /**
     * Starts at 1 and folds in each field as 31 * result + fieldHash, where a null field counts as
     * 0. Example: with all six fields null the result is 31^6 = 887503681. It covers the same six
     * fields as equals, so equal instances hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ( ( dataDate == null ) ? 0 : dataDate.hashCode() );
        result = prime * result + ( ( mapId == null ) ? 0 : mapId.hashCode() );
        result = prime * result + ( ( mapVersionId == null ) ? 0 : mapVersionId.hashCode() );
        result = prime * result + ( ( name == null ) ? 0 : name.hashCode() );
        result = prime * result + ( ( venueId == null ) ? 0 : venueId.hashCode() );
        result = prime * result + ( ( versionName == null ) ? 0 : versionName.hashCode() );
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append( "MapInfo [");
        builder.append( ", name = " ).append( name );
        builder.append( ", dataDate = " ).append( dataDate );
        builder.append( ", mapId = " ).append( mapId );
        builder.append( ", mapVersionId = " ).append( mapVersionId );
        builder.append( ", versionName = " ).append( versionName );
        builder.append( ", venueId = " ).append( venueId );
        builder.append( "]" );
        return builder.toString();
    }

}
