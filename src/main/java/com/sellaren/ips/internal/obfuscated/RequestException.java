/*
 * Abstract error that keeps the JSON reader it came from and passes the reader's current location
 * to the parent error.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.util.RequestPayload;

public abstract class RequestException extends LocalizedError {
    protected RequestPayload requestPayload;
    /**
     * Transient, so the reader is dropped when the exception is serialized.
     */
    protected transient JsonReader request;

    public RequestException(JsonReader request2, String message) {
        // A null reader is allowed, in which case the location is passed as null.
        super(message, request2 == null ? null : request2.getCurrentLocation());
        this.request = request2;
    }

    public RequestException(JsonReader request2, String message, Throwable cause) {
        super(message, request2 == null ? null : request2.getCurrentLocation(), cause);
        this.request = request2;
    }

    public JsonReader getRequest() {
        return this.request;
    }

    @Override
    public Object getRequestAsObject() {
        return getRequest();
    }

    @Override
    public String getMessage() {
        // Appends the request payload on a new line only when requestPayload is set; otherwise the
        // parent message is returned unchanged.
        String message = super.getMessage();
        RequestPayload requestPayload2 = this.requestPayload;
        if (requestPayload2 == null) {
            return message;
        }
        return message + "\nRequest payload : " + requestPayload2.toString();
    }
}
