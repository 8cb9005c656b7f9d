package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function0;

/**
 * Opens a map file's zip when it is first needed.
 */
@SuppressWarnings("rawtypes")
public interface ZipFileSupplier extends Function0 {
}
