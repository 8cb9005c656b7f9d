package com.sellaren.ips.internal.obfuscated;

public final class EitherKt {

    public static final <L, R> boolean isRight(Either<? extends L, ? extends R> e) {
        cbv.b(e, "$this$isRight");

        boolean z;

        if (e instanceof Either.Left) {
            z = false;

        } else if (e instanceof Either.Right) {
            z = true;

        } else {
            throw new bwu();
        }

        return z;
    }

}
