/*
 * IOException with a fixed message, so OkHttp reports it as an ordinary failed call.
 */
package com.tortenor.dating.data.remote

import java.io.IOException

class NoConnectivityException internal constructor() : IOException() {
    override val message: String?
        get() = "No Internet Connection"
}
