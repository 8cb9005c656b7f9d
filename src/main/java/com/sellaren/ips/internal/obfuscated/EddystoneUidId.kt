/*
 * Identifies an Eddystone-UID beacon by its namespace and instance bytes, with equality and
 * hashing based on array contents, so separate arrays holding the same bytes give equal ids. The
 * id string joins both parts as hex separated by an underscore, and also serves as the sort key.
 * The nested builder writes the two parts as hex strings, decodes them back on reading, and passes
 * each created id through IdentifierCache.intern.
 */
package com.sellaren.ips.internal.obfuscated

class EddystoneUidId internal constructor(
    val nameSpace: ByteArray,
    val instance: ByteArray
) : BeaconIdentifier() {

    override fun getType(): BeaconType =
        BeaconType.BLE_EDDYSTONE_UID

    override fun getIdString(): String =
        nameSpace.asHexString() + "_" + instance.asHexString()

    override fun getSortKey(): String =
        idString

    internal constructor(eddystoneUidAdField: EddystoneUidAdField): this(
        eddystoneUidAdField.nameSpace,
        eddystoneUidAdField.instance
    )

    /**
     * This identifier has neither a beacon-id form nor a name form, so both conversions return
     * null.
     */
    override fun asBeaconId() = null
    override fun asSlBeaconName() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as EddystoneUidId
        // contentEquals compares the bytes, not array identity.
        if (!nameSpace.contentEquals(other.nameSpace)) return false
        if (!instance.contentEquals(other.instance)) return false

        return true
    }

    override fun hashCode(): Int {
        return cachedHash
    }

    /**
     * Computed once at construction from the array contents; the hash stays consistent with equals
     * only while neither array is changed afterwards.
     */
    private val cachedHash = run {
        var result = nameSpace.contentHashCode()
        result = 31 * result + instance.contentHashCode()
        result
    }


    class EddystoneUidIdBuilder : JsonSerializer<EddystoneUidId>() {
        private var nameSpace: ByteArray? = null
        private var instance: ByteArray? = null

        private val nameSpaceKey: String = "nameSpace"
        private val instanceKey: String = "instance"

        override fun create(): EddystoneUidId {
            // The new id goes through IdentifierCache.intern, and whatever it returns is what the
            // parse yields.
            return IdentifierCache.intern(
                EddystoneUidId(
                    nameSpace!!,
                    instance!!
                )
            )
        }

        override fun write(jg: JsonWriter, obj: EddystoneUidId) {
            jg.writeStringField(nameSpaceKey, obj.nameSpace.asHexString())
            jg.writeStringField(instanceKey, obj.instance.asHexString())
        }

        override fun readField(namefield: String, jp: JsonReader): Boolean {
            when (namefield) {
                // Both values are read as text and decoded from base 16, matching the hex strings
                // that write produces.
                nameSpaceKey -> this.nameSpace = jp.text.byteArrayFromBase16()
                instanceKey -> this.instance = jp.text.byteArrayFromBase16()
                else -> return false
            }

            return true
        }

        override fun validate() {
            nameSpace?: throw MissingFieldException("field $nameSpaceKey is missing")
            instance?: throw MissingFieldException("field $instanceKey is missing")
        }

        override fun adapter() = EddystoneUidIdBuilder()
    }
}
