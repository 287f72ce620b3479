/*
 * Runs the sign-in and sign-up screen, which offers Google, Facebook and email entry and sends the
 * user on to the right next screen. A Google result arrives in onActivityResult and is stored in
 * the view model. A Facebook profile arrives through the userJson observer. Either path calls
 * userLogin with the provider name, an identifier and the push token. The user observer then reads
 * the response: status 1 stores the uid and tokens and routes to the ban, registration or discover
 * screen, while status 0 opens age submission with a bundle. onCreate must run before
 * onViewCreated, because it creates the view models that the observers use.
 */
package com.tortenor.dating.ui.fragment.registration

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.core.EventLogger
import app.core.TokenFetchHandler
import databinding.UserLoginRegistrationBinding
import app.tasks2.SessionEventHandler
import unnamed.DialogActionClickListener
import unnamed.FragmentActionClickListener
import unnamed.FragmentClickListener
import unnamed.NavigationClickListener
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.SecurePrefs
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.TaskCompleteListener
import com.tortenor.dating.viewmodel.UserLoginRegistrationViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.jvm.internal.Ref
import timber.log.Timber

class UserLoginRegistrationFragment : BaseFragment<UserLoginRegistrationBinding>() {

    /**
     * The lateinit fields below are assigned in onCreate, so touching them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userLoginRegistrationViewModel: UserLoginRegistrationViewModel
    lateinit var userRepository: UserRepository
    lateinit var factory: ViewModelFactory<UserLoginRegistrationViewModel>
    lateinit var sharedViewModel: SharedViewModel
    /**
     * onActivityResult only treats results carrying this code as Google sign-in results.
     */
    val requestCode = 100
    /**
     * This is replaced in onViewCreated after FacebookSdk.sdkInitialize, and onActivityResult
     * forwards every result to whichever instance is current.
     */
    var callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Holds the Google account email. It is non-empty only after the googleAccount observer has
     * run.
     */
    private var email = ""
    /**
     * When non-empty, this sends the user observer into its Facebook branch. That branch is
     * checked first, so it wins over email.
     */
    private var facebookId = ""
    /**
     * Passed to userLogin, with an empty string in its place when it is null.
     */
    var fcmToken: String? = null

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding happens before the request code check, so Facebook results are delivered
        // whatever code they carry.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        Timber.tag("RC_SIGN_IN--")
        Timber.d("${this.requestCode}")
        Timber.tag("RC_SIGN_IN-->>")
        Timber.d("$requestCode")

