/*
 * Serializable marker type for location sources; it declares no methods.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.Serializable;

public interface LocationSource2 extends Serializable {

}
