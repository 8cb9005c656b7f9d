package com.sellaren.ips.internal.obfuscated;

import kotlin.reflect.KProperty0;

/**
 * Refuses a required field that a parse left unset, naming it by its property. The
 * MissingFieldException is thrown undeclared, as its Kotlin callers throw it.
 */
public final class FieldValidator {
    public static final FieldValidator INSTANCE = new FieldValidator();

    private FieldValidator() {
    }

    public void requireField(Object value, KProperty0<?> property) {
        if (value == null) {
            FieldValidator.<RuntimeException>sneakyThrow(new MissingFieldException(property.getName() + " field is missing"));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
