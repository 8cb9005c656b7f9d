/*
 * Request exception that keeps the JsonReader request and can have a Jackson RequestPayload
 * attached after construction.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.util.RequestPayload;

public class MessageException extends RequestException {

    public MessageException(JsonReader request, String message) {
        super(request, message);
    }

    public MessageException(JsonReader request, String message, Throwable cause) {
        super(request, message, cause);
    }

    /**
     * Sets the inherited requestPayload field and returns this, so the call can be chained in a
     * throw expression.
     */
    public MessageException withError(RequestPayload error) {
        this.requestPayload = error;
        return this;
    }

    @Override
    public JsonReader getRequest() {
        return super.getRequest();
    }

    @Override
    public Object getRequestAsObject() {
        // Returns the same JsonReader as getRequest, typed as Object.
        return getRequest();
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

}
