package com.sellaren.ips.internal.obfuscated;

/**
 * The link numbers of a map file: links are numbered from 0 to linkCount() - 1.
 */
public interface LinkGraph {
    int linkCount();
}
