/*
 * Five match levels; declaration order fixes ordinals and compareTo, with NO_MATCH lowest.
 */
package com.sellaren.ips.internal.obfuscated;

public enum MatchLevel {
    NO_MATCH,
    INCONCLUSIVE,
    WEAK_MATCH,
    SOLID_MATCH,
    FULL_MATCH;
}
