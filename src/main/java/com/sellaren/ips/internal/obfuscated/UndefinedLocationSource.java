/*
 * Location source with no definition, whose text form shows only its fixed value field.
 */
package com.sellaren.ips.internal.obfuscated;

public class UndefinedLocationSource implements LocationSource2 {

    private final String value = "";

    public String toString() {
        return "UndefinedLocationSource{value='" + this.value + "'}";
    }
}
