package com.tortenor.dating.ui.fragment.chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tortenor.dating.testing.ChatSockets
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J34, J35: the conversation list and a chat with a match, the match played over a socket of its own. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    private val server = TestBackend.server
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
        activity.chatIv.performClick()
        Screens.settle { (Screens.current(activity) as? ConversationListFragment)?.binding?.resultList?.childCount ?: 0 > 0 }
        return Screens.current(activity) as ConversationListFragment
    }

    /** J34: the chat tab lists the conversation with its last message. */
    @Test
    fun theChatTabListsAConversationWithItsLastMessage() {
        twoUsers("9876516001", "9876516002", "Hi, I liked your photo")
        val list = openChats()
        assertEquals(1, list.binding.resultList.childCount)
        assertTrue(texts(list.binding.resultList).contains("Hi, I liked your photo"))
    }

    /** J35: from the list into the chat: the history shows, a typed reply reaches the match and theirs comes back. */
    @Test
    fun aChatRelaysMessagesBothWays() {
        val (partner, uid) = twoUsers("9876516003", "9876516004", "Hello there")
        val list = openChats()
        list.binding.resultList.getChildAt(0).performClick()
        Screens.settle { (Screens.current(activity) as? MessageListFragment)?.messageAdapter?.messages?.isNotEmpty() == true }
        val chat = Screens.current(activity) as MessageListFragment
        assertEquals(listOf("Hello there"), chat.messageAdapter.messages.map { it.text })

        chat.binding.inputLayout.messageEt.setText("Hi! How are you?")
        chat.binding.inputLayout.sendBtn.performClick()
        assertNotNull(partner.waitFor { it.optString("text") == "Hi! How are you?" && it.optString("msgByUserId") == uid })

        partner.send(uid, "Great, thanks")
        Screens.settle { chat.messageAdapter.messages.size == 3 }
        assertEquals(listOf("Hello there", "Hi! How are you?", "Great, thanks"), chat.messageAdapter.messages.map { it.text })
    }
}
