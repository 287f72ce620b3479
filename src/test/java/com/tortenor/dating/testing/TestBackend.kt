package com.tortenor.dating.testing

import stubs.backend.BackendServer

/**
 * The stand-in backend, started once for the test run on the port that the build's
 * tortenor.api.url names: RetrofitClient is built once per process, so every test talks to the
 * same server. Tests keep apart by using numbers of their own.
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start(java.net.URI(System.getProperty("tortenor.api.url")).port)
    }
}
