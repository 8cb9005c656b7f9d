package com.sellaren.ips.internal.obfuscated;

/**
 * A {@link Plane} that is also a {@link TimedValue}.
 * 
 * @see Plane
 * 
 */
public interface PlaneSurface extends Plane, TimedValue {

}
