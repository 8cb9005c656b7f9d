package com.ixvetra.wex.issgroup.bridge.storage

/** No item is stored under the requested key. */
class NotFoundException(message: String) : Exception(message)
