/*
 * Looks up the levels of one radio, and close releases whatever the reader holds open.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.Closeable;

public interface RadioLevelsReader extends Closeable {
    RadioLevels getLevels(BeaconIdentifier radioId);
}
