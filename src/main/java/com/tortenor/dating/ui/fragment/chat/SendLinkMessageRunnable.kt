/*
 * Sends a chat message once link preview data is ready. If any preview field is non-empty, it
 * emits a LINK message over the socket carrying the preview. Otherwise it falls back to a plain
 * TEXT message through the view model.
 */
package com.tortenor.dating.ui.fragment.chat

class SendLinkMessageRunnable(
    val ogData: MessageListFragment.OgData2,
    val fragment: MessageListFragment,
    val text: String,
    val url: String
) : Runnable {
    override fun run() {
        val title = ogData.title
        val image = ogData.image
        val description = ogData.description

        // A single non-empty field is enough for the link path. For example, title "" and
        // description "" with a non-empty image still sends a LINK message.
        if (title.isNotEmpty() || description.isNotEmpty() || image.isNotEmpty()) {
            // Read so that an uninitialised view model fails before sending
            val vm = fragment.viewModel
            val senderId = fragment.uid
            val receiverId = fragment.uid2
            // The media URLs and the reaction go out as empty strings. The sender and receiver ids
            // are repeated as msgByUserId and rcvByUserId.
            val messageData = org.json.JSONObject().apply {
                put("sender", senderId)
                put("receiver", receiverId)
                put("text", text)
                put("imageUrl", "")
                put("audioUrl", "")
                put("videoUrl", "")
                put("msgByUserId", senderId)
                put("rcvByUserId", receiverId)
                put("reaction", "")
                put("title", title)
                put("url", url)
                put("image", image)
                put("description", description)
                put("messageType", "LINK")
            }
            // If the socket is null, this sends nothing, and there is no fallback to the view
            // model.
            com.tortenor.dating.data.remote.SocketHandler.socket?.emit("new message", messageData)
        } else {
            // The text path passes an empty media argument, the same ids twice, the type "TEXT",
            // and null for the last argument.
            fragment.viewModel.sendMessage(
                fragment.uid,
                fragment.uid2,
                text,
                "",
                fragment.uid,
                fragment.uid2,
                "TEXT",
                null
            )
        }
    }
}
