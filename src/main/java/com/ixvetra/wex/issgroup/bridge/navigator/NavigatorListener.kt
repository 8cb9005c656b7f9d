package com.ixvetra.wex.issgroup.bridge.navigator

/**
 * Receives what the page tells the [Navigator], on the UI thread.
 */
interface NavigatorListener {
    fun onSetTitle(title: String)

    fun onPageEvent(event: String, from: String?)
}
