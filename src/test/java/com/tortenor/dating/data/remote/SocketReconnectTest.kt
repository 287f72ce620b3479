package com.tortenor.dating.data.remote

import android.os.Looper
import android.os.Message
import com.tortenor.dating.testing.ChatSockets
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.testing.TestUsers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.backend.ChatRoutes
import java.net.ServerSocket
import java.time.Duration
import java.time.Instant

/** The chat socket's reconnects when its server can't be reached: counted, and stopped at the cap until it connects again. */
@RunWith(RobolectricTestRunner::class)
class SocketReconnectTest {

    private val socketUrl = System.getProperty("tortenor.socket.url")

    @After
    fun restoreSocketUrl() {
        System.setProperty("tortenor.socket.url", socketUrl)
    }

    /** The reconnect steps waiting in the main looper's queue. */
    private fun queuedReconnects(): Int {
        var message = ReflectionHelpers.getField<Message?>(Looper.getMainLooper().queue, "mMessages")
        var count = 0
        while (message != null) {
            if (message.callback is ReconnectTask) count++
            message = ReflectionHelpers.getField(message, "next")
        }
        return count
    }

    /** Runs the app's clock on a second a step (a tenth of it in real time) for [seconds] of real time, or until [done]. */
    private fun runClock(seconds: Long, done: () -> Boolean = { false }) {
        val end = Instant.now().plusSeconds(seconds)
        while (!done() && Instant.now().isBefore(end)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(100)
        }
    }

    @Test
    fun reconnectsToAServerThatCannotBeReachedStopAtTheCapUntilTheSocketConnects() {
        val port = ServerSocket(0).use { it.localPort } // nothing listens there once it is closed
        System.setProperty("tortenor.socket.url", "http://127.0.0.1:$port/")
        SocketHandler.reconnectAttempts = 0 // as in a new process: earlier tests' sockets counted in this one
        val uid = TestUsers.registerWithPhoto("9876553001")
        Screens.signIn(uid)
        Screens.launch()

        runClock(60) { SocketHandler.reconnectAttempts >= 5 }
        assertTrue("attempts: ${SocketHandler.reconnectAttempts}", SocketHandler.reconnectAttempts >= 5)
        // the steps queued before the cap run; the errors the socket's own retries report queue no more
        runClock(5)
        val attempts = SocketHandler.reconnectAttempts
        assertEquals(0, queuedReconnects())
        runClock(10)
        assertEquals(0, queuedReconnects())
        assertEquals(attempts, SocketHandler.reconnectAttempts)

        // once the socket connects again, a drop by the server is reconnected as before
        ChatSockets.useStandIn()
        Screens.launch()
        val socket = SocketHandler.socket!!
        Screens.settle { socket.connected() }
        ChatRoutes.disconnect(TestBackend.server, uid)
        repeat(1200) { if (socket.connected()) Thread.sleep(50) }
        assertFalse(socket.connected())
        runClock(30) { socket.connected() }
        assertTrue(socket.connected())
    }
}