        // A failed Google task hides the indicator again through setVisible(false). That undoes
        // the setVisible(true) made when a login starts.
        if (requestCode == this.requestCode) {
            if (GoogleSignIn.getSignedInAccountFromIntent(data).isSuccessful) {
                val task: Task<GoogleSignInAccount> =
                    GoogleSignIn.getSignedInAccountFromIntent(data)
                Timber.tag("RC_SIGN_IN")
                Timber.d("${task.result.email.toString()}")
                try {
                    // The account goes into googleAccountData. The googleAccount observer resets
                    // googleAccountData to null once it has handled an account.
                    task.getResult(ApiException::class.java)?.let {
                        userLoginRegistrationViewModel.googleAccountData.value =
                            task.getResult(
                                ApiException::class.java
                            )
                    }
                } catch (e: ApiException) {
                    Timber.tag("camerax")
                    Timber.e("signInResult:failed code=%s", e.message)
                }
            } else {
                sharedViewModel.setVisible(false)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back always leads to welcomeFragment rather than popping the stack. The isAdded guard
        // skips navigation after the fragment is detached.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isAdded) {
                    navigateTo(R.id.welcomeFragment, null)
                }
            }
        }
        if (isAdded) {
            // Registering with this fragment as lifecycle owner removes the callback automatically
            // when the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }

    /**
     * Both view models come from the activity's ViewModelProvider, so they outlive this fragment.
     * The factory runs only when no instance exists yet. A re-created fragment therefore sees the
     * last user value again, which is why each routing branch calls clearUser.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventLogger.logEvent("signup_signin_screen")

        val database = AppDatabase(requireContext())
        userRepository = UserRepository(database)
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        factory = ViewModelFactory {
            UserLoginRegistrationViewModel(userRepository)
        }
        userLoginRegistrationViewModel = ViewModelProvider(
            requireActivity(),
            factory
        )[UserLoginRegistrationViewModel::class.java]

        // Asks Firebase Messaging for the current token and hands completion to
        // SessionEventHandler together with this fragment.
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener(SessionEventHandler(this))
    }

    @SuppressLint("PackageManagerGetSignatures")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A Ref.ObjectRef is a mutable holder that TokenFetchHandler can write into after this
        // method has returned.
        val fcmToken = Ref.ObjectRef<String>()
        fcmToken.element = ""
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener(TokenFetchHandler(fcmToken))

        // The field is copied from the holder only when the holder is non-empty, so an empty
        // holder never overwrites a token already in the field.
        if (!fcmToken.element.isNullOrEmpty()) this.fcmToken = fcmToken.element

        try {
            // Logs a Base64 SHA digest of each signature of the named package. If the package is
            // missing, NameNotFoundException is printed and the screen carries on.
            val info = requireActivity().packageManager.getPackageInfo(
                "com.android.facebookloginsample",
                PackageManager.GET_SIGNATURES
            )

            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Timber.tag("KeyHash:")
                Timber.d(Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        userLoginRegistrationViewModel.googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        FacebookSdk.sdkInitialize(requireActivity())
        callbackManager = CallbackManager.Factory.create()

        // Signing out each time the view is created clears any account the client already holds.
        userLoginRegistrationViewModel.googleSignInClient.signOut()
            .addOnCompleteListener(requireActivity(), TaskCompleteListener() as OnCompleteListener<Void>)

        // The observer signs out again before reading the account, so the client keeps no account
        // between attempts.
        userLoginRegistrationViewModel.googleAccount.observe(viewLifecycleOwner) { account ->
            account?.let {
                userLoginRegistrationViewModel.googleSignInClient.signOut()
                    .addOnCompleteListener(requireActivity(), TaskCompleteListener() as OnCompleteListener<Void>)
                email = account.email.toString()

                Timber.tag("email")
                Timber.d(email)

                // Resetting googleAccountData stops the same account being handled twice.
                userLoginRegistrationViewModel.googleAccountData.value = null
                // Only a non-empty email starts a login. The indicator is shown first, and a
                // failed task hides it in onActivityResult.
                if (account.email!!.isNotEmpty()) {
                    sharedViewModel.setVisible(true)

                    userLoginRegistrationViewModel.userLogin(
                        "Google",
                        email,
                        this.fcmToken ?: ""
                    )
                }
            }
        }

        // Routes on the login response. Status 1 means an existing account, and status 0 leads to
        // age submission as a new account. Any other status does nothing.
        userLoginRegistrationViewModel.user.observe(viewLifecycleOwner) { getUser ->
            getUser?.let {
                if (facebookId.isNotEmpty()) {
                    // The Facebook branch also requires a non-empty facebookToken on the returned
                    // user before it treats the response as a login.
                    if (it.status == 1 && it.user.facebookToken.isNotEmpty()) {
                        // The Facebook branch takes the uid from it.user.uid, while the Google
                        // branch below uses it.uid.
                        TortenorApplication.prefs.saveString("uid", it.user.uid)
                        (requireActivity() as MainActivity).uid = it.user.uid
                        SecurePrefs.saveTokens(
                            TortenorApplication.appContext,
                            it.jwtToken,
                            it.refreshToken
                        )

                        // The order of checks matters. A banned user with an empty profileImage
                        // goes to accountBanFragment, not registrationFragment, because isBanned
                        // is tested first.
                        when {
                            it.user.isBanned -> {
                                userLoginRegistrationViewModel.clearUser()
                                Analytics().logEvent("ban_profile_detected")
                                navigateTo(R.id.accountBanFragment, null)
                            }
                            it.user.profileImage.isEmpty() -> {
                                userLoginRegistrationViewModel.clearUser()
                                if (isAdded) {
                                    navigateTo(R.id.registrationFragment, null)
                                }
                            }
                            else -> {
                                userLoginRegistrationViewModel.clearUser()
                                Analytics().logEvent("user_login_facebook")
                                if (isAdded) {
                                    navigateTo(R.id.discoverUsersFragment, null)
                                }
                            }
                        }
                    } else if (it.status == 0 && facebookId.isNotEmpty()) {
                        userLoginRegistrationViewModel.clearUser()
                        sharedViewModel.setVisible(false)

                        val bundle = Bundle()
                        bundle.putString("response_type", "Facebook")
                        bundle.putString("facebookId", facebookId)
                        Timber.tag("checkTokenFb")
                        Timber.d(facebookId)
                        Analytics().logEvent("login_fb")
                        if (isAdded) {
                            navigateTo(R.id.userAgeSubmissionFragment, bundle)
                        }
                    }
                } else {
                    // The Google branch saves the uid and tokens in the same way as the Facebook
                    // branch, but it checks email instead of facebookToken.
                    if (it.status == 1 && email.isNotEmpty()) {
                        TortenorApplication.prefs.saveString("uid", it.uid)
                        (requireActivity() as MainActivity).uid = it.uid
                        SecurePrefs.saveTokens(
                            TortenorApplication.appContext,
                            it.jwtToken,
                            it.refreshToken
                        )
                        when {
                            it.user.isBanned -> {
                                userLoginRegistrationViewModel.clearUser()
                                Analytics().logEvent("ban_profile_detected")
                                navigateTo(R.id.accountBanFragment, null)
                            }
                            it.user.profileImage.isEmpty() -> {
                                userLoginRegistrationViewModel.clearUser()
                                navigateTo(R.id.registrationFragment, null)
                            }
                            else -> {
                                userLoginRegistrationViewModel.clearUser()
                                Analytics().logEvent("user_login_google")
                                navigateTo(R.id.discoverUsersFragment, null)
                            }
                        }
                    } else if (it.status == 0 && email.isNotEmpty()) {
                        userLoginRegistrationViewModel.clearUser()
                        val bundle = Bundle()
                        // The response_type here is lowercase "google", while the Facebook branch
                        // sends "Facebook".
                        bundle.putString("response_type", "google")
                        bundle.putString("email", email)
                        Analytics().logEvent("login_email")
                        // This also requires a view, because the observer can fire while the
                        // fragment is added but its view is gone.
                        if (isAdded && this@UserLoginRegistrationFragment.view != null) {
                            navigateTo(R.id.userAgeSubmissionFragment, bundle)
                        }
                    }
                }
            }
        }

        // A Facebook profile carrying an id starts a Facebook login and records that id.
        userLoginRegistrationViewModel.userJson.observe(viewLifecycleOwner) { userJson ->
            userJson?.let {
                if (it.getString("id") != null) {
                    sharedViewModel.setVisible(true)
                    userLoginRegistrationViewModel.userLogin(
                        "Facebook",
                        it.getString("id").toString(),
                        this.fcmToken ?: ""
                    )
                    // Setting facebookId here is what sends the next user response into the
                    // Facebook branch.
                    facebookId = it.getString("id").toString()
                }
            }
        }

        (binding as UserLoginRegistrationBinding).apply {
            // Each click goes to a listener class built with this fragment and a numeric code.
            // Facebook uses its own listener class instead.
            googleLayout.setOnClickListener(
                NavigationClickListener(
                    this@UserLoginRegistrationFragment,
                    9
                )
            )
            facebookLayout.setOnClickListener(FacebookLoginClickListener(this@UserLoginRegistrationFragment))
            emailLayout.setOnClickListener(
                DialogActionClickListener(
                    this@UserLoginRegistrationFragment,
                    6
                )
            )
            termsText.setOnClickListener(FragmentClickListener(this@UserLoginRegistrationFragment, 8))
            helpText.setOnClickListener(FragmentActionClickListener(this@UserLoginRegistrationFragment, 4))

            // Exactly one of logoImage and divider is visible, depending on AppData.showLogo.
            if (AppData.showLogo){
                logoImage.setVisible()
                divider.setGone()
            } else {
                logoImage.setGone()
                divider.setVisible()
            }
        }

    }

    /**
     * Passing false for attachToParent leaves adding the view to the fragment framework.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserLoginRegistrationBinding {
        return UserLoginRegistrationBinding.inflate(inflater, container, false)
    }
}
