/*
 * Models a result that is either a failure, Left holding an error, or a success, Right holding a
 * value. Each case defines its own equality, hash and text. Both subclasses call the public marker
 * constructor with null, which forwards to the private no-argument constructor.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A value that is encoded with its success/failure.
 */
public abstract class Either<L, R> {

    /**
     * The failure case.
     */
    public static final class Left<L> extends Either {

        private final L error;


        public Left(L error) {
            super(null);
            this.error = error;
        }


        public final L getError() {
            return error;
        }


        @Override
        public boolean equals(java.lang.Object other) {
            // Identity short-circuits to true. Otherwise only another Left with an equal error
            // matches, and Intrinsics.areEqual treats two null errors as equal.
            if (this != other) {
                boolean isLeft = other instanceof Either.Left;
                Either.Left that = !isLeft ? null : (Either.Left) other;
                return null != that && Intrinsics.areEqual(error, that.error);
            }
            return true;
        }


        @Override
        public int hashCode() {
            // A null error hashes to 0, which agrees with equals matching two null errors.
            return error != null ? error.hashCode() : 0;
        }


        @Override
        public String toString() {
            return "Left(error=" + error + ")";
        }

    }


    /**
     * The success case.
     */
    public static final class Right<R> extends Either {

        private final R value;


        public Right(R value) {
            super(null);
            this.value = value;
        }


        public final R getValue() {
            return value;
        }


        @Override
        public boolean equals(java.lang.Object other) {
            if (this != other) {
                boolean isRight = other instanceof Either.Right;
                Either.Right that = !isRight ? null : (Either.Right) other;
                // A Right never equals a Left, even when the value and the error are equal,
                // because the instanceof check fails first.
                return null != that && Intrinsics.areEqual(value, that.value);
            }
            return true;
        }


        @Override
        public int hashCode() {
            return value != null ? value.hashCode() : 0;
        }


        @Override
        public String toString() {
            return "Right(value=" + value + ")";
        }

    }


    private Either() {
    }

    public final boolean isRight() {
        // Only the runtime class is checked, so a Right holding null still counts as a success.
        return this instanceof Right;
    }


    public Either(DefaultConstructorMarker marker) {
        this();
    }

}
