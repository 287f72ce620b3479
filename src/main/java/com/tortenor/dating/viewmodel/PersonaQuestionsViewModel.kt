/*
 * Holds one user's persona questionnaire. loadPersonaQuestions fetches it from PersonaRepository
 * into a LiveData. selectPersonality and selectStyle rewrite that cached copy so one item is
 * chosen, and sendPersonaQuestions posts the cached copy back. A send therefore carries whatever
 * selections were made since the last load, and both network calls report failures as the
 * exception message on errorMessageLiveData.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortenor.dating.data.model.persona.PersonaQuestionsResponse
import com.tortenor.dating.data.model.request.UpdatePersonaQuestionRequest
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.repository.PersonaRepository
import kotlinx.coroutines.launch

class PersonaQuestionsViewModel : ViewModel() {
    val repository = PersonaRepository()

    val _personaQuestionsResponse = MutableLiveData<PersonaQuestionsResponse>()
    val personaQuestionsLiveData: LiveData<PersonaQuestionsResponse> = _personaQuestionsResponse

    private val _errorMessage = MutableLiveData<String>()
    val errorMessageLiveData: LiveData<String> = _errorMessage

    private val _loading = MutableLiveData<Boolean>()

    val _sendResponse = MutableLiveData<GenericResponse>()
    val sendResponseLiveData: LiveData<GenericResponse> = _sendResponse

    fun loadPersonaQuestions(uid: String) {
        viewModelScope.launch {
            _loading.value = true
            try {
                val res = repository.getPersonaQuestions(uid)
                _personaQuestionsResponse.value = res
            } catch (e: Exception) {
                _errorMessage.value = e.message
            } finally { _loading.value = false }
        }
    }

    fun sendPersonaQuestions(uid: String) {
        viewModelScope.launch {
            try {
                // Sending needs an earlier successful load; without one, this message goes to
                // errorMessageLiveData and no request is made.
                val response = _personaQuestionsResponse.value ?: throw Exception("No persona questions to send")
                // Only the personaQuestions part of the cached response is sent, including any
                // local selections.
                val request = UpdatePersonaQuestionRequest(response.data.personaQuestions)
                val res = repository.updatePersonaQuestions(uid, request)
                _sendResponse.value = res
            } catch (e: Exception) {
                _errorMessage.value = e.message
            } finally { _loading.value = false }
        }
    }

    // Marks only the personality with the given id as selected
    fun selectPersonality(selectedPersonalityId: String) {
        val response = _personaQuestionsResponse.value ?: return
        // Before any load this method returns and does nothing. Each entry gets userAnswer "true"
        // if its id matches and "" otherwise, so ids a, b, c with b chosen become "", "true", "".
        // Every item sharing the chosen id is marked, and an unknown id clears all answers.
        val updated = response.data.personaQuestions.personaPersonality.map { style ->
            style.copy(userAnswer = if (style.id == selectedPersonalityId) "true" else "")
        }
        // Assigning a fresh copy of the whole response notifies observers; because this sets
        // value, call it on the main thread.
        _personaQuestionsResponse.value = response.copy(
            data = response.data.copy(
                personaQuestions = response.data.personaQuestions.copy(
                    personaPersonality = updated
                )
            )
        )
    }

    // Marks only the style with the given id as selected
    fun selectStyle(selectedStyleId: String) {
        val response = _personaQuestionsResponse.value ?: return
        // Same single-choice rule as selectPersonality, applied to the style list instead.
        val updated = response.data.personaQuestions.personaStyle.map { style ->
            style.copy(userAnswer = if (style.id == selectedStyleId) "true" else "")
        }
        _personaQuestionsResponse.value = response.copy(
            data = response.data.copy(
                personaQuestions = response.data.personaQuestions.copy(
                    personaStyle = updated
                )
            )
        )
    }
}
