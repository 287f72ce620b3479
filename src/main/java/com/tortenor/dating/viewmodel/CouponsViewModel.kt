/*
 * Fetches a user's coupons through the injected CouponRepository and publishes them to observers
 * through the read-only coupons LiveData.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.GetMyCouponResponse
import com.tortenor.dating.data.repository.CouponRepository
import com.tortenor.dating.utils.handleApi

class CouponsViewModel(private val couponRepository: CouponRepository) : BaseViewModel() {

    private val couponsLiveData = MutableLiveData<GetMyCouponResponse>()
    val coupons: LiveData<GetMyCouponResponse> get() = couponsLiveData

    /**
     * Passes the repository call to handleApi, with couponsLiveData as the result target and the
     * inherited errorMessage as the error target.
     */
    fun loadCoupons(uid: String) {
        handleApi(
            liveData = couponsLiveData,
            errorLiveData = errorMessage
        ) {
            couponRepository.getCoupons(uid)
        }
    }
}
