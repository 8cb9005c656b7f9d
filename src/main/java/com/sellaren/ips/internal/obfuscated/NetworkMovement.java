/*
 * Moves a network position in place, toward a node or along links, guided by a heading.
 */
package com.sellaren.ips.internal.obfuscated;

public interface NetworkMovement {
    void moveAlongLink(GridPoint gridPoint, double d);

    void moveToNode(GridPoint gridPoint, double d);
}
