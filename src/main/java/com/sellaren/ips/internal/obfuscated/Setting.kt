/*
 * Holds one named configuration value of type T, starting at its default and recording whether a
 * change has been accepted since the flag was last cleared. Values go to and come from text
 * through the supplied convert and parse functions, with enum values wrapped in double quotes.
 */
package com.sellaren.ips.internal.obfuscated

class Setting<T>(
    private val name: String,
    private val default: T,
    private val type: Class<T>,
    private val platforms: List<Platform>, // not used currently
    private val convert: (T) -> String,
    private val parse: (String) -> T,
    private val rejection: ((T) -> Boolean)?,
    private val legacyHandlers: List<ConfigField<T>>
) {
    private var value = default
    private var modified = false

    fun getValue(): T {
        return value
    }

    /**
     * If rejection returns true the value is dropped silently and modified stays as it was; with
     * no rejection every value is taken.
     */
    fun setValue(newValue: T) {
        if (rejection?.invoke(newValue) == true) {
            return
        }
        value = newValue
        modified = true
    }

    fun setValueFromJson(json: String) {
        // Enum values arrive quoted, so a JSON text of "HIGH" in quotes becomes HIGH before it is
        // parsed.
        val deserialized = if (type.isEnum) json.trim('"') else json
        // Any exception from parse or setValue is rethrown as a JsonParseException naming the
        // setting, without the original cause.
        try {
            setValue(parse(deserialized))
        } catch (e: Exception) {
            throw JsonParseException("Failed to deserialize value: '$json' for setting '$name'")
        }
    }

    /**
     * Going through setValue marks the setting as modified unless clearModified is true, and a
     * rejection rule can refuse the default.
     */
    fun reset(clearModified: Boolean = false) {
        setValue(default)
        if (clearModified) clearModified()
    }

    fun isModified() = modified

    fun clearModified() {
        modified = false
    }

    fun serialize(): String {
        val v = convert(getValue())
        return if (type.isEnum) "\"$v\"" else v
    }

    fun getName() = name

    /**
     * Only name and current value count, so two settings with different defaults can still be
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Setting<*>

        if (name != other.name) return false
        if (getValue() != other.getValue()) return false

        return true
    }

    fun getLegacyHandlers(): List<ConfigField<T>> {
        return legacyHandlers
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (getValue()?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Setting(name='$name', type=$type, value=${getValue()})"
    }
}
