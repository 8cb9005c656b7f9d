/*
 * Base for shapes that test a coordinate for inclusion and for exclusion separately, so a
 * coordinate can fail both tests.
 */
package com.sellaren.ips.internal.obfuscated;

public abstract class GeometryFilter {

    private boolean enabled = true;

    public abstract boolean includes(SLCoordinate3D coordinate);

    public abstract boolean excludes(SLCoordinate3D coordinate);
}
