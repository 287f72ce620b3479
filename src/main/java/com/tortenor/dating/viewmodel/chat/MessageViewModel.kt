/*
 * Chat screen state that merges messages pushed over the shared socket into a cache keyed by the
 * chat partner's id. It also pages the conversation list through a repository and emits typing,
 * new-message and reaction events on the same socket. Incoming "message" payloads run through
 * parseMessage, which uses parseMessageType, parseDate and parseOgData and calls itself for
 * replies, and are then merged into _messagesByUser. A merge reaches _messages only when its key
 * equals currentReceiverId, so setCurrentConversation must run before incoming messages can show
 * on screen. listenForSocketEvents registers the listener, and onCleared removes it through the
 * chatListener setter.
 */
package com.tortenor.dating.viewmodel.chat

import android.text.Html
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortenor.dating.data.model.chat.AutoReplyResponse
import com.tortenor.dating.data.model.chat.Conversation
import com.tortenor.dating.data.model.chat.Media
import com.tortenor.dating.data.model.chat.Message
import com.tortenor.dating.data.model.chat.MessageType
import com.tortenor.dating.data.model.chat.OgData
import com.tortenor.dating.data.model.response.ChatImageResponse
import com.tortenor.dating.data.remote.SocketHandler
import com.tortenor.dating.data.repository.chat.ConversationListRepository
import com.tortenor.dating.utils.handleApi
import com.tortenor.dating.viewmodel.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import timber.log.Timber

class MessageViewModel : BaseViewModel() {
    private val conversationRepository = ConversationListRepository()
    val _messages = MutableLiveData<List<Message>>()
    val messages: LiveData<List<Message>> = _messages
    private val _typing = MutableLiveData<Boolean>()
    val typing: LiveData<Boolean> = _typing
    /**
     * Per-partner message cache, keyed by the other user's id; setCurrentConversation and the
     * socket handler both read and write the same list objects.
     */
    private val _messagesByUser = mutableMapOf<String, MutableList<Message>>()
    val statusLiveData = MutableLiveData<Any?>()

    val _conversations = MutableLiveData<MutableList<Conversation>>()
    private val _conversationsLiveData = MutableLiveData<List<Conversation>>()
    val conversations: LiveData<List<Conversation>> = _conversationsLiveData
    private val conversationList = mutableListOf<Conversation>()

    val _autoReply = MutableLiveData<AutoReplyResponse>()
    val autoReply: LiveData<AutoReplyResponse> = _autoReply

    val _chatImageLiveData = MutableLiveData<ChatImageResponse>()
    val chatImage: LiveData<ChatImageResponse> = _chatImageLiveData

    /**
     * Paging state for fetchConversations: page is the next page to request, and isFetching drops
     * overlapping calls.
     */
    private var page = 1
    private val pageSize = 50
    private var isLastPage = false
    private var isFetching = false

    private var currentReceiverId: String? = null

    /** The open chat's socket listener; the message screen drops it when its view goes. */
    var chatListener: io.socket.emitter.Emitter.Listener? = null
        set(value) {
            // Detaches the previous listener before replacing it, so repeated
            // listenForSocketEvents calls don't stack handlers and assigning null unhooks the
            // socket.
            field?.let { SocketHandler.socket?.off("message", it) }
            field = value
        }

    /**
     * Parse a string message type into the enum
     */
    private fun parseMessageType(typeStr: String): MessageType {
        // Uppercasing makes the match case-insensitive; any unknown type, for example "VIDEO",
        // falls back to TEXT.
        return when (typeStr.uppercase()) {
            "TEXT" -> MessageType.TEXT
            "IMAGE" -> MessageType.IMAGE
            "LINK" -> MessageType.LINK
            "MUSIC" -> MessageType.MUSIC
            "REPLY" -> MessageType.REPLY
            "QUOTE" -> MessageType.QUOTE
            else -> MessageType.TEXT
        }
    }

    /**
     * Parse date string into Date object
     */
    private fun parseDate(dateStr: String): Date {
        return try {
            // The trailing 'Z' is matched as literal text, not read as a zone, so UTC is set
            // explicitly; a string without the millisecond part, or an empty one, fails to parse
            // and becomes the current time.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.parse(dateStr) ?: Date()
        } catch (e: Exception) {
            Date()
        }
    }

