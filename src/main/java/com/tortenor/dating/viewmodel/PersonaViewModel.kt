/*
 * Exposes a user's own persona, persona list, persona chat and likes as LiveData, each filled by
 * passing a PersonaRepository call to handleApi with the inherited errorMessage. Plain setters
 * carry UI state: a loading flag and an index/selection pair. resetMyPersona clears the cached
 * persona, so observers see null until the next loadPersona.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.persona.MyPersonaResponse
import com.tortenor.dating.data.model.persona.PersonaChatResponse
import com.tortenor.dating.data.model.persona.PersonaListResponse
import com.tortenor.dating.data.model.response.FiiLikesResponse
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.repository.PersonaRepository
import com.tortenor.dating.utils.handleApi

class PersonaViewModel : BaseViewModel() {

    private val repository = PersonaRepository()

    private val _myPersona = MutableLiveData<MyPersonaResponse?>()
    val myPersonaLiveData: LiveData<MyPersonaResponse?> = _myPersona

    val _personaList = MutableLiveData<PersonaListResponse?>()
    val personaListLiveData: LiveData<PersonaListResponse?> = _personaList

    val _personaChat = MutableLiveData<PersonaChatResponse>()
    val personaChatLiveData: LiveData<PersonaChatResponse> = _personaChat

    val _fiiLikes = MutableLiveData<FiiLikesResponse>()
    val fiiLikesLiveData: LiveData<FiiLikesResponse> = _fiiLikes

    private val _fiiLikeResult = MutableLiveData<GenericResponse>()

    private val _loading = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = _loading

    val _selection = MutableLiveData<Pair<Int, Boolean>?>()
    val selectionLiveData: LiveData<Pair<Int, Boolean>?> = _selection

    fun resetMyPersona() {
        // Null, not an empty response, marks that no persona is loaded, which is why _myPersona is
        // nullable.
        _myPersona.value = null
    }

    fun loadFiiLikes(uid: String) {
        handleApi(_fiiLikes, errorMessage) {
            repository.getFiiLike(uid)
        }
    }

    fun loadPersona(uid: String) {
        handleApi(_myPersona, errorMessage) {
            repository.getPersona(uid)
        }
    }

    fun loadPersonaChat(uid: String, muid: String) {
        handleApi(_personaChat, errorMessage) {
            repository.getPersonaChat(uid, muid)
        }
    }

    fun loadPersonaList(uid: String) {
        handleApi(_personaList, errorMessage) {
            repository.getPersonaList(uid)
        }
    }

    fun setLoading(b: Boolean) {
        // postValue lets this run from any thread; observers get the flag on a later main-thread
        // pass, so a read right after may still return the old value.
        _loading.postValue(b)
    }

    fun sendFiiLike(
        uid: String,
        receiverUid: String,
        message: String,
        compatibilityTrait: String
    ) {
        // The outcome is stored in _fiiLikeResult, which has no public LiveData, so callers cannot
        // observe the result through this class.
        handleApi(_fiiLikeResult, errorMessage) {
            // The third repository argument is always an empty string here.
            repository.sendFiiLike(uid, receiverUid, "", message, compatibilityTrait)
        }
    }

    fun setSelection(index: Int, selected: Boolean) {
        // Sets value rather than posting it, so call from the main thread; each call replaces the
        // previous pair, for example with (3, true).
        _selection.value = Pair(index, selected)
    }
}
