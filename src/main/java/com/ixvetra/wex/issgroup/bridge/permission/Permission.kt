/*
 * Answers permission queries and requests from web content by mapping JSON permission names onto
 * Android runtime permissions. init registers a multiple-permission launcher on the bridge
 * activity. query only inspects current grants through checkPermissions, while request may launch
 * the system dialog and block until ContinuationCallback resumes the waiting coroutine. Each
 * launch gets an id that is written both into permissionListeners and into the shared callback, so
 * the result can find its continuation. Push results are also passed to WonderPush as user
 * consent.
 */
package com.ixvetra.wex.issgroup.bridge.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.JavascriptInterface

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ixvetra.wex.issgroup.bridge.Bridge
import com.ixvetra.wex.issgroup.bridge.BridgeCompontent
import com.ixvetra.wex.issgroup.bridge.JSPromise
import com.wonderpush.sdk.WonderPush

import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

object Permission : BridgeCompontent {
    override val name: String = "JJSIPermission"
    /**
     * One shared callback serves every launch; it resumes whichever continuation is stored under
     * the id it last received.
     */
    private val callback = ContinuationCallback()
    private lateinit var requestPermission: ActivityResultLauncher<Array<String>>
    /**
     * Ids start at 1000 and rise by one per launch; getAndIncrement keeps them distinct across
     * threads.
     */
    private val permissionRequestCounter = AtomicInteger(1000)
    /**
     * Pending launches keyed by id; an entry is removed when its result arrives.
     */
    private val permissionListeners = mutableMapOf<Int?, CancellableContinuation<Boolean>>()

