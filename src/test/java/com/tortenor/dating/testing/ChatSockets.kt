package com.tortenor.dating.testing

import com.tortenor.dating.utils.SecurePrefs
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import stubs.backend.ChatRoutes
import java.util.concurrent.CopyOnWriteArrayList

/** The stand-in's chat socket, and the other side of a chat, played by a test over its own socket. */
object ChatSockets {

    /** Points the app's chat socket setting at the stand-in's Socket.IO server. */
    fun useStandIn() {
        System.setProperty("tortenor.socket.url", ChatRoutes.socketUrl(TestBackend.server))
    }

    /** A user with a photo, and the access token their registration handed out. */
    fun registerWithToken(phone: String): Pair<String, String> {
        val uid = TestUsers.registerWithPhoto(phone)
        val token = SecurePrefs.getEncryptedPrefs(RuntimeEnvironment.getApplication()).getString("access_token", null)!!
        return uid to token
    }

    /** The other user's chat app: a socket signed in with [token] that keeps every message it hears. */
    class Partner(val uid: String, token: String) {
        val heard = CopyOnWriteArrayList<JSONObject>()
        val socket: Socket = IO.socket(ChatRoutes.socketUrl(TestBackend.server), IO.Options().apply {
            forceNew = true
            transports = arrayOf("websocket")
            auth = mapOf("token" to token)
        })

        init {
            socket.on("message") { args ->
                val messages = args[0] as JSONArray
                for (i in 0 until messages.length()) heard.add(messages.getJSONObject(i))
            }
            socket.connect()
        }

        /** Sends a text as the app's message screen does, and waits until the server has stored it. */
        fun send(to: String, text: String) {
            socket.emit("new message", JSONObject().apply {
                put("sender", uid); put("receiver", to); put("text", text); put("imageUrl", "")
                put("msgByUserId", uid); put("rcvByUserId", to); put("messageType", "TEXT")
            })
            checkNotNull(waitFor { it.optString("text") == text && it.optString("msgByUserId") == uid }) { "not relayed: $text" }
        }

        /** The first message heard that matches, waiting up to about a minute (a busy machine relays late). */
        fun waitFor(match: (JSONObject) -> Boolean): JSONObject? {
            repeat(1200) {
                heard.firstOrNull(match)?.let { return it }
                Thread.sleep(50)
            }
            return null
        }

        fun close() {
            socket.disconnect()
        }
    }
}
