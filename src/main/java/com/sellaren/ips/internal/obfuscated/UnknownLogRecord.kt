package com.sellaren.ips.internal.obfuscated

import com.sellaren.ips.internal.obfuscated.JsonWriter as JsonGenerator

/**
 * A placeholder record used when reading a log record of an unknown [RecordType].
 */
class UnknownLogRecord : TypedRecord {
    /**
     * All instances are equal to each other, because equality compares only type and type is
     * always UNKNOWN.
     */
    override fun getType() = RecordType.UNKNOWN

    /**
     * Writes no fields, so the content skipped on read is not kept when the record is written
     * again.
     */
    override fun writeJson(jg: JsonGenerator) {
        // we wont write anything here.
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnknownLogRecord

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }
}
