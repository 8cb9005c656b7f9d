package com.brabevel.core.management.models

import com.brabevel.core.util.CppSharedPtr

/**
 * A Facility groups a set of Levels and may belong to a Venue, although Venue is optional.
 */
open class Facility(@JvmField val cppSharedPtr: CppSharedPtr) {

    /**
     * The companion's init runs when the class is initialized, so the native library is loaded
     * before any external getter below can be called.
     */
    companion object {
        init {
            System.loadLibrary("multiplatform")
        }
    }

    open val internalIdentifier: Int
        get() = getInternalIdentifier0(cppSharedPtr)

    /**
     * A null from native becomes "", so a missing value and an empty one are treated the same
     * everywhere, including getDisplayableTitle.
     */
    open val externalIdentifier: String
        get() = getExternalIdentifier0(cppSharedPtr) ?: ""

    open val title: String
        get() = getTitle0(cppSharedPtr) ?: ""

    /**
     * Each read wraps the native pointer in a new Venue, so compare venues with equals, not
     * identity.
     */
    open val venue: Venue?
        get() = getVenue0(cppSharedPtr)?.let { Venue(it) }

    /**
     * The levels of this facility, or an empty list if none are available.
     */
    open val levels: List<Level>
        get() = getLevels0(cppSharedPtr) ?: emptyList()

    /**
     * @return if the {@link Facility} instance is similar to other internal id {@link Int}
     * @param other the other {@link Facility}
     */
    fun hasSameInternalIdentifier(other: Facility?) =
            (internalIdentifier == other?.internalIdentifier)

    /**
     * @return the title, or the external identifier if the title is empty, or the internal
     * identifier if both are empty
     */
    fun getDisplayableTitle(): String {
        // Fallback order: title, then external id, then internal id. For example, a title of ""
        // and an external id of "" with internal id 42 give "42".
        if (title.isEmpty()) {
            return if (externalIdentifier.isEmpty())
                internalIdentifier.toString()
            else
                externalIdentifier
        }
        return title
    }

    /**
     * Every field is read again through native calls on each comparison. Two wrappers around
     * different pointers with the same values are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Facility

        if (internalIdentifier != other.internalIdentifier) return false
        if (externalIdentifier != other.externalIdentifier) return false
        if (title != other.title) return false
        // Venue.equals does not compare its facilities, so this check cannot loop back into
        // Facility.equals.
        if (venue != other.venue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + internalIdentifier
        result = 31 * result + externalIdentifier.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (venue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The venue part comes from Venue.toString, which omits facilities, so the output cannot
        // recurse.
        return "[ id = $internalIdentifier," +
                "externalId = $externalIdentifier," +
                " title = $title," +
                "venue = $venue]"
    }

    /**
     * Native methods
     */
    private external fun getInternalIdentifier0(inst: CppSharedPtr): Int
    private external fun getExternalIdentifier0(inst: CppSharedPtr): String?
    private external fun getTitle0(inst: CppSharedPtr): String?
    private external fun getVenue0(inst: CppSharedPtr): CppSharedPtr?
    private external fun getLevels0(inst: CppSharedPtr): List<Level>?

}
