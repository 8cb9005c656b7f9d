/*
 * An IOException that can carry a JSON parser location and renders it into its message. The
 * shorter constructors chain into the three-argument form, which stores the location and the
 * cause. getMessage builds the text from the base message, the overridable getExtraMessage and the
 * location, and toString reuses it. getDetails, getRequestAsObject and getExtraMessage return null
 * here, so only subclasses that override them add content.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.JsonLocation;

public class LocalizedError extends java.io.IOException {
    protected JsonLocation location;

    protected LocalizedError(String message) {
        super(message);
    }

    protected LocalizedError(String message, Throwable originalThrowable) {
        this(message, (JsonLocation) null, originalThrowable);
    }

    protected LocalizedError(String message, JsonLocation location) {
        this(message, location, (Throwable) null);
    }

    protected LocalizedError(String message, JsonLocation location, Throwable originalThrowable) {
        super(message, originalThrowable);
        this.location = location;
    }

    public Object getDetails() {
        return null;
    }

    public Object getRequestAsObject() {
        return null;
    }

    public JsonLocation getLocation() {
        return this.location;
    }

    /**
     * Returns the raw message, possibly null, without the extra text or location that getMessage
     * adds.
     */
    public String getBaseMessage() {
        return super.getMessage();
    }

    protected String getExtraMessage() {
        return null;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        // A null message becomes "N/A". With message "bad", no extra text and a location, the
        // result is "bad", a newline, " at " and then the location's text.
        String msg = super.getMessage();
        if (msg == null) {
            msg = "N/A";
        }
        JsonLocation loc = getLocation();
        String extra = getExtraMessage();
        if (loc != null || extra != null) {
            StringBuilder sb = new StringBuilder(100);
            sb.append(msg);
            if (extra != null) {
                sb.append(extra);
            }
            if (loc != null) {
                sb.append('\n').append(" at ").append(loc.toString());
            }
            msg = sb.toString();
        }
        return msg;
    }

    public String toString() {
        String s = getClass().getName();
        return s + ": " + getMessage();
    }
}
