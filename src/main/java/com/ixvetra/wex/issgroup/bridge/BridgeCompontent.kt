package com.ixvetra.wex.issgroup.bridge

import android.content.Context

/**
 * A javascript interface component.
 * Implementing classes should proivde the global name of the interface and the [init] method
 * should be called when the javascript interface is initialized.
 *
 * e.g: `JJSInterface` is the name of the interface.
 */
interface BridgeCompontent {

    /** The name of the javascript interface. e.g: `JJSInterface` */
    val name: String

    /** Initializes the bridge. */
    fun init(context: Context)
}
