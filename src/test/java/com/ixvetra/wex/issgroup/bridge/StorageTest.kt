/*
 * Checks the Storage bridge across its options, which are JSON with encrypt and protectionLevel.
 * Unencrypted items go to a plain store. Encrypted items at levels 0 and 1 go as ciphertext to the
 * CRYPTO_STORAGE preferences, while level 3 and unknown levels keep items in memory only. Reads
 * settle as resolve with the value or reject with a message. A host built without a secure lock
 * screen refuses the encrypted levels.
 */
package com.ixvetra.wex.issgroup.bridge

import android.app.Application
import android.content.Context
import com.ixvetra.wex.issgroup.bridge.storage.Storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// WeXApplication, the manifest's application, is not built yet.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageTest {
    /**
     * With encrypt false the item goes to the plain store even though a level is given.
     */
    private val plain = """{"encrypt":false,"protectionLevel":3}"""

    private fun level(level: Int) = """{"encrypt":true,"protectionLevel":$level}"""

    private fun BridgeHost.storage() = js<Storage>("JJSIStorage")

    /**
     * getItem's promise, reduced to its single resolve or reject call.
     */
    private fun BridgeHost.get(key: String, options: String?) = settle(storage().getItem(key, options))

    /**
     * The raw values in the encrypted preferences file, read as strings so they can be searched
     * for plaintext.
     */
    private fun cryptoEntries() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("com.ixvetra.wex.issgroup.CRYPTO_STORAGE", Context.MODE_PRIVATE).all.values.map { it.toString() }

    @Test
    fun plainItemsAreSetReadRemovedAndCleared() {
        val host = BridgeHost()
        val storage = host.storage()
        // setOptions sets the defaults used when an item call passes null options.
        storage.setOptions(plain)
        storage.setItem("theme", "dark", null as String?)
        storage.setItem("lang", "de", null as String?)
        assertEquals("resolve(\"dark\")", host.get("theme", null))
        storage.removeItem("theme", null as String?)
        assertTrue(host.get("theme", null).startsWith("reject({\"detailMessage\":\"Cannot find item: theme\""))
        storage.clear()
        assertTrue(host.get("lang", null).startsWith("reject("))
    }

    @Test
    fun encryptedItemsAreStoredAsCiphertextAndReadBack() {
        val host = BridgeHost()
        val storage = host.storage()
        storage.setOptions(level(0))
        storage.setItem("token", "s3cret-value", null as String?)
        // The write finishes apart from the call, so the test waits until the encrypted
        // preferences hold their two entries.
        host.idleUntil { cryptoEntries().size == 2 }
        // Neither the value nor the key name appears in any stored entry.
        assertFalse(cryptoEntries().any { "s3cret" in it || "token" in it })
        assertEquals("resolve(\"s3cret-value\")", host.get("token", null))
        // The plain store is another store.
        assertTrue(host.get("token", plain).startsWith("reject("))

        storage.setItem("pin", "1234", level(1))
        assertEquals("resolve(\"1234\")", host.get("pin", level(1)))

        storage.removeItem("token", null as String?)
        // After removal, the encrypted read fails on the secret key or initialization vector
        // rather than on a missing item.
        assertTrue(host.get("token", null).contains("Secret key or initialization vector invalid"))
        storage.clear()
        assertTrue(cryptoEntries().isEmpty())
    }

    @Test
    fun transientItemsStayInMemoryAndUnknownLevelsAreTransient() {
        val host = BridgeHost()
        val storage = host.storage()
        storage.setItem("session", "abc", level(7))
        // Written at level 7 and read at level 3: both count as transient, so they share the
        // in-memory store and nothing reaches the encrypted file.
        assertEquals("resolve(\"abc\")", host.get("session", level(3)))
        assertTrue(cryptoEntries().isEmpty())
        storage.removeItem("session", level(3))
        assertTrue(host.get("session", level(3)).startsWith("reject({\"detailMessage\":\"Can\\u0027t find value for key session\""))
    }

    @Test
    fun withoutASecureLockScreenOnlyTransientItemsAreKept() {
        val host = BridgeHost(secureLockScreen = false)
        val storage = host.storage()
        storage.setItem("token", "v", level(0))
        // At level 0 the read fails with the lock screen message, and nothing is written to the
        // encrypted store.
        assertTrue(host.get("token", level(0)).contains("Secure lock screen must be enabled"))
        assertTrue(cryptoEntries().isEmpty())
        storage.setItem("token", "v", level(3))
        assertEquals("resolve(\"v\")", host.get("token", level(3)))
    }
}
