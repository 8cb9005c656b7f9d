/*
 * Public final subclass that exposes the static addSuppressed of the package-private ThrowablesKt.
 */
package com.sellaren.ips.internal.obfuscated;

public final class ThrowableHelpers extends ThrowablesKt {
}
