/*
 * Holds a fixed list of three bundle plans, each built from three strings, set once during
 * construction into private LiveData.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortenor.dating.data.model.BundlePlan

class MtViewModel : ViewModel() {
    private val _plans = MutableLiveData<List<BundlePlan>>()

    init {

        _plans.value = listOf(
            BundlePlan("Option 1", "Week", "$149.00"),
            BundlePlan("Option 2", "Month", "$199.00"),
            BundlePlan("Option 3", "Month", "$299.00")
        )
    }
}
