/*
 * Groups a list of conversations with the page and limit values that go with it.
 */
package com.tortenor.dating.data.model.chat

data class ConversationList(val page: Int, val limit: Int, val conversation: List<Conversation>)
