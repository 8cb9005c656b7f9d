/*
 * Wraps a native level reached through a CppSharedPtr; each property calls native code on every
 * read, so no value is cached in Kotlin. The companion's initializer loads the "multiplatform"
 * library before any external getter can run. getDisplayableTitle, equals and hashCode all read
 * index, title and facility this way, so each call crosses into native code again.
 */
package com.brabevel.core.management.models

import com.brabevel.core.util.CppSharedPtr

open class Level(@JvmField val cppSharedPtr: CppSharedPtr) {

    companion object {
        init {
            System.loadLibrary("multiplatform")
        }
    }

    open val index: Int
        get() = getIndex0(cppSharedPtr)


    open val title: String
        get() = getTitle0(cppSharedPtr)

    /**
     * The Facility this Level belongs to, if any.
     */
    open val facility: Facility?
        get() = getFacility0(cppSharedPtr)?.let { Facility(it) }

    /**
     * @return the title, or the index if the title is empty
     */
    fun getDisplayableTitle(): String {
        // An empty title falls back to the index, so index 3 with title "" gives "3".
        if (title.isEmpty()) {
            return index.toString()
        }
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Level

        if (index != other.index) return false
        if (title != other.title) return false
        // Each read builds a new Facility wrapper, so this relies on Facility's field-by-field
        // equals rather than identity.
        if (facility != other.facility) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + title.hashCode()
        result = 31 * result + index
        result = 31 * result + (facility?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "[ id = $index,title = $title,facility = $facility]"
    }

    /**
     * Native methods
     */

    private external fun getIndex0(inst: CppSharedPtr): Int
    private external fun getTitle0(inst: CppSharedPtr): String
    private external fun getFacility0(inst: CppSharedPtr): CppSharedPtr?

}
