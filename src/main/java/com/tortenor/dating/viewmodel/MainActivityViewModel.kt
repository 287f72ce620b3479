/*
 * Shares the selected tab index through LiveData; getIndexView returns that same object as
 * read-only LiveData.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainActivityViewModel : ViewModel() {
    val tabIndex=MutableLiveData<Int>()
    val tabIndexView=tabIndex
    fun getIndexView():LiveData<Int>{
        return tabIndexView
    }
}
