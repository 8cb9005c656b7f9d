/*
 * An immutable three-component vector: its coordinates are final, and each operation passes to
 * Vector3.Vectors, which returns a new instance. Equality and hashing use the exact bit patterns
 * of the doubles, and factory supplies the zero and all-ones vectors.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Vector3Impl implements Vector3 {
    /**
     * Built through the marker-argument constructor, which forwards to the private one and ignores
     * the null it receives.
     */
    public static final VectorFactory factory = new VectorFactory(null);
    private final double x;
    private final double y;
    private final double z;

    public static final class VectorFactory {
        private VectorFactory() {
        }

        public VectorFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Vector3Impl zero() {
            // Returns a new instance on every call; sharing one would be equally correct because
            // instances cannot change.
            return new Vector3Impl(0.0d, 0.0d, 0.0d);
        }

        public final Vector3Impl one() {
            return new Vector3Impl(1.0d, 1.0d, 1.0d);
        }
    }

    public Vector3Impl(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double getY() {
        return this.y;
    }

    @Override
    public double getZ() {
        return this.z;
    }

    @Override
    public double getX() {
        return this.x;
    }

    @Override
    public Vector3 scale(double factor) {
        return Vector3.Vectors.scaled(this, factor);
    }

    @Override
    public Vector3 add(Vector3 vec) {
        // Rejects a null argument at once instead of failing later inside the helper.
        Intrinsics.checkNotNullParameter(vec, "vec");
        return Vector3.Vectors.plus(this, vec);
    }

    @Override
    public Vector3 transform(double[] m) {
        Intrinsics.checkNotNullParameter(m, "m");
        return Vector3.Vectors.transformed(this, m);
    }

    @Override
    public double sum() {
        return Vector3.Vectors.sumComponents(this);
    }

    @Override
    public Vector3 subtract(Vector3 vec) {
        Intrinsics.checkNotNullParameter(vec, "vec");
        return Vector3.Vectors.minus(this, vec);
    }

    @Override
    public double dot(Vector3 vec) {
        Intrinsics.checkNotNullParameter(vec, "vec");
        return Vector3.Vectors.dot(this, vec);
    }

    @Override
    public Vector3 componentSquares() {
        return Vector3.Vectors.componentSquares(this);
    }

    @Override
    public double length() {
        return Vector3.Vectors.length(this);
    }

    @Override
    public Vector3 normalize() {
        return Vector3.Vectors.normalized(this);
    }

    @Override
    public Vector3 project(Vector3 vec) {
        Intrinsics.checkNotNullParameter(vec, "vec");
        return Vector3.Vectors.projectOnto(this, vec);
    }

    @Override
    public double scalarProjection(Vector3 vec) {
        Intrinsics.checkNotNullParameter(vec, "vec");
        return Vector3.Vectors.scalarProjection(this, vec);
    }

    @Override
    public Vector3 reflect(Vector3 normalVector) {
        Intrinsics.checkNotNullParameter(normalVector, "normalVector");
        return Vector3.Vectors.reflect(this, normalVector);
    }

    @Override
    public int hashCode() {
        double x = this.x;
        // Hashes the same bit patterns that equals compares, so equal vectors always hash alike;
        // each component's long bits are folded to an int and combined with the factor 31.
        long bits = Double.doubleToLongBits(x);
        int result = Long.hashCode(bits);
        int result2 = (result * 31) + Long.hashCode(Double.doubleToLongBits(this.y));
        return (result2 * 31) + Long.hashCode(Double.doubleToLongBits(this.z));
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            // Only another Vector3Impl can be equal; a different Vector3 implementation with the
            // same coordinates is not.
            if (o instanceof Vector3Impl) {
                Vector3Impl it = (Vector3Impl) o;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
                // matching the doubleToLongBits hashing; the chain returns false at the first
                // differing component.
                if (Double.compare(this.x, it.x) != 0 ? false : Double.compare(this.y, it.y) != 0 ? false : Double.compare(this.z, it.z) == 0) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints as [x, y, z], for example [1.0, 2.0, 3.0].
        return "[" + this.x + ", " + this.y + ", " + this.z + ']';
    }
}
