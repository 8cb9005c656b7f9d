package com.sellaren.ips.internal.obfuscated

/**
 * Each nested object keeps one factory instance that all callers share.
 */
object CollectionFactories {

    object PrimitiveMapFactories {
        private val FACTORY = HashIntIntMapFactoryImpl()

        @JvmStatic
        fun getFactory(): HashIntIntMapFactory = FACTORY
    }

    /** Shared factory for hash maps with int keys and object values. */
    object IntObjMapFactories {
        private val FACTORY = HashIntObjMapFactoryImpl<Any>()

        /**
         * The cast is unchecked: V is erased at runtime, so one instance is handed out for every
         * V.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <V : Any> getFactory(): HashIntObjMapFactory<V> = FACTORY as HashIntObjMapFactory<V>
    }

    /** Shared factory for hash maps with object keys and object values. */
    object ObjObjMapFactories {
        private val FACTORY = HashObjObjMapFactoryImpl<Any, Any>()

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <K : Any, V : Any> getFactory(): HashObjObjMapFactory<K, V> = FACTORY as HashObjObjMapFactory<K, V>
    }

    /** Shared factory for hash sets of objects. */
    object ObjSetFactories {
        private val FACTORY = HashObjSetFactoryImpl<Any>()

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <V : Any> getFactory(): HashObjSetFactory<V> = FACTORY as HashObjSetFactory<V>
    }
}
