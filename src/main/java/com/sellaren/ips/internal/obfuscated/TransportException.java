/*
 * Abstract checked IOException base for transport failures. It carries a message and, optionally,
 * a cause.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

public abstract class TransportException extends IOException {

	protected TransportException(String message) {
		super(message);
	}
	
	protected TransportException(String message, Throwable cause) {
		super(message, cause);
	}
}
