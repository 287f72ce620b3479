/*
 * Wraps the settings and preference endpoints of the remote Api and copies accepted changes into
 * the local settings table of AppDatabase. Every method follows the same shape: it calls the
 * endpoint, branches on the HTTP outcome and the body's status field, and turns anything else into
 * an ApiException carrying the HTTP message. Settings reads check the database first and reach the
 * network only on a miss. Each settings update writes to the database only after the server
 * answers with status 1, so the cache follows confirmed server state.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.model.SettingsDetailsResult
import com.tortenor.dating.data.model.request.PreferenceRequest
import com.tortenor.dating.data.model.request.Uid
import com.tortenor.dating.data.model.request.UserSettingsRequest
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.GetPreferenceResponse
import com.tortenor.dating.data.model.response.SettingsResponse
import com.tortenor.dating.data.remote.Api
import com.tortenor.dating.data.remote.RetrofitClient

class SettingsRepository(val appDatabase: AppDatabase) {

    val api: Api = RetrofitClient.getInstance().getApi()



    suspend fun getPreference(userId: String): GetPreferenceResponse {
        val response = api.getCustomerPreference(Uid(userId))
        // Both status 1 and status 0 return the body unchanged, so callers must check status
        // themselves. A successful HTTP reply with a missing body or any other status value falls
        // to the exception branch.
        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }
            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }
            else -> throw ApiException(response.raw().message.toString())
        }
    }


    // Served from the local database when cached, otherwise fetched and stored.
    suspend fun getSettings(userId: String): SettingsDetailsResult {
        val list =appDatabase.settingsDao().getSetting(userId)
        // A non-null row ends the call with no network request, so cached settings are never
        // refreshed here; the update methods below keep that row current instead.
        if (list!=null){
            return SettingsDetailsResult.localDb(list)
        }
        val response = api.getUserSettings(Uid(userId))
        return when {
            // Only status 1 is accepted here, and unlike the other methods, status 0 throws. The
            // data is inserted before returning so the next call is served from the database.
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!.let {
                    appDatabase.settingsDao().insertSetting(it.data)
                    return SettingsDetailsResult.fromNetwork(it)

                }
            }
            else -> throw ApiException(response.raw().message.toString())
        }
    }


    suspend fun setPreference(
        uid: String,
        interested_in: String,
        race: List<Int>,
        searchingIn: String,
        maxDistance: Int,
        maximumAge: String,
        minimumAge: ArrayList<String>,
        only_user_with_image: Boolean,
        only_user_with_video: String
    ): GenericResponse {
        // The eighth constructor argument is fixed at false and no parameter controls it. No local
        // table is touched, so preferences live only on the server.
        val response = api.updateCustomerPreference(
            PreferenceRequest(
            uid, interested_in, race, searchingIn, maxDistance, maximumAge, minimumAge,
            false, only_user_with_image, only_user_with_video)
        )
        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }
            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }
            else -> throw ApiException(response.raw().message.toString())
        }
    }

    suspend fun userLanguageSettings(customer_uid: String, language: String): GenericResponse{
        // Only the language slot is filled; the other three fields are null and customer_uid goes
        // last, matching the argument order used by the two methods below.
        val response = api.updateUserSettings(
            UserSettingsRequest(
                null,null,null, language,customer_uid)
        )
        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                // The local row is updated only on status 1; a status 0 reply is returned with the
                // cache left as it was.
                appDatabase.settingsDao().updateLanguage(customer_uid,language)
                response.body()!!
            }
            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }
            else -> throw ApiException(response.raw().message.toString())
        }
    }

    suspend fun userSafetyAndPrivacySettings(customer_uid: String, hide_ad: Boolean, hide_location: Boolean): GenericResponse{
        val response = api.updateUserSettings(
            UserSettingsRequest(
                hide_ad,null,hide_location,null,customer_uid)
        )
        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                appDatabase.settingsDao().updateSafetyAndPrivacy(customer_uid,hide_ad,hide_location)
                response.body()!!
            }
            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }
            else -> throw ApiException(response.raw().message.toString())
        }
    }

    suspend fun  updateFreezeAccountSettings(customer_uid: String, freeze: Boolean): GenericResponse{
        val response = api.updateUserSettings(
            UserSettingsRequest(null,freeze,null,null,customer_uid)
        )
        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {

                appDatabase.settingsDao().updateFreezeAccount(customer_uid,freeze)
                response.body()!!
            }
            response.raw().isSuccessful && response.body()?.status == 0 -> {
                response.body()!!
            }
            else -> throw ApiException(response.raw().message.toString())
        }
    }
}
