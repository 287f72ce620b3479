/*
 * Connects one chat's Firebase-style data in PrivateChatRepository to LiveData. loadChatMessages
 * and observePrivateChatMode register repository callbacks that post into the private LiveData,
 * and postValue lets those callbacks deliver from any thread. setPrivateChatMode writes the flag
 * directly, and onCleared asks the repository to remove its listeners.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.PrivateChatMessage
import com.tortenor.dating.data.repository.PrivateChatRepository

class PrivateChatViewModel : BaseViewModel() {
    val privateChatRepository = PrivateChatRepository()

    // LiveData for chat messages
    private val _chatMessages = MutableLiveData<List<PrivateChatMessage>>()
    val chatMessages: LiveData<List<PrivateChatMessage>> = _chatMessages

    // LiveData for private chat mode
    private val _privateChatMode = MutableLiveData<Boolean>()
    val privateChatMode: LiveData<Boolean> = _privateChatMode

    fun loadChatMessages(chatId: String) {

        privateChatRepository.loadChatMessages(chatId) { messages ->
            _chatMessages.postValue(messages)
        }
    }

    fun observePrivateChatMode(chatId: String) {
        privateChatRepository.observePrivateChatMode(chatId) { isPrivateChatEnabled ->
            _privateChatMode.postValue(isPrivateChatEnabled)
        }
    }

    fun setPrivateChatMode(chatId: String, isEnabled: Boolean) {
        // The flag is written at chatId/privateChatMode under the repository's reference.
        // _privateChatMode is not set here, so the UI value changes only through the observer
        // callback.
        privateChatRepository.reference.child(chatId).child("privateChatMode").setValue(isEnabled)
    }

    /** The chat is no longer shown: its listeners go. */
    override fun onCleared() {
        privateChatRepository.removeListeners()
    }
}
