package com.sellaren.ips.internal.obfuscated

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A 2D point with coordinates in meters. Units are not stored.
 */
class XyMetricPoint(val x: Double, val y: Double) {

  val norm: Double by lazy { sqrt(x.sq() + y.sq()) }

  fun normalize(): XyMetricPoint = scale(1.0 / norm)

  fun scale(s: Double): XyMetricPoint =
      XyMetricPoint(s * x, s * y)

  fun dot(other: XyMetricPoint): Double = x * other.x + y * other.y

  fun moveAlong(dist: Double, dir: XyMetricPoint): XyMetricPoint =
      plus(dir.normalize().scale(dist))

  fun rotate(angleRad: Double): XyMetricPoint {
    val cos = cos(angleRad)
    val sin = sin(angleRad)
    return XyMetricPoint(cos * x - sin * y, sin * x + cos * y)
  }

  operator fun plus(other: XyMetricPoint): XyMetricPoint =
      XyMetricPoint(x + other.x, y + other.y)

  operator fun minus(other: XyMetricPoint): XyMetricPoint =
      XyMetricPoint(x - other.x, y - other.y)

  fun distanceTo(other: XyMetricPoint): Double = (this - other).norm

  /**
   * Projects `this` vector onto `vec` and returns the projection.
   */
  fun projectOnto(vec: XyMetricPoint): XyMetricPoint =
      vec.normalize().let { it.scale(dot(it)) }

  /**
   * Removes the projection of `this` onto `vec` from `this`.
   */
  fun removeProjection(vec: XyMetricPoint) = this - this.projectOnto(vec)

  /**
   * If `this` is a line defined by x and y, this function returns the distance to line point p.
   */
  fun distanceToLine(p: XyMetricPoint): Double = p.removeProjection(this).norm

  /**
   * If `this` is a line segment defined by x and y, this function returns the distance to point p.
   */
  fun distanceToSegment(p: XyMetricPoint): Double {
    val ratio = this.dot(p) / norm.sq()
    val vec = when {
      ratio < 0.0 -> p
      ratio > 1.0 -> p - this
      else -> p.removeProjection(this)
    }
    return vec.norm
  }

  fun isWithin(other: Any?, dist: Double): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    return (this - (other as XyMetricPoint)).norm <= dist
  }

  override fun equals(other: Any?): Boolean =
      this === other || other is XyMetricPoint
          && this.x.equals(other.x)
          && this.y.equals(other.y)

  override fun hashCode(): Int {
    val xCode = x.hashCode()
    val yCode = y.hashCode()
    return 31 * xCode + yCode
  }

  override fun toString(): String {
    return "XyMetricPoint(x=$x" + ", y=$y)"
  }

  companion object
}
