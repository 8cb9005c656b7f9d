/*
 * General parse failure, a JsonParseException subtype alongside IterationLimitException.
 */
package com.sellaren.ips.internal.obfuscated;

public class ParseException extends JsonParseException {
	public ParseException(String message) {
		super(message);
	}
}
