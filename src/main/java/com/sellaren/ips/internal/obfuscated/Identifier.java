/*
 * Wraps a string value, which defaults to random UUID text, and compares, equates and hashes by
 * that text.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.UUID;

public class Identifier implements Comparable {
	private String value;

	public Identifier() {
		this.value = UUID.randomUUID().toString();
	}

	public Identifier(String value) {
		// A null value throws NullPointerException here, so value is never null afterwards.
		this.value = new String(value);
	}

	public int compareByValue(Identifier other) {
		return this.getValue().compareTo(other.getValue());
	}

	public String getValue() {
		return value;
	}

	@Override
	public int compareTo(Object other) {
		return this.compareByValue((Identifier) other);
	}

	@Override
	public boolean equals(Object other) {
		// Because the check uses instanceof, a subclass instance with the same text also counts as
		// equal.
		if (other instanceof Identifier) {
			Identifier that = (Identifier) other;
			return this.value.equals(that.getValue());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.value.hashCode();
	}

	@Override
	public String toString() {
		return this.value;
	}
}
