package com.ixvetra.wex.issgroup.crypto

import android.content.Context
import android.util.Base64
import java.util.concurrent.ConcurrentHashMap

/**
 * Where [CryptoTools] keeps its data: encrypted values with their initialization vectors in private
 * preferences, and transient values in memory for the life of the process. Keys are byte arrays and
 * are matched by content.
 */
class CryptoStorage(appContext: Context) {

    companion object {
        private const val PREFERENCE_STORAGE = "com.ixvetra.wex.issgroup.CRYPTO_STORAGE"
        private const val VALUE_PREFIX = "value:"
        private const val VECTOR_PREFIX = "iv:"

        private val transient = ConcurrentHashMap<String, ByteArray>()
    }

    private val prefs = appContext.getSharedPreferences(PREFERENCE_STORAGE, Context.MODE_PRIVATE)

    private fun ByteArray.encode(): String = Base64.encodeToString(this, Base64.NO_WRAP)

    private fun String.decode(): ByteArray = Base64.decode(this, Base64.NO_WRAP)

    fun saveTransient(key: ByteArray, value: ByteArray) {
        transient[key.encode()] = value
    }

    fun getTransientValue(key: ByteArray): ByteArray? = transient[key.encode()]

    fun removeTransient(key: ByteArray) {
        transient.remove(key.encode())
    }

    fun save(key: ByteArray, encrypted: ByteArray, iv: ByteArray) {
        prefs.edit()
            .putString(VALUE_PREFIX + key.encode(), encrypted.encode())
            .putString(VECTOR_PREFIX + key.encode(), iv.encode())
            .apply()
    }

    fun getValue(key: ByteArray): ByteArray? = prefs.getString(VALUE_PREFIX + key.encode(), null)?.decode()

    fun getVector(key: ByteArray): ByteArray? = prefs.getString(VECTOR_PREFIX + key.encode(), null)?.decode()

    /** Removes the stored value and the cached plaintext kept under the same key. */
    fun remove(key: ByteArray) {
        prefs.edit()
            .remove(VALUE_PREFIX + key.encode())
            .remove(VECTOR_PREFIX + key.encode())
            .apply()
        removeTransient(key)
    }

    /** Wipes the stored values and the transient ones. */
    fun clear() {
        prefs.edit().clear().apply()
        transient.clear()
    }
}
