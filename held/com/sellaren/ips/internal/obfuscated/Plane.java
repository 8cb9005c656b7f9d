package com.sellaren.ips.internal.obfuscated;

public interface Plane extends Vector3 {
	
	/*
	 * Default implementations.
	 */

	/**
	 * Delegates every operation to {@link Vector3.Vector3Defaults}.
	 */
	public static final class PlaneDefaults {

		/**
		 * Each method forwards unchanged to Vector3Defaults, so a plane behaves exactly like its
		 * vector here.
		 */
		public static double getMagnitude(Plane _this) {
			return Vector3.Vector3Defaults.getMagnitude(_this);
		}

		public static Vector3 scale(Plane _this, double factor) {
			return Vector3.Vector3Defaults.scale(_this, factor);
		}

		public static Vector3 plus(Plane _this, Vector3 vec) {
			return Vector3.Vector3Defaults.plus(_this, vec);
		}

		/**
		 * m is forwarded unchecked; its required length is whatever Vector3Defaults.transform
		 * expects.
		 */
		public static Vector3 transform(Plane _this, double[] m) {
			return Vector3.Vector3Defaults.transform(_this, m);
		}

		public static Vector3 normalized(Plane _this) {
			return Vector3.Vector3Defaults.normalized(_this);
		}

		public static Vector3 minus(Plane _this, Vector3 vec) {
			return Vector3.Vector3Defaults.minus(_this, vec);
		}

		public static double getMagnitudeSquared(Plane _this) {
			return Vector3.Vector3Defaults.getMagnitudeSquared(_this);
		}

		public static Vector3 cross(Plane _this, Vector3 vec) {
			return Vector3.Vector3Defaults.cross(_this, vec);
		}

		public static Vector3 negated(Plane _this) {
			return Vector3.Vector3Defaults.negated(_this);
		}

		/**
		 * normalVector is forwarded as given; any normalization requirement belongs to
		 * Vector3Defaults.reflect.
		 */
		public static Vector3 reflect(Plane _this, Vector3 normalVector) {
			return Vector3.Vector3Defaults.reflect(_this, normalVector);
		}

		public static double dot(Plane _this, Vector3 vec) {
			return Vector3.Vector3Defaults.dot(_this, vec);
		}

		public static double distanceTo(Plane _this, Vector3 vec) {
			return Vector3.Vector3Defaults.distanceTo(_this, vec);
		}

	}


}
