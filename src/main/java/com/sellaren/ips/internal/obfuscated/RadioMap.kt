/*
 * Keeps radio links keyed by LinkId along with per-radio quantity information, and answers which
 * links contain a radio and what interpolated signal level a radio has at a grid point. When the
 * object is built, it indexes each radio id to the ids of the links that list it. linksForRadios
 * reads that index and can keep only links whose last level for the radio reaches a threshold.
 * Likelihood queries go to the link's getInterpolatedLevel at the grid point's distance. The
 * nested RadioMapCodec reads and writes the map as JSON; reading needs quantityInfo before
 * quantityData, and validate must run before create.
 */
package com.sellaren.ips.internal.obfuscated

import com.fasterxml.jackson.core.JsonToken
import com.sellaren.ips.internal.obfuscated.JsonEntity as RadioMapObject
import com.sellaren.ips.internal.obfuscated.InvalidJsonException as InvalidFormatException
import com.sellaren.ips.internal.obfuscated.JsonSerializer as JsonAdapter
import com.sellaren.ips.internal.obfuscated.MissingFieldException as MissingDataException
import com.sellaren.ips.internal.obfuscated.JsonParseException as InvalidRadioMapException
import com.sellaren.ips.internal.obfuscated.QuantityContainer2 as QuantityInfo
import com.sellaren.ips.internal.obfuscated.RadioLink.RadioLinkJsonAdapter
import java.io.IOException