    override fun init(context: Context) {
        val activity = Bridge.activity ?: return
        // The cast requires the bridge activity to be a ComponentActivity, and AndroidX accepts
        // this registration only before the activity is started. With no activity,
        // requestPermission stays unset and request cannot launch a dialog.
        requestPermission = (activity as ComponentActivity).registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            callback
        )
    }

    /**
     * Parsed from the JSON string sent by web content, for example "camera" maps to CAMERA through
     * SerializedName.
     */
    enum class PermissionName {
        @SerializedName("push")
        PUSH,

        @SerializedName("camera")
        CAMERA,

        @SerializedName("microphone")
        MICROPHONE,

        @SerializedName("bluetooth")
        BLUETOOTH,

        @SerializedName("geolocation")
        GEOLOCATION,

        @SerializedName("persistent-storage")
        PERSISTENT_STORAGE
    }

    /**
     * PROMPT is reported when a permission is missing but the system says a rationale should be
     * shown.
     */
    enum class PermissionState {
        @SerializedName("granted")
        GRANTED,

        @SerializedName("denied")
        DENIED,

        @SerializedName("prompt")
        PROMPT
    }

    data class PermissionStatus(var state: PermissionState)

    private val gson = Gson()

    private fun getUid(): Int {
        return permissionRequestCounter.getAndIncrement()
    }

    @JavascriptInterface
    fun query(permissionDescriptor: String): JSPromise<PermissionStatus> {
        // Any value the branches below do not match, BLUETOOTH included, resolves DENIED.
        val name = this.gson.fromJson(permissionDescriptor, PermissionName::class.java)
        return when (name) {
            // Before API 33 posting notifications needs no runtime grant, so push counts as
            // GRANTED, and WonderPush consent is set from that state on every query.
            PermissionName.PUSH -> JSPromise { resolve, _ ->
                val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    this.checkPermissions(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    PermissionState.GRANTED
                }
                WonderPush.setUserConsent(state == PermissionState.GRANTED)
                resolve(PermissionStatus(state))
            }

            PermissionName.CAMERA -> JSPromise { resolve, _ ->
                resolve(PermissionStatus(this.checkPermissions(Manifest.permission.CAMERA)))
            }

            PermissionName.MICROPHONE -> JSPromise { resolve, _ ->
                resolve(PermissionStatus(this.checkPermissions(Manifest.permission.RECORD_AUDIO)))
            }

            // From API 31 the two Bluetooth permissions are checked together with the location
            // ones, and all four must be granted for GRANTED.
            PermissionName.GEOLOCATION -> JSPromise { resolve, _ ->
                val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    this.checkPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                } else {
                    this.checkPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                }
                resolve(PermissionStatus(state))
            }

            // No Android permission is checked; storage is always reported as granted.
            PermissionName.PERSISTENT_STORAGE -> JSPromise { resolve, _ ->
                resolve(PermissionStatus(PermissionState.GRANTED))
            }

            else -> JSPromise { resolve, _ ->
                resolve(PermissionStatus(PermissionState.DENIED))
            }
        }
    }

    @JavascriptInterface
    fun request(permissionDescriptor: String): JSPromise<PermissionStatus> {
        // Same mapping as query, but each branch goes through requestPermissions, which may show
        // the system dialog and wait for its answer.
        val name = this.gson.fromJson(permissionDescriptor, PermissionName::class.java)
        return when (name) {
            PermissionName.PUSH -> JSPromise { resolve, _ ->
                val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    this.requestPermissions(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    PermissionState.GRANTED
                }
                WonderPush.setUserConsent(state == PermissionState.GRANTED)
                // Subscribing happens only after a grant; a denial still records consent as false.
                if (state == PermissionState.GRANTED) {
                    WonderPush.subscribeToNotifications()
                }
                resolve(PermissionStatus(state))
            }

            PermissionName.CAMERA -> JSPromise { resolve, _ ->
                resolve(PermissionStatus(this.requestPermissions(Manifest.permission.CAMERA)))
            }

            PermissionName.MICROPHONE -> JSPromise { resolve, _ ->
                resolve(PermissionStatus(this.requestPermissions(Manifest.permission.RECORD_AUDIO)))
            }

            PermissionName.GEOLOCATION -> JSPromise { resolve, _ ->
                val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    this.requestPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                } else {
                    this.requestPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                }
                resolve(PermissionStatus(state))
            }

            PermissionName.PERSISTENT_STORAGE -> JSPromise { resolve, _ ->
                resolve(PermissionStatus(PermissionState.GRANTED))
            }

            else -> JSPromise { resolve, _ ->
                resolve(PermissionStatus(PermissionState.DENIED))
            }
        }
    }

    /**
     * Folds several permissions into one state. Granted ones leave it unchanged. A missing one
     * becomes PROMPT if a rationale should be shown and nothing was DENIED yet; otherwise it
     * becomes DENIED, which then sticks. Example: fine granted and coarse missing with rationale
     * gives PROMPT, while coarse missing without rationale gives DENIED. With no activity the
     * result is DENIED.
     */
    internal fun checkPermissions(vararg permission: String): PermissionState {
        val activity = Bridge.activity ?: return PermissionState.DENIED
        var state = PermissionState.GRANTED;
        for (perm in permission) {
            if (ActivityCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                state = if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)
                    && state != PermissionState.DENIED
                ) {
                    PermissionState.PROMPT;
                } else {
                    PermissionState.DENIED;
                }
            }
        }
        return state
    }

    // Blocks the calling thread until the system permission dialog reports back.
    private fun requestPermissions(vararg permission: String): PermissionState {
        // Only DENIED launches the dialog; PROMPT is returned as it is, so web content sees PROMPT
        // without any dialog appearing.
        val status = this.checkPermissions(*permission)
        return when (status) {
            PermissionState.GRANTED -> PermissionState.GRANTED
            PermissionState.PROMPT -> PermissionState.PROMPT
            PermissionState.DENIED ->
                runBlocking {
                    if (requestPermissionsAsync(permission)) {
                        PermissionState.GRANTED
                    } else {
                        PermissionState.DENIED
                    }
                }
        }
    }

    private fun requestPermissionsWith(
        permission: Array<out String>,
        continuation: CancellableContinuation<Boolean>
    ) {
        // The id is stored in the callback and the map before launch, because the result callback
        // looks it up there.
        val uid = this.getUid()
        this.callback.continuationId = uid;
        this.permissionListeners[uid] = continuation
        this.requestPermission.launch(arrayOf(*permission))
    }

    private suspend fun requestPermissionsAsync(permission: Array<out String>): Boolean {
        return suspendCancellableCoroutine { continuation ->
            this.requestPermissionsWith(permission, continuation)
        }
    }

    class ContinuationCallback : ActivityResultCallback<Map<String, Boolean>> {
        var continuationId: Int? = null

        override fun onActivityResult(result: Map<String, Boolean>) {
            // A request counts as granted only if every permission in the result was granted; all
            // is true on an empty map, so an empty result also reads as granted.
            val granted = result.values.all { it }
            // remove both fetches and drops the entry, so a second result for the same id finds
            // nothing and resumes nothing.
            Permission.permissionListeners.remove(this.continuationId)?.resume(granted)
        }
    }
}