    /**
     * Parse JSON object into Message data class
     */
    private fun parseMessage(json: JSONObject): Message? {
        // Timber.tag applies only to the next log call, so it labels the JSON dump below.
        Timber.tag("message_data")
        Timber.d(json.toString())
        return try {
            // optString without a default yields "" when the key is absent, so a missing id
            // becomes an empty string rather than an error.
            val id = json.optString("_id")
            val type = parseMessageType(json.optString("type", "TEXT"))
            val originalText = json.optString("originalText", "")
            val text = json.optString("text", "")
            val senderName = json.optString("senderName", "")
            val receiverName = json.optString("receiverName", "")

            // Parse media if present
            val mediaJson = json.optJSONObject("media")
            val media = if (mediaJson != null) {
                Media(
                    imageUrl = mediaJson.optString("imageUrl"),
                    audioUrl = mediaJson.optString("audioUrl"),
                    videoUrl = mediaJson.optString("videoUrl")
                )
            } else null

            val reaction = json.optString("reaction", "")
            val seen = json.optBoolean("seen", false)
            val edited = json.optBoolean("isEdited", false)
            val delivered = json.optBoolean("isDelivered", false)
            val deleted = json.optBoolean("isDeleted", false)

            // Parse deletedFor (list of strings)
            val deletedForArray = json.optJSONArray("deletedFor")
            val deletedFor = mutableListOf<String>()
            if (deletedForArray != null) {
                for (i in 0 until deletedForArray.length()) {
                    deletedFor.add(deletedForArray.optString(i))
                }
            }

            // Parse replyTo (recursive parsing)
            val replyToJson = json.optJSONObject("replyTo")
            // The nested call catches its own errors, so a malformed reply gives a null replyTo
            // while the outer message still parses.
            val replyTo = if (replyToJson != null) parseMessage(replyToJson) else null

            val msgByUserId = json.optString("msgByUserId", "")
            val rcvByUserId = json.optString("rcvByUserId", "")

            // Parse ogData
            val ogData = parseOgData(json.optJSONObject("ogData"))

            // A missing createdAt becomes "", which parseDate turns into now, so such a message
            // sorts as newest.
            val createdAt = parseDate(json.optString("createdAt"))
            val updatedAt = parseDate(json.optString("updatedAt"))

            Message(
                id = id,
                type = type,
                originalText = originalText,
                text = text,
                senderName = senderName,
                receiverName = receiverName,
                media = media,
                reaction = reaction,
                seen = seen,
                isEdited = edited,
                isDelivered = delivered,
                isDeleted = deleted,
                deletedFor = deletedFor,
                replyTo = replyTo,
                msgByUserId = msgByUserId,
                rcvByUserId = rcvByUserId,
                ogData = ogData,
                createdAt = createdAt,
                updatedAt = updatedAt
            )
        } catch (e: Exception) {
            // Returning null lets the socket handler skip one bad entry without dropping the rest
            // of the batch.
            Timber.e("Error parsing message: ${e.message}")
            null
        }
    }

    /**
     * Parse ogData JSONObject into OgData data class
     */
    private fun parseOgData(json: JSONObject?): OgData {
        Timber.tag("og_data")
        Timber.d(json.toString())
        // A missing ogData object still yields an all-empty OgData, so Message never holds a null
        // here; only the title is run through HTML decoding.
        return if (json != null) {
            OgData(
                image = json.optString("image", ""),
                title = Html.fromHtml(json.optString("title", ""), Html.FROM_HTML_MODE_LEGACY).toString(),
                description = json.optString("description", ""),
                url = json.optString("url", "")
            )
        } else {
            OgData("", "", "", "")
        }
    }

    fun sendTyping(isTyping: Boolean) {
        val typingData = JSONObject().apply {
            put("typing", isTyping)
        }
        // Nothing is sent when the socket is null, and the payload carries only the flag, no
        // receiver id.
        SocketHandler.socket?.emit("typing", typingData)
    }

    fun fetchConversations(currentUserId: String, append: Boolean = false) {
        // A call made while another fetch is running is dropped, even a refresh; an append after
        // the last page is also dropped.
        if (isFetching || (isLastPage && append)) return
        isFetching = true
        viewModelScope.launch {
            // A refresh restarts at page 1 and clears the end marker before requesting.
            if (!append) {
                page = 1
                isLastPage = false
            }
            val result = conversationRepository.getConversations(currentUserId, page, pageSize)
            result.onSuccess { newData ->
                val updatedList = if (append && _conversationsLiveData.value != null) {
                    _conversationsLiveData.value!!.toMutableList().apply { addAll(newData) }
                } else {
                    newData.toMutableList()
                }
                _conversationsLiveData.value = updatedList
                // A short page marks the end: 50 results advance page from 1 to 2, while 37 set
                // isLastPage; a total that is an exact multiple of 50 costs one extra empty
                // request.
                if (newData.size < pageSize) {
                    isLastPage = true
                } else {
                    page++
                }
            }.onFailure {
                // On failure page stays unchanged, so the next call requests the same page again.
                errorMessage.value = it.message
            }
            isFetching = false
        }
    }

    fun getAiReply(statement: String) {
        // The reply or the error is delivered through _autoReply or errorMessage, not returned.
        handleApi(this, _autoReply, errorMessage) {
            conversationRepository.getAiReply(statement)

        }
    }

    fun sendMessage(
        sender: String,
        receiver: String,
        text: String,
        imageUrl: String,
        msgByUserId: String,
        rcvByUserId: String,
        messageType: String?,
        reply: String?
    ) {
        // Audio, video and reaction are always sent empty, and replyTo is added only when given;
        // org.json's put with a null value removes the key, so a null messageType leaves it out.
        val data = JSONObject().apply {
            put("sender", sender)
            put("receiver", receiver)
            put("text", text)
            put("imageUrl", imageUrl)
            put("audioUrl", "")
            put("videoUrl", "")
            put("msgByUserId", msgByUserId)
            put("rcvByUserId", rcvByUserId)
            put("reaction", "")
            if (reply != null) put("replyTo", reply)
            put("messageType", messageType)
        }
        // Nothing is added locally; the list changes only when a "message" event comes back, and
        // that merge drops the first matching "temp_" entry.
        SocketHandler.socket?.emit("new message", data)
    }

