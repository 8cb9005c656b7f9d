package com.ixvetra.wex.issgroup

import okhttp3.OkHttpClient

/** Creates the HTTP clients that the app uses besides the WebView. */
object HttpClientFactory {
    fun createHttpClient(): OkHttpClient = OkHttpClient.Builder().build()
}
