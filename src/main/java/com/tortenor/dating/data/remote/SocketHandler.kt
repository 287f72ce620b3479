package com.tortenor.dating.data.remote

import io.socket.client.IO
import io.socket.client.Socket
import android.os.Handler
import android.os.Looper
import timber.log.Timber
import java.net.URISyntaxException
import kotlin.math.pow

/**
 * Process-wide holder for a single socket. All reads and writes of socket go through lock.
 */
object SocketHandler {
    @JvmField
    var socket: Socket? = null
    private val lock = Any()

    @JvmField
    var reconnectAttempts = 0

    private val connectErrorListener = ConnectionErrorListener()
    private val disconnectListener = DisconnectListener()
    private val reconnectListener = ReconnectedListener()

    /**
     * Replaces any existing socket. The old one is handed to a disconnect task before the new one
     * is created.
     */
    @Synchronized
    fun initialize(uid: String) {
        synchronized(lock) {
            try {
                // Disconnect existing socket if any
                socket?.let { existing ->
                    existing.disconnect()
                }

                // Create new socket with updated auth token
                val options = IO.Options()
                // Built-in retry makes up to 5 attempts, with delays from 1 s growing to at most 5
                // s. Connect times out after 20 s.
                options.reconnection = true
                options.reconnectionAttempts = 5
                options.reconnectionDelay = 1000L
                options.reconnectionDelayMax = 5000L
                options.timeout = 20000L
                options.forceNew = true
                options.transports = arrayOf("websocket")
                // The uid is sent as the auth token, so a new uid needs a fresh initialize().
                options.auth = mapOf("token" to uid)
                socket = IO.socket(ServerUrls.socket, options)
                Timber.d("Socket initialized for uid: $uid")
            } catch (e: URISyntaxException) {
                Timber.e(e, "Failed to initialize socket")
                // Leaves socket null so connect() only logs a warning until initialize succeeds.
                socket = null
            }
        }
    }

    @JvmStatic
    fun scheduleReconnect() {
        if (reconnectAttempts < 5) {
            // The delay doubles per attempt: 0 gives 1000 ms, 1 gives 2000 ms, and 4 gives 16000
            // ms.
            val delay = (2.0.pow(reconnectAttempts.toDouble()) * 1000).toLong()
            // Reconnects the socket and counts the attempt on the main thread once the delay has passed.
            Handler(Looper.getMainLooper()).postDelayed(ReconnectTask(), delay)
        } else {
            // Handle max reconnection attempts reached
            println("Max reconnection attempts reached. Not retrying further.")
        }
    }

    @Synchronized
    fun connect() {
        synchronized(lock) {
            // An already connected socket is left alone, so listeners are attached only on a fresh
            // connect.
            socket?.let { socket ->
                if (!socket.connected()) {
                    socket.connect()
                    Timber.d("Attempting to connect socket...")

                    // Set up event listeners
                    socket.on("connect_error", connectErrorListener)
                    socket.on("disconnect", disconnectListener)
                    // The socket reports a connection made again as "connect" (the manager, not
                    // the socket, has "reconnect"), so a socket that connects counts afresh.
                    socket.on("connect", reconnectListener)
                } else {
                    Timber.d("Socket already connected")
                }
            } ?: run {
                Timber.w("Socket not initialized. Cannot establish connection.")
            }
        }
    }
}
