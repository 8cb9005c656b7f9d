package com.ixvetra.wex.issgroup

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.ixvetra.wex.issgroup.location.provider.model.IPSMockConfiguration
import com.wonderpush.sdk.WonderPush
import java.lang.ref.WeakReference

object EnvironmentProvider {
    interface Interface {
        fun getHostname(context: Context): String {
            return context.resources.getString(R.string.default_hostname)
        }

        fun getPort(context: Context): String {
            return context.resources.getString(R.string.default_port)
        }

        fun loadMockLocations(context: Context): IPSMockConfiguration? {
            return null
        }
    }

    /**
     * Liste der erlaubten Hosts. Beim Setzen wird der Host des Dashboards immer vorangestellt.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var whitelistedHosts: List<String>
        get() = this._whitelistedHosts
        set(hosts) {
            // The list is rebuilt, so earlier hosts are dropped. The dashboard authority always
            // comes first, then the given hosts in order.
            this._whitelistedHosts = ArrayList()

            // Das Dashboard ist immer erlaubt
            val dashboardPath = this.context.get()!!.getString(R.string.dashboard_path)
            val dashboardURL = createUrl(dashboardPath, null)
            // The authority includes the port when it is not the scheme's default.
            this._whitelistedHosts.add(dashboardURL.authority!!)

            this._whitelistedHosts.addAll(hosts)
        }

    /**
     * Legt fest, ob Hosts außerhalb der `whitelistedHosts`-Liste geblockt werden (default: false).
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var blockNonWhitelistedHosts: Boolean = false

    /**
     * Zusätzlich erlaubte Hostnames.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var whitelistedExtraHosts: List<String>? = null

    /**
     * Eine Liste von Hosts, bei denen Fehler ignoriert werden.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var ignoreErrorHosts: List<String>? = null

    /**
     * Die Liste erlaubter Paketnamen.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var allowedPackages: List<String>? = null

    /**
     * Die Liste erlaubter Aktions-Intents.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var allowedActions: List<String>? = null

    /**
     * Only a weak reference is held, so a context captured here does not stay alive.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var context: WeakReference<Context>

    @SuppressLint("StaticFieldLeak")
    private lateinit var environment: Environment
    private var _whitelistedHosts = ArrayList<String>()

    /**
     * Must run before createUrl, the getters or the whitelistedHosts setter. Until then, the
     * lateinit fields are unset.
     */
    fun init(context: Context) {
        this.context = WeakReference(context)
        environment = Environment()

        this.setupWonderpush()
    }

    fun getHostname(context: Context) = environment.getHostname(context)

    fun getPort(context: Context) = environment.getPort(context)

    fun loadMockLocations(context: Context) = environment.loadMockLocations(context)

    /**
     * Erzeugt zu einem Pfad und einer Sammlung von Parametern eine vollständige URL auf den
     * aktuellen Host. Damit sollte so selten wie möglich String-Konkatenieren genutzt werden.
     *
     * @param path Path-Bestandteil der URL
     * @param params Anfrage-Parameter als Key-Value-Collection
     *
     * @return Ein URI-Objekt, das die Parameter zusammenfast
     */
    fun createUrl(path: String, params: Map<String, String>?): Uri {
        val hostname = getHostname(context.get()!!)
        val port = getPort(context.get()!!)
        val scheme = context.get()!!.getString(R.string.scheme)

        // An empty hostname resource is rejected rather than producing a URL without a host.
        if (hostname.isEmpty()) {
            throw IllegalStateException("Hostname not set")
        }

        // Default ports are left out. For example, https with port 443 gives "host", while port
        // 8443 gives "host:8443".
        val encodedHostname = if (scheme == "http" && port == "80" || scheme == "https" && port == "443") {
            hostname
        } else {
            "$hostname:$port"
        }

        val uriBuilder = Uri.Builder()
            .scheme(scheme)
            .encodedAuthority(encodedHostname)
            .path(path)

        params?.forEach {
            // Values are query-encoded by Uri.Builder. A null map adds no query.
            uriBuilder.appendQueryParameter(it.key, it.value)
        }

        return uriBuilder.build()
    }

    private fun setupWonderpush() {
        WonderPush.initialize(context.get())
    }
}
