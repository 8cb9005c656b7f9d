package com.ixvetra.wex.issgroup.util

/** What the error screen explains. */
enum class ErrorType {
    NO_INTERNET,
    ROOT_DETECTED,
    CONNECTION_FAILED
}