    /** Sends the reaction the way the reaction picker does; an empty emoji takes it back. */
    fun reactMessage(message: Message, emoji: String) {
        val data = JSONObject().apply {
            put("messageId", message.id)
            put("emoji", emoji)
        }
        SocketHandler.socket?.emit("reactToMessage", data)
    }

    fun setCurrentConversation(receiverId: String) {
        // Typing is shown for five seconds after opening a chat; each call starts its own timer,
        // so an older timer can clear it early.
        _typing.value = true
        currentReceiverId = receiverId
        _messagesByUser.putIfAbsent(receiverId, mutableListOf())
        // This publishes the cached mutable list itself, not a copy, so later merges change the
        // object observers already hold.
        _messages.value = _messagesByUser[receiverId] ?: emptyList()
        viewModelScope.launch {
            delay(5000)
            _typing.value = false
        }
    }

    /**
     * Listen for socket events using proper data classes
     */
    fun listenForSocketEvents() {
        // Socket callbacks arrive off the main thread; work is moved to Main so LiveData and the
        // shared map are touched from one thread.
        val onSocketMessage: (Array<out Any>) -> Unit = { args ->
            viewModelScope.launch(Dispatchers.Main) {
                try {
                    // Parse the incoming JSON data (socket sends as JSONArray)
                    val dataArray = args
                    // The first argument's text is parsed as a JSON array; a single-object payload
                    // throws and is only logged.
                    val messageJsonString = dataArray[0].toString()

                    Timber.d("Received message data: $messageJsonString")

                    // Parse as JSONArray to handle the array format from socket
                    val messageArray = org.json.JSONArray(messageJsonString)
                    val parsedMessages = mutableListOf<Message>()

                    // Parse each message in the array
                    for (i in 0 until messageArray.length()) {
                        val messageJson = messageArray.getJSONObject(i)
                        val message = parseMessage(messageJson)
                        if (message != null) {
                            parsedMessages.add(message)
                        }
                    }

                    if (parsedMessages.isNotEmpty()) {
                        // Get the latest message to determine conversation
                        val latestMessage = parsedMessages.last()
                        // The whole batch is filed under one key taken from its last message. With
                        // chat B open, both B→A and A→B messages key to B, while a message from C
                        // to A is filed under A.
                        val userId = when (currentReceiverId) {
                            latestMessage.msgByUserId -> latestMessage.msgByUserId
                            else -> latestMessage.rcvByUserId
                        }

                        // Get or create the conversation list
                        val messagesList = _messagesByUser.getOrPut(userId) { mutableListOf() }

                        // Add new messages and remove temporary ones
                        parsedMessages.forEach { serverMessage ->
                            // Remove temporary message if it exists
                            val tempIndex = messagesList.indexOfFirst {
                                // A pending local copy matches on sender, identical text and the
                                // "temp_" id prefix; only the first match is removed for each
                                // server message.
                                it.msgByUserId == serverMessage.msgByUserId &&
                                        it.text == serverMessage.text && it.id.startsWith("temp_")
                            }
                            if (tempIndex >= 0) messagesList.removeAt(tempIndex)

                            // Add or update server message if not duplicate
                            val existingIndex = messagesList.indexOfFirst { it.id == serverMessage.id }
                            // A message whose id is already cached replaces the stored one in
                            // place, so edits, reactions and seen flags update without
                            // duplicating.
                            if (existingIndex >= 0) {
                                messagesList[existingIndex] = serverMessage
                            } else {
                                messagesList.add(serverMessage)
                            }
                        }

                        // Sort messages by creation date
                        if (messagesList.size > 1) messagesList.sortBy { it.createdAt }

                        // Update UI if this is the current conversation
                        if (userId == currentReceiverId) {
                            // A fresh copy is posted so observers receive a new list instance
                            // rather than the mutated cache.
                            _messages.postValue(messagesList.toList())
                            Timber.d("Updated UI with ${messagesList.size} messages")
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("Error processing messages: ${e.message}")
                }
            }
        }

        val listener = io.socket.emitter.Emitter.Listener { args -> onSocketMessage(args) }
        // Assigning through the setter first detaches any listener from an earlier call.
        chatListener = listener
        Timber.d("Listening for event: message")
        SocketHandler.socket?.on("message", listener)

    }

    override fun onCleared() {
        // Setting null runs the setter, which removes this model's listener from the socket before
        // the model goes away.
        chatListener = null
        super.onCleared()
    }

    fun uploadChatImage(
        user: RequestBody,
        body: MultipartBody.Part,
        ) {
        // The upload response goes to _chatImageLiveData and failures go to errorMessage; nothing
        // is returned to the caller.
        handleApi(this, _chatImageLiveData, errorMessage) {
            conversationRepository.uploadChatImage(user, body)
        }
    }
}
