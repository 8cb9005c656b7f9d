/*
 * Wraps a QuantityContainer together with a two-way mapping between SerializationId keys and
 * BeaconIdentifier values, so serialized data can refer to beacons by id and resolve those ids
 * back to identifiers. When built from a container alone, each entry's position becomes its
 * SerializationId. The nested builder writes a fixed objectId and version header, then every
 * quantity wrapped with its id in sorted id order. On reading, it collects the wrappers, validate
 * checks the header, and create rebuilds the container and the map together.
 */
package com.sellaren.ips.internal.obfuscated

import com.fasterxml.jackson.core.JsonToken
import com.sellaren.ips.internal.obfuscated.JsonEntity as JsonSerializable
import com.sellaren.ips.internal.obfuscated.JsonReader as JsonParser
import com.sellaren.ips.internal.obfuscated.JsonSerializer as JsonAdapter
import com.sellaren.ips.internal.obfuscated.JsonWriter as JsonGenerator

internal class QuantityContainer2(

    val quantities: QuantityContainer,
    private val uidToRadioIdMap: Map<SerializationId, BeaconIdentifier>

) : JsonSerializable, RadioIdLookup {

    val objectId: String
        get() = "a36a1c89-27a0-4ccf-88da-6c1fabe68e52"

    protected val version = Version("1.0.0")

    constructor(quantities: QuantityContainer) : this(
        quantities,
        quantities.createUidMap()
    )

    /**
     * Inverts the map; if two uids point to the same identifier, only the later entry survives in
     * this direction.
     */
    private val radioIdToUidMap = uidToRadioIdMap.map { (key, value) -> value to key }.toMap()

    /**
     * The same entries keyed by the Int uid inside each SerializationId.
     */
    private val radioIdBySerialId: Map<Int, BeaconIdentifier> = uidToRadioIdMap
        .entries
        .map { (key, value) -> key.uid to value }
        .toMap()


    /**
     * An unknown uid throws a NullPointerException from !! instead of returning null; the same
     * holds for getUid below.
     */
    override fun getRadioId(uid: SerializationId): BeaconIdentifier = uidToRadioIdMap[uid]!!

    override fun getUid(pid: BeaconIdentifier) = radioIdToUidMap[pid]!!


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as QuantityContainer2
        if (quantities != other.quantities) return false
        if (uidToRadioIdMap != other.uidToRadioIdMap) return false
        if (version != other.version) return false
        return radioIdToUidMap == other.radioIdToUidMap
    }

    override fun hashCode(): Int {
        var result = quantities.hashCode()
        result = 31 * result + uidToRadioIdMap.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + radioIdToUidMap.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuantityContainerCore [quantities=$quantities, uidToQuantityIdMap=$uidToRadioIdMap]"
    }

    class QuantityContainerBuilder : JsonAdapter<QuantityContainer2>() {

        private var objectId: String? = null
        private var objectVersion: Version? = null
        private var quantities: MutableList<QuantityWrapper>? = null


        /**
         * For each wrapper, the quantity is added to the collector and uid is mapped to the
         * quantity's id; a repeated uid keeps the last id. The container is built only after every
         * quantity has been added.
         */
        override fun create() = with(QuantityCollector()) {
            val uidMap = HashMap<SerializationId, BeaconIdentifier>()
            quantities!!.forEach { qw ->
                val q = qw.quantity
                this.add(q)
                uidMap[qw.uid] = q.id
            }
            QuantityContainer2(this.build(), uidMap)
        }

        override fun write(jg: JsonGenerator, obj: QuantityContainer2) {
            // The raw newlines only lay out the output and carry no field data.
            jg.writeRaw("\n")
            jg.writeStringField("objectId", obj.objectId)
            jg.writeRaw("\n")
            jg.writeStringField("objectVersion", obj.version.toString())
            jg.writeRaw("\n")
            jg.writeArrayFieldStart("quantities")

            // Sorting the uids fixes the output order regardless of map iteration order, and
            // sort() requires SerializationId to be comparable.
            val uidList = obj.uidToRadioIdMap.keys.toMutableList()
            uidList.sort()

            for (uid in uidList) {
                val radioIdentifier = obj.uidToRadioIdMap[uid]
                // Throws on !! if a mapped identifier has no quantity in the container.
                val quantity = obj.quantities.getQuantity(radioIdentifier)!!
                val wrappedQuantity = quantity.wrap(uid)
                QuantityWrapper.Builder().writeItem(jg, wrappedQuantity)
                jg.writeRaw("\n")

            }

            jg.writeEndArray()
        }


        override fun readField(namefield0: String, jp: JsonParser): Boolean {
            when (namefield0) {
                "objectId" -> objectId = jp.text
                "objectVersion" -> objectVersion = Version(jp.text)
                "quantities" -> {
                    // Starts a new list, replacing any earlier one; nextToken moves onto each
                    // array element before a QuantityWrapper builder parses it, and the loop stops
                    // at END_ARRAY.
                    this.quantities = ArrayList()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        quantities!!.add(QuantityWrapper.Builder().readObject(jp))
                    }
                }
                else -> {
                    // For an unknown key, skipChildren is called to pass over that key's value,
                    // but only when the parser has a current token; false then reports the key as
                    // unhandled.
                    jp.currentToken?.run { jp.skipChildren() }
                    return false
                }
            }


            return true
        }

        /**
         * The header must match exactly what write emits, the fixed objectId and version 1.0.0; a
         * missing or different value throws ParseException, while missing quantities throw
         * MissingFieldException.
         */
        override fun validate() {
            objectId?.also {
                if (it != "a36a1c89-27a0-4ccf-88da-6c1fabe68e52")
                    throw ParseException("wrong objectId")
            } ?: throw ParseException("objectId missing")

            objectVersion?.also {
                if (it != Version("1.0.0")) {
                    throw ParseException("wrong objectVersion")
                }
            } ?: throw ParseException("objectVersion missing")

            quantities ?: throw MissingFieldException("quantities missing")
        }

        override fun adapter(): JsonAdapter<QuantityContainer2> = QuantityContainerBuilder()

    }


    companion object QuantityIdMapper {

        /**
         * withIndex pairs each element with its position, so the first identifier gets
         * SerializationId(0), the second SerializationId(1), and so on.
         */
        private fun QuantityContainer.createUidMap(): Map<SerializationId, BeaconIdentifier> {
            return withIndex().map { (uid, beaconIdentifier) ->
                SerializationId(uid) to beaconIdentifier
            }.toMap()
        }

    }
}
