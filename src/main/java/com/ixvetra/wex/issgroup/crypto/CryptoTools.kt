package com.ixvetra.wex.issgroup.crypto

import android.app.KeyguardManager
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.UserNotAuthenticatedException
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.ixvetra.wex.issgroup.R
import com.ixvetra.wex.issgroup.bridge.storage.NotFoundException
import java.lang.ref.WeakReference
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import timber.log.Timber

object CryptoTools {

    /**
     * id is the stable number for a mode and alias picks its keystore key. MEDIUM and HIGH share
     * one auth-bound key and differ only in caching and prompting. TRANSIENT has no key, so code
     * reaching mode.alias!! must first rule out TRANSIENT.
     */
    enum class Mode(val id: Int, val alias: String?) {
        LOW(0, KEYSTORE_LOW_MODE_ALIAS),
        MEDIUM(1, KEYSTORE_HIGH_MODE_ALIAS),
        HIGH(2, KEYSTORE_HIGH_MODE_ALIAS),
        TRANSIENT(3, null);

        companion object {
            /**
             * Returns null for an id no mode uses.
             */
            fun getById(id: Int) = values().firstOrNull { it.id == id }
        }
    }

    private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
    private const val KEYSTORE_HMAC_ALIAS = "com.ixvetra.wex.issgroup.HMAC_ALIAS"
    private const val KEYSTORE_LOW_MODE_ALIAS = "com.ixvetra.wex.issgroup.LOW_MODE_ALIAS"
    private const val KEYSTORE_HIGH_MODE_ALIAS = "com.ixvetra.wex.issgroup.HIGH_MODE_ALIAS"

    private const val ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
    private const val BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC
    private const val PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7

    private const val HMAC_ALGORITHM = "HmacSHA384"

    private lateinit var weakActivity: WeakReference<FragmentActivity?>

    private val activity: FragmentActivity?
        get() = weakActivity.get()

    private const val KEY_VALIDITY_DURATION = 3600

