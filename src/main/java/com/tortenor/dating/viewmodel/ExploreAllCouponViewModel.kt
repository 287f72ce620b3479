/*
 * Fetches coupon offers, coupon categories, coupon purchases and a WhatsApp number check from
 * CouponRepository and exposes each result as LiveData for the UI. Offer lists are paged:
 * pageNumber, totalPages and hasMorePages are shared by the category listing and the store
 * listing, and each non-empty page is appended to the list in offersData. The one-shot calls pass
 * their repository call, target LiveData and errorMessage to handleApi. Because both listing
 * methods read and advance the same pageNumber, switching between them continues from the other's
 * page unless a caller resets it.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortenor.dating.data.model.response.CouponCategoryResponse
import com.tortenor.dating.data.model.response.ExploreAllCouponResponse
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.Offer
import com.tortenor.dating.data.model.response.WhatsAppNumberExistCheckResponse
import com.tortenor.dating.data.repository.CouponRepository
import com.tortenor.dating.utils.handleApi
import kotlinx.coroutines.launch
import timber.log.Timber

class ExploreAllCouponViewModel (private val couponRepository : CouponRepository): BaseViewModel(){

    /**
     * Holds every offer loaded so far across pages; both listing methods append to this list
     * instead of replacing it.
     */
    val offersData = MutableLiveData<List<Offer>>()
    val offers: LiveData<List<Offer>> = offersData
    val exploreResponseData = MutableLiveData<ExploreAllCouponResponse>()
    val exploreResponse : LiveData<ExploreAllCouponResponse> = exploreResponseData

    private val couponCategoryData = MutableLiveData<CouponCategoryResponse>()
    val couponCategory : LiveData<CouponCategoryResponse> = couponCategoryData

    val genericResponseData = MutableLiveData<GenericResponse>()
    val genericResponse : LiveData<GenericResponse> = genericResponseData


    private val whatsAppCheckData = MutableLiveData<WhatsAppNumberExistCheckResponse>()
    val whatsAppCheck : LiveData<WhatsAppNumberExistCheckResponse> = whatsAppCheckData
    /**
     * Next page to request, starting at 1; it advances only after a page returns items, so an
     * empty page is requested again on the next call.
     */
    var pageNumber = 1
    var hasMorePages = true
    /**
     * Starts at 2 until the first response overwrites it with total_pages.
     */
    var totalPages = 2

    /**
     * The purchase result is posted to genericResponseData, and failures go to errorMessage.
     */
    fun buyCoupons(data : Offer , uid : String, mobileNumber : String){
        handleApi(this, genericResponseData, errorMessage) {
            couponRepository.buyCoupons(uid, data, mobileNumber)
        }
    }
    fun getCouponCategory(){
        handleApi(this, couponCategoryData, errorMessage) {
            couponRepository.getCouponCategory()
        }
    }


    fun getCouponsByCategory(categoryId: Int){
        viewModelScope.launch {
            try {
                // This check runs before the request and uses the totalPages of the previous
                // response: with pageNumber 3 and totalPages 3, hasMorePages becomes false while
                // page 3 is still fetched by this call.
                if (pageNumber >= totalPages){
                    hasMorePages = false
                }
                // Timber.tag applies only to the next log call, which is the page number below.
                Timber.tag("pageNumbe--->")
                Timber.d(pageNumber.toString())
                loading.postValue(true)
                val response = couponRepository.getCategoryWiseCoupon(pageNumber,categoryId)
                exploreResponseData.postValue(response)
                totalPages = response.data.total_pages
                val newItems = response.data.offers
                if (!newItems.isNullOrEmpty()) {
                    // Appends to the list already held by the LiveData
                    val currentList = (offersData.value as MutableList<Offer>?) ?: mutableListOf()
                    currentList.addAll(newItems)
                    offersData.postValue(currentList)
                    pageNumber++
                }

            } catch (e: Exception) {
                errorMessage.postValue(e.message)
            }
            // Runs after success and after a caught exception, so the loading flag is cleared in
            // both cases.
            loading.postValue(false)
        }
    }




    fun getExploreAllCoupons(){
        viewModelScope.launch {
            try {
                loading.postValue(true)
                val response = couponRepository.getStoreCoupon(pageNumber)
                exploreResponseData.postValue(response)
                totalPages = response.data.total_pages
                val newItems = response.data.offers
                if (!newItems.isNullOrEmpty()) {
                    // Appends to the list already held by the LiveData
                    val currentList = (offersData.value as MutableList<Offer>?) ?: mutableListOf()
                    currentList.addAll(newItems)
                    offersData.postValue(currentList)
                    pageNumber++
                }

                // Stop paging once the last page has been reached
                if (pageNumber > totalPages) {
                    hasMorePages = false
                }

            } catch (e: Exception) {
                errorMessage.postValue(e.message)
            }
            loading.postValue(false)
        }
    }


    fun whatsAppMobileNumberExistCheck(uid : String){
        handleApi(this, whatsAppCheckData, errorMessage) {
            couponRepository.whatsAppMobileNumberExistCheck(uid)
        }
    }



}
