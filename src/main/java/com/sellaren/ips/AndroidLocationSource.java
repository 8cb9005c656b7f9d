/*
 * Value type naming one platform location provider. equals and hashCode use only the provider
 * name, through Objects.equals and Objects.hashCode. So sources with the same name match in hash
 * collections, and a null name equals another null name and hashes to 0.
 */
package com.sellaren.ips;

import java.util.Objects;

/**
 * Locations from the platform's location provider of the given name.
 */
public final class AndroidLocationSource implements LocationSource {
    private final String providerName;

    public AndroidLocationSource(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderName() {
        return this.providerName;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof AndroidLocationSource && Objects.equals(this.providerName, ((AndroidLocationSource) o).providerName));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.providerName);
    }

    @Override
    public String toString() {
        return "AndroidLocationSource(providerName=" + this.providerName + ")";
    }
}
