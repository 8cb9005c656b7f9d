package com.sellaren.ips.internal.obfuscated;

/**
 * The default hash collection factories by kind, as the radio map builds its link index with.
 */
public final class Koloboke {
    private Koloboke() {
    }

    public static final class HashObjObjMaps {
        public static <K, V> HashObjObjMapFactory<K, V> getDefaultFactory() {
            return CollectionFactories.ObjObjMapFactories.getFactory();
        }
    }

    public static final class HashObjSets {
        public static <V> HashObjSetFactory<V> getDefaultFactory() {
            return CollectionFactories.ObjSetFactories.getFactory();
        }
    }
}
