/*
 * Provides a null-checked isRight test that classifies an Either by whether it is a Left or a
 * Right.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class EitherKt {

    public static final <L, R> boolean isRight(Either<? extends L, ? extends R> e) {
        Intrinsics.checkNotNullParameter(e, "$this$isRight");

        boolean z;

        if (e instanceof Either.Left) {
            z = false;

        } else if (e instanceof Either.Right) {
            z = true;

        } else {
            // Any Either subclass other than Left or Right throws here instead of yielding false.
            throw new NoWhenBranchMatchedException();
        }

        return z;
    }

}