open class RadioMap(
        val radioLinks: Map<LinkId, RadioLink>,
        @JvmField val radioInformation: QuantityContainer) : RadioMapObject, RadioMapSource {

    override fun getRadioInformation() = radioInformation

    /**
     * Index relating each radio to a set of links, populated using the ones stored in [radioLinks]
     */
    private val linkIdsByRadioId = buildLinkIndex(radioLinks)

    /**
     * Membership is decided by radioInformation, not by the link index built from radioLinks.
     */
    override fun hasRadio(radioId: BeaconIdentifier?) = radioInformation.containsRadio(radioId)

    override fun getRadioIds(): Set<BeaconIdentifier> = radioInformation.getRadioIds()

    /**
     * Returns a collection with all the link ids that contain the radio in it's bounds (and >= [threshold])
     *
     * @param radioId ids of the radio in question
     * @param threshold the links returned will have a radio signal >= [threshold]
     */
    private fun linksFor(radioId: BeaconIdentifier, threshold: Double?) =
            if (threshold == null)
                /**
                 * A null threshold skips filtering. Otherwise each indexed link is kept when its
                 * last level for the radio is >= threshold, e.g. threshold -80.0 keeps a link at
                 * -75.0 and drops one at -85.0. The !! lookup holds because the index was built
                 * from this same map, and an unknown radio yields an empty list through orEmpty.
                 */
                allLinksForRadio(radioId)
            else
                linkIdsByRadioId[radioId].orEmpty().filter { radioLinks[it]!!.getLastLevel(radioId) >= threshold }

    /**
     * Returns a collection with all the link ids that contain the radio in it's bounds.
     *
     * @param radioId ids of the radio in question
     */
    private fun allLinksForRadio(radioId: BeaconIdentifier) = linkIdsByRadioId[radioId].orEmpty()

    /**
     * An empty link map makes the radio map count as unavailable.
     */
    override fun isAvailable(): Boolean = radioLinks.isNotEmpty()

    override fun getLink(linkId: LinkId): RadioLink? = radioLinks[linkId]

    /**
     * Throws a NullPointerException through !! when linkId is not in the map.
     */
    override fun getGridPoints(linkId: LinkId): List<GridPoint> = radioLinks[linkId]!!.points


    override fun getLinkIds(): Set<LinkId> =
        radioLinks.keys

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RadioMap

        if (radioInformation != other.radioInformation) return false
        if (linkIdsByRadioId != other.linkIdsByRadioId) return false
        // If the maps are not equal as wholes, the key sets are checked for mutual containment and
        // then each link is compared by its own equals.
        if (radioLinks != other.radioLinks) {
            if (!radioLinks.keys.containsAll(other.radioLinks.keys)) return false
            if (!other.radioLinks.keys.containsAll(radioLinks.keys)) return false
            for (linkId in radioLinks.keys) {
                if (radioLinks[linkId] != other.radioLinks[linkId]) return false
            }
        }

        return true
    }

    /**
     * Combines the same three fields that equals compares, each step multiplying the running
     * result by 31.
     */
    override fun hashCode(): Int {
        var result = radioLinks.hashCode()
        result = 31 * result + radioInformation.hashCode()
        result = 31 * result + linkIdsByRadioId.hashCode()
        return result
    }

    override fun toString(): String {
        val str = StringBuilder("RadioMap: ")
        // Links are printed in the map's key iteration order, one per line.
        if (isAvailable()) {
            str.append("radio map is available!\n")
            for (linkId in radioLinks.keys) {
                val link = radioLinks[linkId]
                str.append(link).append("\n")
            }
        } else {
            str.append("radio map is not available!\n")
        }
        return str.toString()
    }

    fun likelihoodAt(pos: GridPoint, rid: BeaconIdentifier, mutable: Boolean): Double {
        // The grid point supplies both the link to look in and the distance along it.
        return likelihood(pos.linkId, pos.distance, rid, mutable)
    }

    override fun likelihoodsFor(gridPoint: GridPoint, radioIdList: List<BeaconIdentifier>, mutable: Boolean): Map<BeaconIdentifier, Double> {
        // Each radio id maps to its likelihood at the same point; a radio id repeated in the list
        // ends up as a single entry.
        return radioIdList.associate { radioId -> Pair(radioId, likelihoodAt(gridPoint, radioId, mutable)) }
    }

    override fun linksForRadios(radioIds: Collection<BeaconIdentifier>, threshold: Double?): Set<LinkId> =
            radioIds.flatMapTo(sortedSetOf<LinkId>()) { linksFor(it, threshold) }

    fun likelihood(linkID: LinkId, distance: Double, radioId: BeaconIdentifier?, mutable: Boolean): Double {
        // Throws through !! when linkID is unknown; radioId and mutable are passed to the link
        // unchanged.
        return radioLinks[linkID]!!.getInterpolatedLevel(distance, radioId, mutable)
    }

    /**
     * Written by the codec, and validate accepts only this same version value.
     */
    val version = Version("4.0.0")

    /**
     * Fields build up across readField calls, so one instance holds the state of one parse;
     * adapter() hands out a fresh codec each time.
     */
    class RadioMapCodec : JsonAdapter<RadioMap>() {
        private var objectId: String? = null
        private var objectVersion: Version? = null
        private var radioLinks: MutableMap<LinkId, RadioLink>? = null
        private var quantities: QuantityContainer? = null
        private var quantityInfo: QuantityInfo? = null

        @Throws(InvalidRadioMapException::class, InvalidFormatException::class, IOException::class)
        override fun readField(namefield0: String, jp: JsonReader): Boolean {
            if ("objectId" == namefield0) {
                objectId = jp.text
            } else if ("objectVersion" == namefield0) {
                objectVersion = Version(jp.text)
            } else if ("quantityInfo" == namefield0) {
                quantityInfo = QuantityInfo.QuantityContainerBuilder().readObject(jp)
            } else if ("quantityData" == namefield0) {
                // keeps the links in the order they are read
                val linkMap = mutableMapOf<LinkId, RadioLink>()
                // quantityData must be an array and must follow quantityInfo, because every link
                // is read with the quantity info already parsed.
                if (jp.currentToken() != JsonToken.START_ARRAY) {
                    throw ParseException("Parsing failed, radio map error.")
                }
                val quantityInfoCopy = quantityInfo
                        ?: throw ParseException("Parsing failed, erronous radio map json representation.")
                var counter = 0
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // counter is compared before it is incremented, so at most 1000000 links are
                    // read and the next element raises a ParseException.
                    if (counter++ >= 1000000 /* Hard threshold */) {
                        throw ParseException("Hit the iteration threshold, parsing failed.")
                    }
                    val radioLink = RadioLinkJsonAdapter(quantityInfoCopy).readObject(jp)
                    // A later link with the same linkId replaces the earlier one.
                    linkMap[radioLink.linkId] = radioLink
                }
                radioLinks = linkMap
            } else {
                return false
            }
            return true
        }

        override fun validate() {
            // Checks run in order: object id present and equal to the fixed id, version present
            // and equal to 4.0.0, links present, then quantity info present. Only after all of
            // them pass are quantities set for create.
            val objectIdCopy = objectId ?: throw InvalidRadioMapException("objectId missing")
            if (objectIdCopy != "0addd3f0-c593-46af-bb2d-78c2ac8f6f97") {
                throw InvalidRadioMapException("wrong objectId")
            }
            val version = objectVersion ?: throw InvalidRadioMapException("objectVersion missing")
            val oldVersion = Version("4.0.0")
            if (version != oldVersion) {
                throw InvalidRadioMapException("wrong objectVersion")
            }
            if (radioLinks == null) {
                throw MissingDataException("radioLinks object is missing")
            }
            val quantityInfoCopy = quantityInfo
                    ?: throw MissingDataException("quantities object is missing")
            quantities = quantityInfoCopy.quantities
        }

        override fun create(): RadioMap {
            // Depends on validate having set both fields; without that, !! throws.
            return RadioMap(radioLinks!!, quantities!!)
        }

        override fun adapter(): JsonAdapter<RadioMap> {
            return RadioMapCodec()
        }

        @Throws(IOException::class)
        override fun write(jg: JsonWriter, obj: RadioMap) {
            // Fields are written in the order readField needs, with quantityInfo ahead of
            // quantityData.
            jg.writeRaw("\n")
            jg.writeField("objectId", "0addd3f0-c593-46af-bb2d-78c2ac8f6f97")
            jg.writeRaw("\n")
            jg.writeField("objectVersion", obj.version.toString())
            jg.writeRaw("\n")
            val quantityInfo = QuantityInfo(obj.radioInformation)
            jg.beginNamedObject("quantityInfo")
            QuantityInfo.QuantityContainerBuilder().write(jg, quantityInfo)
            jg.endObject()
            jg.writeRaw("\n")
            jg.beginNamedArray("quantityData")
            // sort the link ids for a stable output order
            val linkIdsToSort = obj.radioLinks.keys.toList().sorted()
            // A single link codec built from the same QuantityInfo written above serves every
            // link.
            val linkCodec = RadioLinkJsonAdapter(quantityInfo)
            for (linkId in linkIdsToSort) {
                linkCodec.writeItem(jg, obj.radioLinks[linkId])
                jg.writeRaw("\n")
            }
            jg.endArray()
        }
    }

    companion object {
        /**
         * Builds the index mapping each radio to the set of links containing it.
         */
        fun buildLinkIndex(radioLinks0: Map<LinkId, RadioLink>): Map<BeaconIdentifier, Set<LinkId>> {
            // For each link, its id is added to the set of every radio it lists, e.g. L1 with
            // radios A and B plus L2 with B gives A→{L1} and B→{L1, L2}. toMap returns a new map,
            // but the inner sets are the same mutable ones.
            val index: MutableMap<BeaconIdentifier, MutableSet<LinkId>> =
                    Koloboke.HashObjObjMaps.getDefaultFactory<BeaconIdentifier, MutableSet<LinkId>>().newMutableMap()
            for (linkId in radioLinks0.keys) {
                val link = radioLinks0[linkId]!!
                for (radioId in link.radioIds) {
                    val linkIds = index[radioId]
                    if (linkIds != null) {
                        linkIds.add(linkId)
                    } else {
                        val set: MutableSet<LinkId> = Koloboke.HashObjSets.getDefaultFactory<LinkId>().newMutableSet()
                        set.add(linkId)
                        index[radioId] = set
                    }
                }
            }
            return index.toMap()
        }
    }
}
