package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.JsonToken;

public class TypedElement extends RequestException {
	/** The type of token that was encountered. */
	protected final JsonToken token;

	/** The type of value that was requested. */
	protected final Class<?> valueType;

	/**
	 * Keeps the token met and the type asked for; the reader and message go to RequestException.
	 */
	public TypedElement(JsonReader reader, String message, JsonToken token, Class<?> valueType) {
		super(reader, message);
		this.token = token;
		this.valueType = valueType;
	}
}
