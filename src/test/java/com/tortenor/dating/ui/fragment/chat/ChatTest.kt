package com.tortenor.dating.ui.fragment.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.firebase.database.FirebaseDatabase
import com.tortenor.dating.data.model.PrivateChatMessage
import com.tortenor.dating.data.remote.SocketHandler
import com.tortenor.dating.R
import com.tortenor.dating.testing.ChatSockets
import com.tortenor.dating.ui.adapter.chat.ConversationListAdapter
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.ChatRoutes
import java.io.File
import java.net.URL

/** The conversation list and a chat with a match, the match played over a socket of its own. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    private val server = TestBackend.server
    private val app = RuntimeEnvironment.getApplication()
    private val partners = mutableListOf<ChatSockets.Partner>()
    private lateinit var activity: MainActivity

    @After
    fun closeSockets() = partners.forEach { it.close() }

    /** The partner (already registered) and the app's user, signed in; the partner has written first. */
    private fun twoUsers(partnerPhone: String, phone: String, firstMessage: String): Pair<ChatSockets.Partner, String> {
        val (partnerUid, token) = ChatSockets.registerWithToken(partnerPhone)
        val uid = TestUsers.registerWithPhoto(phone)
        val partner = ChatSockets.Partner(partnerUid, token).also { partners += it }
        partner.send(uid, firstMessage)
        Screens.signIn(uid)
        ChatSockets.useStandIn()
        return partner to uid
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openChats(): ConversationListFragment {
        activity = Screens.launch()
        Screens.tap(activity.chatIv)
        Screens.settle { (Screens.current(activity) as? ConversationListFragment)?.binding?.resultList?.childCount ?: 0 > 0 }
        return Screens.current(activity) as ConversationListFragment
    }

    /** The chat tab, then the one conversation in it, once its history has come. */
    private fun openChat(): MessageListFragment {
        openChats().binding.resultList.getChildAt(0).performClick()
        Screens.settle { (Screens.current(activity) as? MessageListFragment)?.messageAdapter?.messages?.isNotEmpty() == true }
        return Screens.current(activity) as MessageListFragment
    }

    /** The chat tab lists the conversation with its last message. */
    @Test
    fun theChatTabListsAConversationWithItsLastMessage() {
        twoUsers("9876516001", "9876516002", "Hi, I liked your photo")
        val list = openChats()
        assertEquals(1, list.binding.resultList.childCount)
        assertTrue(texts(list.binding.resultList).contains("Hi, I liked your photo"))
    }

    /** From the list into the chat: the history shows, a typed reply reaches the match and theirs comes back; back leads home. */
    @Test
    fun aChatRelaysMessagesBothWays() {
        val (partner, uid) = twoUsers("9876516003", "9876516004", "Hello there")
        val chat = openChat()
        assertEquals(listOf("Hello there"), chat.messageAdapter.messages.map { it.text })

        chat.binding.inputLayout.messageEt.setText("Hi! How are you?")
        chat.binding.inputLayout.sendBtn.performClick()
        assertNotNull(partner.waitFor { it.optString("text") == "Hi! How are you?" && it.optString("msgByUserId") == uid })
        Screens.settle { ChatRoutes.notificationsTo(server, partner.uid).isNotEmpty() }
        assertEquals(listOf("Hi! How are you?"), ChatRoutes.notificationsTo(server, partner.uid)) // the push the match gets

        partner.send(uid, "Great, thanks")
        Screens.settle { chat.messageAdapter.messages.size == 3 }
        assertEquals(listOf("Hello there", "Hi! How are you?", "Great, thanks"), chat.messageAdapter.messages.map { it.text })

        chat.binding.backButton.performClick()
        Screens.settle { Screens.current(activity) is MainProfileFragment }
        assertTrue(Screens.current(activity) is MainProfileFragment)
    }

    /** A photo picked from the gallery is uploaded and reaches the match as an image message. */
    @Test
    fun aPickedPhotoIsSentAsAnImageMessage() {
        val (partner, uid) = twoUsers("9876516005", "9876516006", "Send me a picture")
        val chat = openChat()
        chat.binding.lottieView.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val photo = File(app.cacheDir, "beach.jpg").apply { writeBytes(ByteArray(32) { it.toByte() }) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val isPhoto = { m: JSONObject -> m.optString("type") == "IMAGE" && m.optString("msgByUserId") == uid }
        Screens.settle { partner.heard.any(isPhoto) }
        val sent = partner.heard.firstOrNull(isPhoto)
        val url = sent!!.getJSONObject("media").getString("imageUrl")
        assertArrayEquals(photo.readBytes(), URL(url).readBytes())
    }

    /** The suggest button asks the AI host for a reply to the last message and puts it in the box. */
    @Test
    fun theSuggestButtonFillsInAnAiReply() {
        twoUsers("9876516007", "9876516008", "What music do you like?")
        val chat = openChat()
        chat.binding.inputLayout.suggestBtn.performClick()
        Screens.settle { chat.binding.inputLayout.messageEt.text.isNotEmpty() }
        assertEquals("I'd love to tell you about do you like, and you?", chat.binding.inputLayout.messageEt.text.toString())
    }

    /** Private mode, over the Realtime Database: both sides see the mode and its messages; turning it off clears them. */
    @Test
    fun privateModeShowsPrivateMessagesAndOffClearsThem() {
        val (partner, _) = twoUsers("9876516009", "9876516010", "Shall we talk privately?")
        val chat = openChat()
        chat.binding.respectfulSwitch.performClick()
        val node = FirebaseDatabase.getInstance().getReference("private").child(chat.chatId)
        Screens.settle { chat.isRespectful }
        assertTrue(chat.binding.privateChatRv.isVisible && !chat.binding.chatRv.isVisible)

        // the partner's app writes to the same node
        node.child("messages").push().setValue(PrivateChatMessage("Just between us", "10:00", partner.uid, false))
        Screens.settle { chat.binding.privateChatRv.adapter?.itemCount == 1 }
        assertEquals(1, chat.binding.privateChatRv.adapter?.itemCount)

        chat.binding.respectfulSwitch.performClick()
        Screens.settle { !chat.isRespectful && chat.binding.privateChatRv.adapter?.itemCount == 0 }
        assertTrue(chat.binding.chatRv.isVisible)
        assertEquals(0, chat.binding.privateChatRv.adapter?.itemCount)
    }

    /** Rules: conversations are listed latest first and can be searched; a chat's messages come in the order they were sent. */
    @Test
    fun conversationsComeLatestFirstAndMessagesInSendOrder() {
        val (secondUid, token) = ChatSockets.registerWithToken("9876516013") // before the app's user, whose tokens the app keeps
        val (first, uid) = twoUsers("9876516011", "9876516012", "One")
        val second = ChatSockets.Partner(secondUid, token).also { partners += it }
        second.send(uid, "Hello from the second match")
        first.send(uid, "Two")
        first.send(uid, "Three")
        val list = openChats()
        val shown = (list.binding.resultList.adapter as ConversationListAdapter).conversations
        assertEquals(listOf("Three", "Hello from the second match"), shown.map { it.lastMsg?.text })
        list.binding.searchInput.setText(" second ") // the search matches a name or the last message
        assertEquals(listOf("Hello from the second match"), shown.map { it.lastMsg?.text })
        list.binding.searchInput.setText("")
        assertEquals(2, shown.size)

        list.binding.resultList.getChildAt(0).performClick()
        Screens.settle { (Screens.current(activity) as? MessageListFragment)?.messageAdapter?.messages?.size == 3 }
        val chat = Screens.current(activity) as MessageListFragment
        assertEquals(listOf("One", "Two", "Three"), chat.messageAdapter.messages.map { it.text })
    }

    /** Rule: when the server drops the app's socket, the app connects again and the chat goes on. */
    @Test
    fun afterTheServerDropsTheSocketTheChatReconnects() {
        val (partner, uid) = twoUsers("9876516014", "9876516015", "Are you there?")
        val chat = openChat()
        val socket = SocketHandler.socket!!
        ChatRoutes.disconnect(server, uid)
        repeat(1200) { if (socket.connected()) Thread.sleep(50) }
        assertFalse(socket.connected())
        Screens.settle { socket.connected() }
        assertTrue(socket.connected())

        partner.send(uid, "Back again")
        Screens.settle { chat.messageAdapter.messages.size == 2 }
        assertEquals(listOf("Are you there?", "Back again"), chat.messageAdapter.messages.map { it.text })
    }

    /** A reply chosen from a message's long-press menu reaches the match as a reply to that message. */
    @Test
    fun aReplyReachesTheMatchWithTheMessageItAnswers() {
        val (partner, uid) = twoUsers("9876516016", "9876516017", "Coffee tomorrow?")
        val chat = openChat()
        chat.binding.inputLayout.messageEt.setText("Sounds good")
        chat.binding.inputLayout.sendBtn.performClick()
        Screens.settle { chat.messageAdapter.messages.size == 2 && chat.binding.chatRv.childCount == 2 }
        chat.binding.chatRv.getChildAt(1).performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.reply).performClick()
        chat.binding.inputLayout.messageEt.setText("At ten?")
        chat.binding.inputLayout.sendBtn.performClick()
        val reply = partner.waitFor { it.optString("text") == "At ten?" }!!
        assertEquals("REPLY", reply.getString("type"))
        assertEquals("Sounds good", reply.getJSONObject("replyTo").getString("text"))
        assertEquals(uid, reply.getString("msgByUserId"))
    }

    /** Rule: a message with a listed abusive word is not sent, the box cleared; nor is a blank one. */
    @Test
    fun aProfaneOrBlankMessageIsNotSent() {
        val (partner, _) = twoUsers("9876516018", "9876516019", "Hi")
        val chat = openChat()
        chat.binding.inputLayout.messageEt.setText("you idiot")
        chat.binding.inputLayout.sendBtn.performClick()
        chat.binding.inputLayout.messageEt.setText("   ")
        chat.binding.inputLayout.sendBtn.performClick()
        chat.binding.inputLayout.messageEt.setText("Hello!")
        chat.binding.inputLayout.sendBtn.performClick()
        assertNotNull(partner.waitFor { it.optString("text") == "Hello!" })
        assertEquals(listOf("Hi", "Hello!"), partner.heard.map { it.getString("text") }.distinct())
    }

    /** Rule: the list counts the match's unseen messages; opening the chat marks them seen, and the match hears it. */
    @Test
    fun openingAChatMarksTheMatchsMessagesSeen() {
        val (partner, uid) = twoUsers("9876516020", "9876516021", "Hey")
        partner.send(uid, "Are you free tonight?")
        val list = openChats()
        val row = (list.binding.resultList.adapter as ConversationListAdapter).conversations.single()
        assertEquals(2, row.unseenMsg)
        list.binding.resultList.getChildAt(0).performClick()
        val seen = { m: JSONObject -> m.optBoolean("seen") && m.optString("msgByUserId") == partner.uid }
        Screens.settle { partner.heard.filter(seen).size == 2 }
        assertEquals(listOf("Hey", "Are you free tonight?"), partner.heard.filter(seen).map { it.getString("text") })
    }
}
