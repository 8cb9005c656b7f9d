/*
 * Wraps an integer floor number, with ordering, equality and hashing all based on that number.
 */
package com.sellaren.ips.internal.obfuscated;

public class FloorNr implements Comparable {
	private final int id;

	public FloorNr(int id) {
		this.id = id;
	}

	/**
	 * Orders by ascending id: floor 1 against floor 3 gives -1, and 3 against 1 gives 1.
	 */
	public int compareById(FloorNr other) {
		if (other.id == id) {
			return 0;
		}
		return (id < other.id ? -1 : 1);
	}

	public Integer getBoxedId() {
		return this.id;
	}

	public int getId() {
		return this.id;
	}

	@Override
	public int compareTo(Object other) {
		// Any argument that is not a FloorNr fails the cast with ClassCastException.
		return this.compareById((com.sellaren.ips.internal.obfuscated.FloorNr) other);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FloorNr other = (FloorNr) obj;
		if (id != other.id)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// The hash is the id itself, so floor 4 hashes to 4.
		return 0 + id;
	}

	@Override
	public String toString() {
		return "FloorNr [id=" + id + "]";
	}

}
