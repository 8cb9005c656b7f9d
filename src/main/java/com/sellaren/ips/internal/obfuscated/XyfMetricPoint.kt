/*
 * Pairs a planar point with a floor number. All coordinate math is delegated to XyMetricPoint, and
 * the floor is added only where comparing points on different floors matters.
 */
package com.sellaren.ips.internal.obfuscated

class XyfMetricPoint(val xy: XyMetricPoint, val floorNr: FloorNr) {
  /** Creates a XyfMetricPoint with coordinates in meters.  */
  constructor(x: Double, y: Double, floorNr: FloorNr)
      : this(XyMetricPoint(x, y), floorNr)

  val x: Double get() = xy.x

  val y: Double get() = xy.y

  /**
   * Ignores the floor. distanceOnSameFloor instead returns positive infinity across floors, so
   * such pairs never pass a finite threshold.
   */
  fun distanceTo(other: XyfMetricPoint): Double = xy.distanceTo(other.xy)

  fun distanceOnSameFloor(other: XyfMetricPoint): Double =
      if (floorNr == other.floorNr) xy.distanceTo(other.xy) else Double.POSITIVE_INFINITY

  fun isWithin(other: Any?, dist: Double): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as XyfMetricPoint
    // Both conditions must hold: the points lie within dist on the plane (inclusive) and share the
    // same floor.
    if (!this.xy.isWithin(other.xy, dist)) return false
    return floorNr == other.floorNr
  }

  override operator fun equals(other: Any?): Boolean =
      this === other || other is XyfMetricPoint && this.xy == other.xy && this.floorNr == other.floorNr

  override fun hashCode(): Int {
    return xy.hashCode() * 31 + floorNr.hashCode()
  }

  override fun toString(): String =
      "XyfMetricPoint(" + "xy=$xy" + ", " + "floorNr=$floorNr" + ")"

  companion object
}
