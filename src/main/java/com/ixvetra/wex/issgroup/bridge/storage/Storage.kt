/*
 * Gives WebView JavaScript a key-value store with two back ends: plain strings in a private
 * SharedPreferences file, or values handed to CryptoTools under a protection mode. Each operation
 * picks its back end from options parsed from per-call JSON, or falls back to the shared
 * currentOptions that setOptions replaces. Writes and removals send crypto failures only to the
 * log, while reads return a Single that JavaScript receives as a JSPromise. The two back ends are
 * separate, so an item must be read and removed with the same encrypt flag it was written with.
 */
package com.ixvetra.wex.issgroup.bridge.storage

import android.content.Context
import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.ixvetra.wex.issgroup.bridge.Bridge
import com.ixvetra.wex.issgroup.bridge.BridgeCompontent
import com.ixvetra.wex.issgroup.bridge.JSPromise
import com.ixvetra.wex.issgroup.crypto.CryptoTools

import io.reactivex.Single

import timber.log.Timber

object Storage : BridgeCompontent {

    override val name = "JJSIStorage"

    override fun init(context: Context) {}

    /**
     * Name of the private SharedPreferences file that holds unencrypted items.
     */
    private const val PREFERENCE_STORAGE = "com.ixvetra.wex.issgroup.BRIDGE_LOCAL_STORAGE"

    private val gson = Gson()

    /**
     * Computed once, on first use, from Bridge.activity. If that is null at that moment, the lazy
     * value stays null, plain writes and removals do nothing, and plain reads fail as not found.
     */
    private val prefs by lazy {
        Bridge.activity?.getSharedPreferences(PREFERENCE_STORAGE, Context.MODE_PRIVATE)
    }

    /**
     * encrypt chooses the back end, and protectionLevel is an id resolved through
     * CryptoTools.Mode.getById, with unknown ids falling back to TRANSIENT.
     */
    data class StorageOptions(val encrypt: Boolean, val protectionLevel: Int)

    /**
     * Defaults for any call without options of its own: plain storage, level 3.
     */
    private var currentOptions = StorageOptions(false, 3)

    @JavascriptInterface
    fun setOptions(optionsJSON: String) {
        /**
         * Replaces the defaults wholesale for every later call that passes no options.
         */
        currentOptions = gson.fromJson(optionsJSON, StorageOptions::class.java)
    }

    @JavascriptInterface
    fun setItem(key: String, value: String, optionsJSON: String?) {
        // A null optionsJSON means currentOptions apply, and a non-null one replaces them entirely
        // for this call only.
        setItem(key, value, optionsJSON?.let { gson.fromJson(it, StorageOptions::class.java) })
    }

    fun setItem(key: String, value: String, instanceOptions: StorageOptions?) {
        with(instanceOptions ?: currentOptions) {
            if (!encrypt) {
                // SharedPreferences.apply() commits to disk asynchronously, so this can return
                // before the value is persisted.
                prefs?.edit()?.apply {
                    putString(key, value)
                    apply()
                }
                return
            }

            Timber.d(
                "Encrypting $key in Mode ${this.protectionLevel}"
            )

            // Key and value go in as the UTF-8 bytes of the strings. Failures are only logged and
            // success is ignored, so the caller learns nothing about the outcome.
            CryptoTools.encrypt(
                    CryptoTools.Mode.getById(this.protectionLevel) ?: CryptoTools.Mode.TRANSIENT,
                    key.toByteArray(),
                    value.toByteArray(),
                    { e -> Timber.e(e) },
                    { }
            )
        }
    }

    @JavascriptInterface
    fun getItem(key: String, optionsJSON: String?): JSPromise<String> {
        val options = optionsJSON?.let { gson.fromJson(it, StorageOptions::class.java) }
        // The Single is adapted into the promise that JavaScript receives.
        return JSPromise.fromSingle(getItem(key, options))
    }

    fun getItem(key: String, instanceOptions: StorageOptions?): Single<String> {
        with(instanceOptions ?: currentOptions) {
            return Single.create<String> { emitter ->
                if (!encrypt) {
                    // Skips the lookup once the subscriber has disposed.
                    if (emitter.isDisposed) {
                        return@create
                    }
                    // onSuccess returns Unit, so the elvis branch runs only when prefs or the
                    // stored value is null. For example, a key written only in encrypted mode
                    // yields NotFoundException here.
                    prefs?.getString(key, null)?.let {
                        emitter.onSuccess(it)
                    } ?: emitter.onError(NotFoundException("Cannot find item: $key"))
                    return@create
                }

                Timber.d("Decrypting $key in Mode ${this.protectionLevel}")

                // The lookup uses the key bytes and mode only. Errors and decrypted bytes are
                // forwarded only while the emitter is live, and the bytes are decoded back into a
                // String as UTF-8.
                CryptoTools.decrypt(
                        CryptoTools.Mode.getById(this.protectionLevel) ?: CryptoTools.Mode.TRANSIENT,
                        key.toByteArray(),
                        { e -> if (!emitter.isDisposed) emitter.onError(e) },
                        { value ->
                            Timber.d("Decrypted $key in Mode ${this.protectionLevel}")
                            if (!emitter.isDisposed) {
                                emitter.onSuccess(String(value))
                            }
                        }
                )
            }
        }
    }

    @JavascriptInterface
    fun removeItem(key: String, optionsJSON: String?) {
        removeItem(key, optionsJSON?.let { gson.fromJson(it, StorageOptions::class.java) })
    }

    fun removeItem(key: String, instanceOptions: StorageOptions?) {
        with(instanceOptions ?: currentOptions) {
            if (!encrypt) {
                prefs?.edit()?.apply {
                    remove(key)
                    apply()
                }
                return
            }

            // Uses the same mode fallback and key bytes as setItem, and failures are only logged.
            CryptoTools.remove(
                    CryptoTools.Mode.getById(this.protectionLevel) ?: CryptoTools.Mode.TRANSIENT,
                    key.toByteArray(),
                    { e -> Timber.e(e) },
                    { }
            )
        }
    }

    @JavascriptInterface
    fun clear() {
        // Both back ends are cleared whatever currentOptions says, so encrypted and plain items
        // are removed together.
        CryptoTools.clear({ e -> Timber.e(e) }, { })
        prefs?.edit()?.apply {
            clear()
            apply()
        }
    }
}
