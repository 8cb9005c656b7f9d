/*
 * Uses reflection on the concrete subclass's own declared fields to find Setting values and nested
 * SettingsGroup values, and caches each result lazily on first access. Settings are gathered
 * recursively through sub-groups, sorted by name, then indexed by name. toValueMap merges
 * key/value pairs from the overridable collectExtraValues hook of this group and its direct
 * sub-groups.
 */
package com.sellaren.ips.internal.obfuscated

import java.lang.reflect.Field

abstract class SettingsGroup {
    class SettingComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Both arguments are cast to Setting, so comparing any other type throws
            // ClassCastException.
            return compareValues((o1 as Setting<*>).getName(), (o2 as Setting<*>).getName())
        }
    }

    private val childGroups: Map<String, SettingsGroup> by lazy {
        collectChildGroups()
    }

    private val subGroups: List<SettingsGroup> by lazy { collectSubGroups() }

    // Own settings fields plus the settings of all nested groups, sorted by name
    val settings: List<Setting<Any?>> by lazy {
        val ownSettings = javaClass.declaredFields
            .filter { field -> Setting::class.java.isAssignableFrom(field.type) }
            .map { field ->
                field.isAccessible = true
                // A field that is still null yields null here, and filterIsInstance then drops it.
                field.get(this)
            }
            .filterIsInstance<Setting<Any?>>()
        val flatMap = subGroups.flatMap { group: SettingsGroup -> group.settings }
        (ownSettings + flatMap).sortedWith(SettingComparator())
    }

    val settingsByKey: Map<String, Setting<Any?>> by lazy {
        // If two settings share a name, the later one in sorted order wins.
        settings.associateBy { it.getName() }
    }

    private fun collectChildGroups(): Map<String, SettingsGroup> {
        val declaredFields = javaClass.declaredFields
        val arrayList = ArrayList<Field>()
        for (field in declaredFields) {
            if (SettingsGroup::class.java.isAssignableFrom(field.type)) {
                arrayList.add(field)
            }
        }
        val arrayList2 = ArrayList<Pair<String, SettingsGroup>>(arrayList.size)
        for (field in arrayList) {
            field.isAccessible = true
            // Unlike collectSubGroups, a null field value here fails the cast instead of being
            // skipped.
            arrayList2.add(Pair(field.name, field.get(this) as SettingsGroup))
        }
        return arrayList2.toMap()
    }

    private fun collectSubGroups(): List<SettingsGroup> {
        return javaClass.declaredFields
            .filter { field -> SettingsGroup::class.java.isAssignableFrom(field.type) }
            .map { field ->
                field.isAccessible = true
                field.get(this)
            }
            .filterIsInstance<SettingsGroup>()
    }

    /**
     * The default adds no pairs, and subclasses override it to add their own.
     */
    protected open fun collectExtraValues(recursive: Boolean): List<Pair<String, String?>> {
        return emptyList()
    }

    protected fun toValueMap(recursive: Boolean): Map<String, String> {
        var collectExtraValues = collectExtraValues(recursive)
        // Only direct sub-groups are asked, so deeper groups contribute only if a sub-group's
        // override includes them.
        val flatMap = subGroups.flatMap { group: SettingsGroup ->
            group.collectExtraValues(recursive)
        }
        // Pairs with a null value are dropped. associate keeps the last pair per
        // key, so sub-group values override this group's.
        collectExtraValues = (collectExtraValues + flatMap).filter { it.second != null }
        return collectExtraValues.associate { it.first to it.second!! }
    }
}
