/*
 * Lets an implementing type expose a text label.
 */
package com.sellaren.ips.internal.obfuscated;

public interface Labeled {
    public String getLabel();
}
