package com.sellaren.ips.internal.obfuscated

/** Lowercase hex of the bytes, two digits each. */
fun ByteArray.asHexString(): String = ByteUtils.toHex(this).lowercase()

/** The bytes a hex string spells; an odd length or a non-hex digit is rejected. */
fun String.byteArrayFromBase16(): ByteArray = ByteUtils.hexToBytes(this)
