package com.sellaren.ips.internal.obfuscated

/**
 * The UID frame of an Eddystone advertisement: its ranging data (the calibrated transmit power at
 * 0 m), its 10-byte namespace and 6-byte instance.
 */
class EddystoneUidAdField(val nameSpace: ByteArray, val instance: ByteArray, val rangingData: Byte) : AdField
