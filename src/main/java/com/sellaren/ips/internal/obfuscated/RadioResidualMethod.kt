/*
 * Names the ways radio residuals can be formed. Each label equals its constant's name, and
 * fromLabel maps stored text back to the constant.
 */
package com.sellaren.ips.internal.obfuscated

/** How the radio residuals are formed; settings store it by its label. */
enum class RadioResidualMethod(val label: String) {
    STANDARD("STANDARD"),
    RELATIVE("RELATIVE"),
    RELATIVE_CAPPED("RELATIVE_CAPPED"),
    RECURSIVE_RELATIVE("RECURSIVE_RELATIVE"),
    INDIVIDUAL_RECURSIVE_RELATIVE("INDIVIDUAL_RECURSIVE_RELATIVE"),
    RAO_BLACKWELLIZED_RELATIVE("RAO_BLACKWELLIZED_RELATIVE"),
    RAO_BLACKWELLIZED_LINE("RAO_BLACKWELLIZED_LINE"),
    CONSTANT_RELATIVE("CONSTANT_RELATIVE"),
    UNDEFINED("UNDEFINED");

    companion object {
        /**
         * A linear search over the entries. The match is case sensitive, so "relative" throws
         * IllegalArgumentException instead of giving RELATIVE; UNDEFINED is a real label and is
         * returned like any other.
         */
        fun fromLabel(label: String): RadioResidualMethod =
            entries.firstOrNull { it.label == label } ?: throw IllegalArgumentException("Unknown radio residual method: $label")
    }
}
