/*
 * Holds one integer bundle count; count can be written by anyone holding this ViewModel, while
 * countLiveData gives observers a read-only view.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared ViewModel holding the bundle count
 */
class BundleViewModel : ViewModel() {

    val count = MutableLiveData<Int>()
    val countLiveData: LiveData<Int> get() = count
}
