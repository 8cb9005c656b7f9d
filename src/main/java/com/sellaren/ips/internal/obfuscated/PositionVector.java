package com.sellaren.ips.internal.obfuscated;

public interface PositionVector extends Vectored {

	/**
	 * @return vector components
	 */
	Vector3 getVector();

	/**
	 * Change position vector components to new
	 * @param coordinates array of coordinates - components of new position vector
	 */
	void setCoordinates(double[] coordinates);

	/*
	 * Default implementations.
	 */

	public static final class PositionVectorDefaults {

		/**
		 * A position's scalar value is its magnitude, as computed by the Vectored defaults.
		 */
		public static double getValue(PositionVector _this) {
			return Vectored.VectoredDefaults.getMagnitude(_this);
		}

	}

}
