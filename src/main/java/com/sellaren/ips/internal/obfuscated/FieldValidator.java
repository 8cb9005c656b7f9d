package com.sellaren.ips.internal.obfuscated;

import kotlin.reflect.KProperty0;

/**
 * Refuses a required field that a parse left unset, naming it by its property.
 */
public final class FieldValidator {
    public static final FieldValidator INSTANCE = new FieldValidator();

    private FieldValidator() {
    }

    public void requireField(Object value, KProperty0<?> property) throws MissingFieldException {
        if (value == null) {
            throw new MissingFieldException(property.getName() + " field is missing");
        }
    }
}
