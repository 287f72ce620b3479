/*
 * Wraps the coupon endpoints of the API from RetrofitClient: each method packs its arguments into
 * a request object, awaits the suspend call and unwraps the reply. All of them share one rule: a
 * 2xx reply whose body has status 1 or 0 is returned unchanged, so callers must read status to
 * tell success from failure. Any other outcome becomes an ApiException carrying the HTTP status
 * message. Besides the API handle, no state is kept, so calls may come in any order.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.request.BuyCouponRequest
import com.tortenor.dating.data.model.request.CategoryWiseCouponRequest
import com.tortenor.dating.data.model.request.PageNumber
import com.tortenor.dating.data.model.request.Uid
import com.tortenor.dating.data.model.response.CouponCategoryResponse
import com.tortenor.dating.data.model.response.ExploreAllCouponResponse
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.GetMyCouponResponse
import com.tortenor.dating.data.model.response.Offer
import com.tortenor.dating.data.model.response.WhatsAppNumberExistCheckResponse
import com.tortenor.dating.data.remote.Api
import com.tortenor.dating.data.remote.RetrofitClient

class CouponRepository {

    /**
     * Fetched once per repository from RetrofitClient.getInstance() instead of being passed in, as
     * FirebaseTokenRepository's is.
     */
    private val api: Api = RetrofitClient.getInstance().getApi()

    suspend fun getCoupons(uid: String): GetMyCouponResponse {

        val response = api.getMyCoupons(Uid(uid))

        // Status 1 and status 0 both return the same body; e.g. a 200 reply with status 0 is
        // handed back, not thrown.
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body()!!
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body()!!
        }
        // Reached on a non-2xx reply, a missing body, or any status other than 0 or 1; e.g. a 200
        // reply with status 2 throws ApiException whose text is the HTTP reason phrase.
        throw ApiException(response.message().toString())
    }

    suspend fun buyCoupons(
        uid: String,
        offer: Offer,
        mobileNumber: String
    ): GenericResponse {

        // BuyCouponRequest takes offer, mobile number, then uid, unlike this method's uid-first
        // signature.
        val response = api.buyCoupon(BuyCouponRequest(offer, mobileNumber, uid))

        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body()!!
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body()!!
        }
        throw ApiException(response.message().toString())
    }

    suspend fun whatsAppMobileNumberExistCheck(uid: String): WhatsAppNumberExistCheckResponse {

        // Only the uid is sent, wrapped in Uid; no number is passed in.
        val response = api.isMobileRegistered(Uid(uid))

        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body()!!
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body()!!
        }
        throw ApiException(response.message().toString())
    }

    suspend fun getStoreCoupon(page: Int): ExploreAllCouponResponse {

        // The page number is sent as given, with no range check here.
        val response = api.getBestOffers(PageNumber(page))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body()!!
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body()!!
        }
        throw ApiException(response.message().toString())

    }

    suspend fun getCouponCategory(): CouponCategoryResponse {

        val response = api.getAllCouponCategories()
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body()!!
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body()!!
        }
        throw ApiException(response.message().toString())

    }


    suspend fun getCategoryWiseCoupon(
        categoryId: Int,
        page: Int
    ): ExploreAllCouponResponse {

        // Category and page travel together in one request body, category first.
        val response = api.getCategoryWiseCoupons(CategoryWiseCouponRequest(categoryId, page))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body()!!
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body()!!
        }
        throw ApiException(response.message().toString())

    }


}
