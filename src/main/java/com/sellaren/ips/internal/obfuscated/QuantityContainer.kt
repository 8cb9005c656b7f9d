package com.sellaren.ips.internal.obfuscated

/**
 * Immutable container of quantities by radio, iterable over its radio ids.
 *
 * @property quantityById the map of [BeaconIdentifier] and [Quantity].
 */
data class QuantityContainer(private val quantityById: Map<BeaconIdentifier, Quantity>) :
    Iterable<BeaconIdentifier> {

    /**
     * Constructs an empty instance.
     */
    constructor() : this(emptyMap())

    /**
     * Gets the [Quantity] for a [BeaconIdentifier] or null in case of no quantity.
     *
     * @param radioId the [BeaconIdentifier].
     * @return the [Quantity] or null.
     */
    fun getQuantity(radioId: BeaconIdentifier?): Quantity? {
        // Keys are non-null, so a null radioId always gives null.
        return quantityById[radioId]
    }

    /**
     * Checks if a radio is contained in the quantity container.
     *
     * @param radioId the [BeaconIdentifier].
     * @return true if a [Quantity] exists.
     */
    fun containsRadio(radioId: BeaconIdentifier?): Boolean {
        // Keys are non-null, so a null radioId always gives false.
        return quantityById.containsKey(radioId)
    }

    /**
     * Get the [Set] of [BeaconIdentifier]s contained in this [QuantityContainer].
     *
     * @return the [Set] of [BeaconIdentifier].
     */
    fun getRadioIds(): Set<BeaconIdentifier> {
        // Returns the key view of the map, not a copy.
        return quantityById.keys
    }

    /**
     * Returns an [Iterator] over the [BeaconIdentifier]s contained in this [QuantityContainer].
     *
     * @return the [Iterator] of [BeaconIdentifier]s.
     */
    override fun iterator(): Iterator<BeaconIdentifier> {
        // Iteration order follows the order of the backing map.
        return quantityById.keys.iterator()
    }
}
