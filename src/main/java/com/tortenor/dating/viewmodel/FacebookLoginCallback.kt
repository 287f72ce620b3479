/*
 * Handles the outcome of a Facebook login. On success it asks the Graph API for the signed-in
 * user's profile and stores the returned JSON in the view model's userJsonData. Cancellation and
 * errors only show a toast. Profile data reaches the rest of the app only through that shared
 * LiveData.
 */
package com.tortenor.dating.viewmodel

import android.content.Context
import android.widget.Toast
import androidx.core.os.bundleOf
import com.facebook.AccessToken
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

//For Facebook
class FacebookLoginCallback(
    private val userLoginViewModel: UserLoginRegistrationViewModel,
    private val context: Context
) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {

        // The token is read from the SDK's current session, not from result; the me request uses
        // it to identify the user.
        val currentAccessToken = AccessToken.getCurrentAccessToken()

        val graphRequest = GraphRequest.newMeRequest(
            currentAccessToken
        ) { jsonObject, _ ->
            userLoginViewModel.userJsonData.value = jsonObject
        }

        // Limits the me request to these four fields, so the callback receives a single JSON
        // object that holds only them.
        val graphParams = bundleOf("fields" to "first_name,last_name,email,id")
        graphRequest.parameters = graphParams
        graphRequest.executeAsync()

    }

    override fun onCancel() {

        Toast.makeText(context, "Login Cancelled", Toast.LENGTH_LONG).show()
    }

    override fun onError(exception: FacebookException) {

        // Only an authorization failure with a cached token logs out, so the next attempt starts
        // without that session. Every error is reported with a toast.
        if (exception is FacebookAuthorizationException) {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut()

            }
        }
        Toast.makeText(context, "Login Failed", Toast.LENGTH_LONG).show()
    }
}
