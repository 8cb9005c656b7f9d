/*
 * Declares a plane as a Vector3. The static helpers forward each vector operation to the matching
 * Vector3.Vectors method, passing the plane itself as the first vector.
 */
package com.sellaren.ips.internal.obfuscated;

public interface Plane extends Vector3 {
	
	/*
	 * Default implementations.
	 */

	/**
	 * Delegates every operation to {@link Vector3.Vector3Defaults}.
	 */
	public static final class PlaneDefaults {

		public static double getMagnitude(Plane _this) {
			return Vector3.Vectors.length(_this);
		}

		/**
		 * Helper and target names differ: scale forwards to scaled, getMagnitude to length,
		 * transform to transformed and getMagnitudeSquared to lengthSquared, so trace through the
		 * Vectors name.
		 */
		public static Vector3 scale(Plane _this, double factor) {
			return Vector3.Vectors.scaled(_this, factor);
		}

		public static Vector3 plus(Plane _this, Vector3 vec) {
			return Vector3.Vectors.plus(_this, vec);
		}

		/**
		 * The matrix array is passed on unchanged; its expected layout is set by
		 * Vectors.transformed.
		 */
		public static Vector3 transform(Plane _this, double[] m) {
			return Vector3.Vectors.transformed(_this, m);
		}

		public static Vector3 normalized(Plane _this) {
			return Vector3.Vectors.normalized(_this);
		}

		public static Vector3 minus(Plane _this, Vector3 vec) {
			return Vector3.Vectors.minus(_this, vec);
		}

		public static double getMagnitudeSquared(Plane _this) {
			return Vector3.Vectors.lengthSquared(_this);
		}

		public static Vector3 cross(Plane _this, Vector3 vec) {
			return Vector3.Vectors.cross(_this, vec);
		}

		public static Vector3 negated(Plane _this) {
			return Vector3.Vectors.negated(_this);
		}

		public static Vector3 reflect(Plane _this, Vector3 normalVector) {
			return Vector3.Vectors.reflect(_this, normalVector);
		}

		public static double dot(Plane _this, Vector3 vec) {
			return Vector3.Vectors.dot(_this, vec);
		}

		public static double distanceTo(Plane _this, Vector3 vec) {
			return Vector3.Vectors.distanceTo(_this, vec);
		}

	}


}
