/*
 * Position vector that also maps one nanosecond time to another.
 */
package com.sellaren.ips.internal.obfuscated;

public interface PositionTimeMapper extends PositionVector
{
	long mapTime( long nanos );
}
