package com.brabevel.core.management.models

import com.brabevel.core.util.CppSharedPtr

/**
 * A Venue associates a set of Facilities together.
 */
open class Venue(@JvmField val cppSharedPtr: CppSharedPtr) {

    companion object {
        init {
            System.loadLibrary("multiplatform")
        }
    }

    open val internalIdentifier: Int
        get() = getInternalIdentifier0(cppSharedPtr)

    /**
     * A null from native becomes "", matching Facility.
     */
    open val externalIdentifier: String
        get() = getExternalIdentifier0(cppSharedPtr) ?: ""

    open val title: String
        get() = getTitle0(cppSharedPtr) ?: ""

    /**
     * The set of facilities that belongs to this Venue.
     */
    open val facilities: List<Facility>
        get() = getFacilities0(cppSharedPtr) ?: emptyList()

    /**
     * @return if the {@link Venue} instance is similar to other internal id {@link Int}
     * @param other the other {@link Venue}.
     */
    fun hasSameInternalIdentifier(other: Venue?) =
            (internalIdentifier == other?.internalIdentifier)


    /**
     * Facilities are left out on purpose. Facility.equals calls this method, so comparing them
     * here would recurse.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check uses the exact runtime class, so a subclass instance is never equal to a plain
        // Venue.
        if (javaClass != other?.javaClass) return false

        other as Venue

        if (internalIdentifier != other.internalIdentifier) return false
        if (externalIdentifier != other.externalIdentifier) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + externalIdentifier.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + internalIdentifier
        return result
    }

    override fun toString(): String {
        return "[ id = $internalIdentifier,externalId = $externalIdentifier, title = $title]"
    }

    /**
     * Native methods
     */
    private external fun getInternalIdentifier0(inst: CppSharedPtr): Int
    private external fun getExternalIdentifier0(inst: CppSharedPtr): String?
    private external fun getTitle0(inst: CppSharedPtr): String?
    private external fun getFacilities0(inst: CppSharedPtr): List<Facility>?
}
