/*
 * Parses and orders dotted numeric version strings that may carry a suffix after the first dash.
 * Ordering compares the numeric parts first and falls back to a plain string comparison of the
 * suffixes. compareTo, isLessThan and equals all route through compareVersions.
 */
package com.sellaren.ips.internal.obfuscated

class Version(private val versionString: String) : Comparable<Version> {

  init {
    // Accepts strings such as 1.2.3 or 1.2-rc1; a leading dot or a non-digit part fails with
    // IllegalArgumentException.
    require(Regex("[0-9]+(\\.[0-9]+)*(-.*)*").matches(versionString)) {
      "Invalid version format"
    }
  }

  private fun compareNumericParts(other: Version): Int {

    fun String.toNumericParts(): Array<String> =
        substringBefore('-')
            .split(*".".toCharArray())
            .toTypedArray()

    val parts = versionString.toNumericParts()
    val otherParts = other.versionString.toNumericParts()
    val range = 0..(maxOf(parts.size, otherParts.size) - 1)

    // Example: 1.10 against 1.9 returns 1 at index 1 because 10 > 9, while 1.2 against 1.2.0
    // returns 0.
    for (i in range) {
      // Missing parts count as zero
      val x: Int = if (i < parts.size) parts[i].toInt() else 0
      val y: Int = if (i < otherParts.size) otherParts[i].toInt() else 0

      if (x < y) return -1
      if (x > y) return 1
    }

    return 0
  }

  private fun compareSuffix(other: Version): Int {

    fun String.toSuffix(): String =
        substringAfter('-', "")

    val suffix = versionString.toSuffix()
    val otherSuffix = other.versionString.toSuffix()

    // This is plain lexicographic order, so 1.0 sorts before 1.0-rc because the empty suffix is
    // smaller, and 1.0-beta sorts after 1.0-alpha.
    return suffix.compareTo(otherSuffix)
  }

  fun isLessThan(other: Version): Boolean =
      this.compareVersions(other) < 0

  fun compareVersions(other: Version): Int =
      compareNumericParts(other).let { numericOrdering: Int ->
        if (numericOrdering != 0) numericOrdering
        else this.compareSuffix(other)
      }

  override fun compareTo(other: Version): Int =
      this.compareVersions(other)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (!(other is Version)) return false

    return this.compareVersions(other) == 0
  }

  override fun hashCode(): Int =
      this.versionString.hashCode()

  override fun toString(): String =
      this.versionString
}
