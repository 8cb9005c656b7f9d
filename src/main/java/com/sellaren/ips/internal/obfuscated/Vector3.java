/*
 * A three-component double vector whose operations are written once as static helpers in Vectors,
 * each taking the receiver as its first argument. Each helper returns a new Vector3Impl or a
 * scalar and leaves its inputs unchanged. Several helpers are built from other interface methods,
 * such as length from dot and distanceTo from subtract and length.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public interface Vector3 {

    static final class Vectors {
        public static double length(Vector3 vector) {
            // The square root of the vector's dot product with itself: (3, 4, 0) gives 5.
            return Math.sqrt(vector.dot(vector));
        }

        public static Vector3 scaled(Vector3 vector, double factor) {
            return new Vector3Impl(
                    vector.getX() * factor,
                    vector.getY() * factor,
                    vector.getZ() * factor);
        }

        public static Vector3 plus(Vector3 vector, Vector3 vec) {
            Intrinsics.checkNotNullParameter(vec, "vec");
            return new Vector3Impl(
                    vector.getX() + vec.getX(),
                    vector.getY() + vec.getY(),
                    vector.getZ() + vec.getZ());
        }

        public static Vector3 transformed(Vector3 vector, double[] m) {
            Intrinsics.checkNotNullParameter(m, "m");
            // The vector is passed twice, but applyMatrix reads components only from its last
            // argument.
            return applyMatrix(vector, m, vector);
        }

        private static Vector3 applyMatrix(Vector3 vector, double[] matrix, Vector3 vec) {
            // The nine entries form a row-major 3x3 matrix: {0, -1, 0, 1, 0, 0, 0, 0, 1} maps (1,
            // 0, 0) to (0, 1, 0), and fewer than nine entries throw an
            // ArrayIndexOutOfBoundsException.
            double x = (matrix[0] * vec.getX()) + (matrix[1] * vec.getY()) + (matrix[2] * vec.getZ());
            double y = (matrix[3] * vec.getX()) + (matrix[4] * vec.getY()) + (matrix[5] * vec.getZ());
            double z = (matrix[6] * vec.getX()) + (matrix[7] * vec.getY()) + (matrix[8] * vec.getZ());
            return new Vector3Impl(x, y, z);
        }

        public static double lengthSquared(Vector3 vector) {
            return vector.dot(vector);
        }

        public static Vector3 cross(Vector3 vector, Vector3 vec) {
            // A right-handed cross product: (1, 0, 0) and (0, 1, 0) give (0, 0, 1).
            return new Vector3Impl(
                    vector.getY() * vec.getZ() - vector.getZ() * vec.getY(),
                    vector.getZ() * vec.getX() - vector.getX() * vec.getZ(),
                    vector.getX() * vec.getY() - vector.getY() * vec.getX());
        }

        public static Vector3 negated(Vector3 vector) {
            return vector.scale(-1.0d);
        }

        public static double distanceTo(Vector3 vector, Vector3 vec) {
            // The length of the difference: from (0, 0, 0) to (3, 4, 0) is 5.
            return vector.subtract(vec).length();
        }

        public static double sumComponents(Vector3 vector) {
            return vector.getX() + vector.getY() + vector.getZ();
        }

        public static Vector3 minus(Vector3 vector, Vector3 vec) {
            Intrinsics.checkNotNullParameter(vec, "vec");
            return new Vector3Impl(
                    vector.getX() - vec.getX(),
                    vector.getY() - vec.getY(),
                    vector.getZ() - vec.getZ());
        }

        public static double dot(Vector3 vector, Vector3 vec) {
            Intrinsics.checkNotNullParameter(vec, "vec");
            return (vector.getX() * vec.getX()) + (vector.getY() * vec.getY()) + (vector.getZ() * vec.getZ());
        }

        public static Vector3 componentSquares(Vector3 vector) {
            return new Vector3Impl(vector.getX() * vector.getX(), vector.getY() * vector.getY(), vector.getZ() * vector.getZ());
        }

        public static Vector3 normalized(Vector3 vector) {
            // A zero-length vector gives 1 / 0 = Infinity, and 0 times Infinity makes every
            // component NaN.
            return vector.scale(1.0d / vector.length());
        }

        public static Vector3 projectOnto(Vector3 vector, Vector3 vec) {
            Intrinsics.checkNotNullParameter(vec, "vec");
            // Scales vec, not the receiver, by dot / |vec|²: (3, 4, 0) onto (1, 0, 0) gives (3, 0,
            // 0), and a zero vec gives NaN components.
            return vec.scale(vector.dot(vec) / vec.dot(vec));
        }

        public static double scalarProjection(Vector3 vector, Vector3 vec) {
            Intrinsics.checkNotNullParameter(vec, "vec");
            // The signed length of the receiver along vec: (3, 4, 0) onto (2, 0, 0) gives 6 / 2 =
            // 3.
            return vector.dot(vec) / Math.sqrt(vec.dot(vec));
        }

        public static Vector3 reflect(Vector3 vector, Vector3 normalVector) {
            Intrinsics.checkNotNullParameter(normalVector, "normalVector");
            // Removes the part along normalVector and keeps the perpendicular remainder: (3, 4, 0)
            // with normal (0, 1, 0) gives (3, 0, 0).
            return vector.subtract(vector.project(normalVector));
        }
    }

    Vector3 add(Vector3 vector3);

    Vector3 componentSquares();

    double dot(Vector3 vector3);

    double getX();

    double getY();

    double getZ();

    double length();

    Vector3 normalize();

    Vector3 project(Vector3 vector3);

    Vector3 reflect(Vector3 vector3);

    Vector3 scale(double factor);

    double scalarProjection(Vector3 vector3);

    Vector3 subtract(Vector3 vector3);

    double sum();

    Vector3 transform(double[] m);
}
