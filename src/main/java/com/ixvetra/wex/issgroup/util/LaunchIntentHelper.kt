package com.ixvetra.wex.issgroup.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixvetra.wex.issgroup.EnvironmentProvider
import com.ixvetra.wex.issgroup.R
import java.net.URISyntaxException
import timber.log.Timber

/**
 * Turns links into what opens them. A deep link is a web link written with the app's custom
 * scheme, e.g. `wex://host/path?query`. Its host decides where it goes: an allowed package starts
 * that app, a whitelisted extra host opens outside the WebView, and the app's own host loads in
 * the WebView. Pages may also link other apps with `intent:` URIs.
 */
class LaunchIntentHelper(private val context: Context) {
    private val customScheme = context.getString(R.string.custom_scheme)

    /** The launcher intent of the app named by the deep link's host, if that package is allowed. */
    fun getLauncherIntent(uri: Uri?): Intent? {
        val pkg = deepLinkHost(uri) ?: return null
        if (EnvironmentProvider.allowedPackages?.contains(pkg) != true) return null
        return context.packageManager.getLaunchIntentForPackage(pkg)
    }

    /** The web link for a deep link to one of the whitelisted extra hosts. */
    fun getRedirectUri(uri: Uri?): Uri? {
        val host = deepLinkHost(uri) ?: return null
        if (EnvironmentProvider.whitelistedExtraHosts?.contains(host) != true) return null
        return uri!!.buildUpon().scheme(context.getString(R.string.scheme)).build()
    }

    /**
     * The WebView link for a deep link to the app's own host: its path, query and fragment on
     * the configured scheme, host and port; anything else in the deep link is dropped.
     */
    fun sanitizeUri(uri: Uri?): Uri? {
        val host = deepLinkHost(uri) ?: return null
        if (host != EnvironmentProvider.getHostname(context)) return null
        return EnvironmentProvider.createUrl(uri!!.path ?: "", null).buildUpon()
            .encodedQuery(uri.encodedQuery)
            .encodedFragment(uri.encodedFragment)
            .build()
    }

    /** The intent of an `intent:` link whose package or action is allowed. */
    fun getAppIntent(uri: Uri): Intent? {
        if (uri.scheme != "intent") return null
        val intent = try {
            Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            Timber.w(e, "Malformed intent link")
            return null
        }
        if (EnvironmentProvider.allowedPackages?.contains(intent.component?.packageName) != true) intent.component = null
        intent.selector = null
        val allowed = EnvironmentProvider.allowedPackages?.contains(intent.`package`) == true ||
            EnvironmentProvider.allowedActions?.contains(intent.action) == true
        return if (allowed) intent else null
    }

    private fun deepLinkHost(uri: Uri?): String? =
        if (uri?.scheme == customScheme) uri.host else null
}
