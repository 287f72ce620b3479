/*
 * Each click starts a Facebook login from the parent fragment, forced to the web-only flow and
 * asking for public_profile and email. It then registers a FacebookLoginCallback that carries the
 * fragment's view model and context onto the same callbackManager.
 */
package com.tortenor.dating.ui.fragment.registration

import android.view.View
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.tortenor.dating.viewmodel.FacebookLoginCallback

class FacebookLoginClickListener(
    private val fragment: UserLoginRegistrationFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.userLoginRegistrationViewModel.let { viewModel ->
            fragment.callbackManager.let { callbackManager ->
                val parentFragment = fragment.requireParentFragment()
                val context = fragment.requireContext()
                LoginManager.getInstance().apply {
                    setLoginBehavior(LoginBehavior.WEB_ONLY)
                    logInWithReadPermissions(
                        parentFragment,
                        callbackManager,
                        listOf("public_profile", "email")
                    )
                    // The callback is registered after the login request starts, and a new one is
                    // added on every click.
                    registerCallback(
                        callbackManager,
                        FacebookLoginCallback(viewModel, context)
                    )
                }
            }
        }
    }
}
