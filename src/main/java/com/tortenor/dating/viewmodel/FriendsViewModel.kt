/*
 * Holds the observable state for a friends screen: the loaded matches, a loading flag and a
 * nullable error text, each in its own MutableLiveData.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.NormalMatch
import com.tortenor.dating.data.repository.FriendsRepository

class FriendsViewModel : BaseViewModel() {

    private val repo = FriendsRepository()

    val friends = MutableLiveData<List<NormalMatch>>()
    val isLoading = MutableLiveData<Boolean>()
    val error = MutableLiveData<String?>()
}