    /**
     * Single background executor shared by all biometric prompts.
     */
    private val promptExecutor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * AndroidKeyStore must be loaded before use. It takes no load parameters, hence load(null).
     */
    private val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }

    private lateinit var cryptoStorage: CryptoStorage
    private var isInitialized = false

    /**
     * Returns a transformation string for [Cipher] initialization.
     */
    private fun keyTransformation() = listOf(ALGORITHM, BLOCK_MODE, PADDING).joinToString("/")

    /**
     * AndroidKeyStore entries have no password, so null is passed. Returns null when the alias is
     * absent.
     */
    private fun getKey(alias: String): Key? = keyStore.getKey(alias, null)

    /**
     * Generate all crypto keys for storage, existing keys are reused.
     * These keys are generated to the [android.security.keystore].
     */
    private fun initKeys() {
        // Auth-bound keys cannot be created without a secure lock screen. Without one, no keys are
        // made and canAuthenticate reports BIOMETRIC_ERROR_HW_UNAVAILABLE.
        if (!checkIfSecure()) {
            isInitialized = false
            return
        }
        // If any of the three keys fails, the module stays uninitialized, even though keys already
        // created remain in the keystore.
        isInitialized = try {
            /*  Key without user authentication, used for LOW mode.
            */
            createCryptoKey(KEYSTORE_LOW_MODE_ALIAS, false)

            /*  Key requiring user authentication (fingerprint), valid for [KEY_VALIDITY_DURATION] seconds
                after the user authenticated. Used for MEDIUM and HIGH mode.
            */
            createCryptoKey(KEYSTORE_HIGH_MODE_ALIAS, true)
            // Signing key used to hash the storage keys
            createSigningKey(KEYSTORE_HMAC_ALIAS)
            true
        } catch (e: Exception) {
            Timber.e(e, "Failed to initialize crypto storage, secure storage unavailable")
            false
        }
    }

    /**
     * Returns a symmetric key for the given [alias].
     * @param requireUserAuth Require user authentication.
     * @return A symmetric key.
     */
    private fun createCryptoKey(
        alias: String,
        requireUserAuth: Boolean
    ): SecretKey {
        // Existing keys are reused so earlier stored values stay decryptable across restarts.
        if (keyStore.containsAlias(alias)) {
            try {
                return getKey(alias) as SecretKey
            } catch (e: UnrecoverableKeyException) {
                // The regenerated key cannot read anything encrypted with the deleted one, so
                // those values become undecryptable.
                Timber.e(e, "Key cannot be recovered, deleting old entry")
                // Seems that we have an invalid key, delete the old key and create a new one
                keyStore.deleteEntry(alias)
            }
        }

        return KeyGenerator.getInstance(ALGORITHM, KEYSTORE_PROVIDER).apply {
            val spec = KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(BLOCK_MODE)
                .setEncryptionPaddings(PADDING)
                .setUserAuthenticationRequired(requireUserAuth)
                .setUserAuthenticationValidityDurationSeconds(KEY_VALIDITY_DURATION)
                .build()

            init(spec)
        }.generateKey()
    }

    /**
     * Returns a HMAC signing key
     */
    private fun createSigningKey(
        alias: String
    ): SecretKey {
        // Storage lookup keys are HMACs made with this key. If it were replaced, every stored
        // entry would become unreachable by its caller key.
        if (keyStore.containsAlias(alias)) {
            // SecretKey already exists, return it
            return getKey(alias) as SecretKey
        }

        return KeyGenerator.getInstance(HMAC_ALGORITHM, KEYSTORE_PROVIDER).apply {
            val spec = KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_SIGN
            ).build()
            init(spec)
        }.generateKey()
    }

    /**
     * Configures given [cipher] for decryption.
     * The [cipher] is initialized to DECRYPT mode using the provided [key] and given [iv] parameters.
     * @return The given [cipher] for convenience.
     */
    private fun getDecryptCipher(
        cipher: Cipher,
        key: Key,
        iv: ByteArray
    ): Cipher {
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        return cipher
    }

    /**
     * Configures given [cipher] for encryption.
     * The [cipher] is initialized to ENCRYPT mode using the provided [key].
     * Initialization vector is generated on initialization.
     * @return The given [cipher] for convenience.
     */
    private fun getEncryptCipher(cipher: Cipher, key: Key): Cipher {
        // No IV is passed; init generates one, and it must be read back from the cipher and stored
        // next to the ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return cipher
    }

    /**
     * Returns a Mac instance for given [key] for HMAC.
     */
    private fun getHMAC(key: Key): Mac {
        return Mac.getInstance(HMAC_ALGORITHM).apply {
            init(key)
        }
    }

    /**
     * @return Encrypted version of given [key] by HMAC SHA384.
     */
    private fun encryptKey(key: ByteArray): ByteArray {
        // HMAC-SHA384 gives a 48-byte lookup key for any caller key length, and the same key
        // always gives the same bytes. encrypt, decrypt and remove must derive it identically or
        // they address different entries.
        return getHMAC(getKey(KEYSTORE_HMAC_ALIAS)!!).doFinal(key)
    }

    /**
     * Prompts user for authentication and after success executes the [successAction].
     * @param secretKey A secret key for [Cipher] initialization.
     * @param iv Initialization vector for [Cipher] initialization.
     * @param encryptedKey Cache key for decryption.
     * @param failedAction Error callback that contains an [Exception].
     * @param successAction Success callback that contains a decrypted result.
     */
    private fun promptDecrypt(
        secretKey: Key,
        iv: ByteArray,
        encryptedKey: ByteArray,
        failedAction: (Exception) -> Unit,
        successAction: (ByteArray) -> Unit
    ) {
        // Biometric callbacks run on this executor, not the UI thread, which is why results are
        // handed to onSuccess and onError.
        val executor = promptExecutor

        activity?.let {
            val prompt = BiometricPrompt(it, executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    // A fresh cipher is built after authentication because the key only becomes
                    // usable once the user has authenticated.
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        try {
                            val cipher = getDecryptCipher(Cipher.getInstance(keyTransformation()), secretKey, iv)
                            doDecrypt(cipher, encryptedKey, failedAction, successAction)
                        } catch (e: Exception) {
                            onError(failedAction, SecurityException("Authentication error. ${e.message}"), "Error while prompt decrypt")
                        }
                    }

                    // Also reached on cancel via the negative button. A single failed attempt does
                    // not land here; the prompt stays open.
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        onError(failedAction, SecurityException("Authentication error. $errString ($errorCode)"), "Error while prompt decrypt")
                    }
                })

            val promptInfo = biometricPromptInfo(it)

            prompt.authenticate(promptInfo)
        }
    }

    /**
     * Prompts user for authentication and after success executes the [successAction].
     * @param secretKey A secret key for [Cipher] initialization.
     * @param encryptedKey Cache key under which the encrypted value is stored.
     * @param failedAction Error callback that contains an [Exception].
     * @param successAction Success callback that contains an encrypted result.
     */
    private fun promptEncrypt(
        secretKey: Key,
        encryptedKey: ByteArray,
        value: ByteArray,
        failedAction: (Exception) -> Unit,
        successAction: (ByteArray) -> Unit
    ) {
        val executor = promptExecutor

        activity?.let {
            val prompt = BiometricPrompt(it, executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        try {
                            val cipher = getEncryptCipher(Cipher.getInstance(keyTransformation()), secretKey)
                            doEncrypt(cipher, encryptedKey, value, failedAction, successAction)
                        } catch (e: Exception) {
                            onError(failedAction, SecurityException("Authentication error. ${e.message}"), "Error while prompt encrypt")
                        }
                    }

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        onError(failedAction, SecurityException("Authentication error. $errString ($errorCode)"), "Error while prompt encrypt")
                    }
                })

            val promptInfo = biometricPromptInfo(it)

            prompt.authenticate(promptInfo)
        }
    }

    /**
     * Saves the [value] to transient storage with given [key] and executes [successAction]
     * and in case of error executes [failedAction].
     */
    private fun doTransientSave(
        key: ByteArray,
        value: ByteArray,
        failedAction: (Exception) -> Unit,
        successAction: (ByteArray) -> Unit
    ) {
        // TRANSIENT entries are keyed by the raw caller key, not its HMAC, and successAction
        // receives the plaintext, not a ciphertext.
        cryptoStorage.saveTransient(key, value)

        onSuccess(successAction, value)
    }

    /**
     * Loads the value from transient storage and executes [successAction]
     * and in case of error executes [failedAction].
     */
    private fun doTransientLoad(
        key: ByteArray,
        failedAction: (Exception) -> Unit,
        successAction: (ByteArray) -> Unit
    ) {
        val encrypted = cryptoStorage.getTransientValue(key)
        encrypted?.let {
            onSuccess(successAction, encrypted)
        } ?: onError(failedAction, NotFoundException("Can't find value for key ${key.decodeToString()}"), "Error while decrypting")
    }

    /**
     * Saves the result of given cipher to storage.
     * @param resultCipher Initialized (!) cipher that will be used to generate final result.
     * @param successAction Called with the encrypted value after it was saved to storage.
     * @param failedAction Called when encryption process failed.
     */
    private fun doEncrypt(
        resultCipher: Cipher,
        encryptedKey: ByteArray,
        value: ByteArray,
        failedAction: (Exception) -> Unit,
        successAction: (ByteArray) -> Unit
    ) {
        try {
            // Get initialization vector
            val iv = resultCipher.iv

            // Get encrypted value
            val encrypted = resultCipher.doFinal(value)

            // Save to storage
            cryptoStorage.save(encryptedKey, encrypted, iv)

            onSuccess(successAction, encrypted)
        } catch (e: Exception) {
            onError(failedAction, e, "Error while encrypting")
        }
    }

    /**
     * Performs the same operation than [doEncrypt] plus caching of unencrypted value.
     */
    private fun doCacheEncrypt(
        resultCipher: Cipher,
        encryptedKey: ByteArray,
        value: ByteArray,
        failedAction: (Exception) -> Unit,
        successAction: (ByteArray) -> Unit
    ) {
        // The plaintext is cached under the HMAC key before encryption, so it stays cached even
        // when doEncrypt reports failure.
        cryptoStorage.saveTransient(encryptedKey, value)
        doEncrypt(resultCipher, encryptedKey, value, failedAction, successAction)
    }

    /**
     * Does the actual decryption of the value stored for [encryptedKey] with the given [cipher].
     */
    @Throws(Exception::class)
    private fun internalDecrypt(encryptedKey: ByteArray, cipher: Cipher): ByteArray {
        // A missing entry surfaces as NotFoundException, which onError logs at debug level.
        return cryptoStorage.getValue(encryptedKey)?.let {
            cipher.doFinal(it)
        } ?: throw NotFoundException("Can't find value for key")
    }

    /**
     * Convenience method for running tasks in main thread.
     */
    private fun onSuccess(successAction: (ByteArray) -> Unit, data: ByteArray) {
        // If the activity has been collected, the callback is dropped and the caller hears
        // nothing.
        activity?.let {
            it.runOnUiThread {
                successAction(data)
            }
        }
    }

    /**
     * Convenience method for running tasks in main thread.
     */
    private fun onError(failedAction: (Exception) -> Unit, data: Exception, message: String? = null) {
        // InvalidKeyException and NotFoundException are logged at debug level without a stack
        // trace. Everything else is logged as an error with its trace.
        when (data) {
            is InvalidKeyException,
            is NotFoundException ->
                Timber.d("%s: %s", message, data.message)
            else ->
                Timber.e(data, message)
        }

        activity?.let {
            it.runOnUiThread {
                failedAction(data)
            }
        }
    }

    /**
     * Perform the actual decryption.
     * @param cipher The cipher used for performing the operation.
     * @param encryptedKey Cache key used to look up the encrypted value in storage.
     */
    private fun doDecrypt(
        cipher: Cipher,
        encryptedKey: ByteArray,
        failedAction: (Exception) -> Unit,
        successAction: (ByteArray) -> Unit
    ) {
        try {
            onSuccess(successAction, internalDecrypt(encryptedKey, cipher))
        } catch (e: Exception) {
            onError(failedAction, e, "Error while decrypting.")
        }
    }

    /**
     * Checks if the value can be retrieved from cache, in opposite case calls prompt for authentication
     * and after successful authentication performs decryption.
     */
    private fun doCacheDecrypt(
        secretKey: Key,
        iv: ByteArray,
        encryptedKey: ByteArray,
        failedAction: (Exception) -> Unit,
        successAction: (ByteArray) -> Unit
    ) {
        // A cache hit returns without a prompt and calls successAction directly on the current
        // thread. A miss prompts, then caches the decrypted plaintext for later calls.
        cryptoStorage.getTransientValue(encryptedKey)?.let {
            successAction(it)
        } ?: promptDecrypt(
            secretKey,
            iv,
            encryptedKey, failedAction = failedAction,
            successAction = { cryptoStorage.saveTransient(encryptedKey, it);  successAction(it) })
    }

    /**
     * BiometricPrompt requires negative button text when device credentials are not allowed, so
     * this setter cannot be dropped.
     */
    private fun biometricPromptInfo(context: Context) = BiometricPrompt.PromptInfo.Builder()
        .setTitle(context.getString(R.string.biometric_prompt_title))
        .setSubtitle(context.getString(R.string.biometric_prompt_subtitle))
        .setDescription(context.getString(R.string.biometric_prompt_description))
        .setNegativeButtonText(context.getString(R.string.biometric_prompt_cancel))
        .build()

    /**
     * Tries to decrypt the value stored for the user provided [key] in [CryptoStorage].
     */
    fun decrypt(
        mode: Mode,
        key: ByteArray,
        failedAction: (Exception) -> Unit,
        successAction: (ByteArray) -> Unit
    ) {
        // With no live activity nothing runs and neither callback is called.
        activity?.let {
            it.runOnUiThread {
                try {
                    if (mode == Mode.TRANSIENT) {
                        doTransientLoad(key, failedAction, successAction)
                    } else {
                        failOnInsecure()

                        Timber.d("Trying to decrypt key: ${key.decodeToString()} in $mode")

                        val secretKey = getKey(mode.alias!!)
                        val encryptedKey = getHMAC(getKey(KEYSTORE_HMAC_ALIAS)!!).doFinal(key)
                        val iv = cryptoStorage.getVector(encryptedKey)

                        // A missing IV means nothing was stored under this key. It is reported as
                        // SecurityException, not NotFoundException.
                        if (secretKey == null || iv == null) {
                            throw SecurityException("Secret key or initialization vector invalid")
                        }

                        val cipher = Cipher.getInstance(keyTransformation())

                        try {
                            // Initializing here, even for MEDIUM and HIGH which build their own
                            // cipher later, makes an expired auth window throw
                            // UserNotAuthenticatedException. That exception sends the call to the
                            // prompt.
                            val decryptedCipher = getDecryptCipher(cipher, secretKey, iv)

                            when (mode) {
                                CryptoTools.Mode.LOW -> doDecrypt(decryptedCipher, encryptedKey, failedAction, successAction)
                                CryptoTools.Mode.MEDIUM -> doCacheDecrypt(secretKey, iv, encryptedKey, failedAction, successAction)
                                // HIGH always prompts, even while the key is still inside its
                                // validity window.
                                CryptoTools.Mode.HIGH -> promptDecrypt(secretKey, iv, encryptedKey, failedAction, successAction)
                                else -> {
                                    throw SecurityException("Invalid mode: ${mode.name}")
                                }
                            }
                        } catch (e: UserNotAuthenticatedException) {
                            // Reached for MEDIUM or HIGH when the auth window has lapsed. Here
                            // MEDIUM does not cache the result.
                            promptDecrypt(secretKey, iv, encryptedKey, failedAction, successAction)
                        }
                    }
                } catch (e: Exception) {
                    onError(failedAction, e, "Error while decrypting")
                }
            }
        }
    }

    /**
     * Try to encrypt user provided [key] with [value] and store it in [CryptoStorage].
     */
    fun encrypt(
        mode: Mode,
        key: ByteArray,
        value: ByteArray,
        failedAction: (Exception) -> Unit,
        successAction: (ByteArray) -> Unit,
        forcePrompt: Boolean = false
    ) {
        activity?.let {
            it.runOnUiThread {
                try {
                    if (mode == Mode.TRANSIENT) {
                        doTransientSave(key, value, failedAction, successAction)
                    } else {
                        failOnInsecure()
                        val encryptedKey = getHMAC(getKey(KEYSTORE_HMAC_ALIAS)!!).doFinal(key)

                        val cipher = Cipher.getInstance(keyTransformation())

                        // A missing key throws NullPointerException, which the outer catch reports
                        // through failedAction.
                        val secretKey = getKey(mode.alias!!)!!
                        try {
                            val encryptedCipher = getEncryptCipher(cipher, secretKey)

                            when (mode) {
                                CryptoTools.Mode.LOW -> doEncrypt(encryptedCipher, encryptedKey, value, failedAction, successAction)
                                CryptoTools.Mode.MEDIUM -> doCacheEncrypt(encryptedCipher, encryptedKey, value, failedAction, successAction)
                                CryptoTools.Mode.HIGH -> {
                                    // Without forcePrompt, HIGH encrypts silently while the key is
                                    // inside its auth window. With it, the user is always asked.
                                    if (forcePrompt) {
                                        promptEncrypt(secretKey, encryptedKey, value, failedAction, successAction)
                                    } else {
                                        doEncrypt(encryptedCipher, encryptedKey, value, failedAction, successAction)
                                    }
                                }
                                else -> {
                                    throw SecurityException("Invalid mode: ${mode.name}")
                                }
                            }
                        } catch (e: UserNotAuthenticatedException) {
                            Timber.w("User is not authenticated, prompting for fingerprint.")
                            // Call prompt for authentication and run the encrypt operation with user validation
                            promptEncrypt(secretKey, encryptedKey, value, failedAction, successAction)
                        }
                    }
                } catch (e: Exception) {
                    onError(failedAction, e, "Error while encrypting")
                }
            }
        }
    }

    /**
     * Removes a value by a given [key].
     */
    fun remove(
        mode: Mode,
        key: ByteArray,
        failedAction: (Exception) -> Unit,
        successAction: () -> Unit
    ) {
        // Runs on the calling thread, and successAction is invoked directly rather than posted to
        // the UI thread. Unlike encrypt and decrypt, it needs no live activity to succeed.
        try {
            if (mode == Mode.TRANSIENT) {
                cryptoStorage.removeTransient(key)
            } else {
                failOnInsecure()
                cryptoStorage.remove(encryptKey(key))
            }
            successAction()
        } catch (e: Exception) {
            onError(failedAction, e, "Error while removing")
        }
    }

    /**
     * Clear the whole storage.
     */
    fun clear(failedAction: (Exception) -> Unit, successAction: () -> Unit) {
        try {
            cryptoStorage.clear()
            successAction()
        } catch (e: Exception) {
            onError(failedAction, e, "Error while clearing")
        }
    }

    /**
     * User provides valid activity context for crypto module on module start.
     */
    fun initWithContext(activity: FragmentActivity) {
        // Must be set before initKeys, because checkIfSecure reads the activity through this
        // reference. Calling any other public method before this throws, since both lateinit
        // fields are unset.
        weakActivity = WeakReference(activity)
        initKeys()
        // The application context keeps storage independent of the activity's lifecycle.
        cryptoStorage = CryptoStorage(activity.applicationContext)
    }

    /**
     * Check if keystore crypto storage is available for the app, returns BiometricManager results
     * when initialized, otherwise returns BIOMETRIC_ERROR_HW_UNAVAILABLE.
     */
    fun canAuthenticate(): Int {
        activity?.let {
            // Also reports unavailable while the activity is gone or the keys could not be
            // created.
            return if (isInitialized) {
                val biometricManager = BiometricManager.from(it)
                biometricManager.canAuthenticate()
            } else BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
        }
        return BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
    }

    /**
     * Check if a secure lock screen is set on the current device.
     */
    private fun checkIfSecure(): Boolean {
        val keyguardManager = activity?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        return keyguardManager?.isKeyguardSecure == true
    }

    @Throws(IllegalStateException::class)
    private fun failOnInsecure() {
        // Checked on every keyed operation, so removing the lock screen after initialization makes
        // later non-transient calls fail.
        if (!checkIfSecure()) {
            throw IllegalStateException(
                "Secure lock screen must be enabled to create keys requiring user authentication"
            )
        }
    }

}
