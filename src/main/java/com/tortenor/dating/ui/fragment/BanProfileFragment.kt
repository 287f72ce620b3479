/*
 * Shows a blocking screen for a banned account and fills it with that user's details. onAttach
 * swallows back presses, and onCreate reads the stored uid and builds an activity-scoped
 * UserViewModel. onResume then requests the user and writes the ban message and reason into the
 * binding from the observed result. createBinding fails early if the ban layout lacks any view it
 * needs.
 */
package com.tortenor.dating.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.TwoTextButtonBinding
import com.airbnb.lottie.LottieAnimationView
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel

class BanProfileFragment : BaseFragment<TwoTextButtonBinding>() {

    lateinit var userRepository: UserRepository

    lateinit var userFactory: ViewModelFactory<UserViewModel>

    lateinit var userViewModel: UserViewModel

    /**
     * Read from preferences in onCreate with an empty-string default, so a missing key gives an
     * empty uid rather than a crash.
     */
    lateinit var uid: String

    /**
     * Assigned only by the userDetail observer; reading it before the first localDb or fromNetwork
     * result throws UninitializedPropertyAccessException.
     */
    lateinit var user: User
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Swallow back presses while the ban screen is shown
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
        if (isAdded) {
            // With this fragment as lifecycle owner, the callback only takes effect while the
            // fragment is at least started and is removed when it is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = TortenorApplication.prefs.prefs.getString("uid", "").toString()
        val userDatabase = AppDatabase(requireContext())


        userRepository = UserRepository(userDatabase)
        userFactory = ViewModelFactory { UserViewModel(userRepository) }

        // Scoping to the activity means fragments of the same activity share one UserViewModel;
        // the factory is only invoked if none exists yet in that scope.
        userViewModel = ViewModelProvider(requireActivity(), userFactory)
            .get(UserViewModel::class.java)

        val sharedViewModel = ViewModelProvider(requireActivity())
            .get(SharedViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        userViewModel.getUser(uid)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding writes below only run while the view exists.
        userViewModel.userDetail.observe(
            viewLifecycleOwner
        ) { result ->
            when (result) {
                is UserDetailResult.localDb -> {
                    user = result.user
                    val message = resources.getString(
                        R.string.banned_user_message,
                        user.displayName
                    )
                    (binding as TwoTextButtonBinding).subtitleText.text = message
                    (binding as TwoTextButtonBinding).titleText.text = user.bannedReason
                }

                is UserDetailResult.fromNetwork -> {
                    user = result.response.user

                    val message = resources.getString(
                        R.string.banned_user_message,
                        user.displayName
                    )
                    (binding as TwoTextButtonBinding).subtitleText.text = message
                    (binding as TwoTextButtonBinding).titleText.text = user.bannedReason
                }

                else -> {

                }
            }
        }

        // Built with this fragment and action code 0, then attached to the action button.
        val buttonListener = FragmentActionClickListener(
            this,
            0
        )

        (binding as TwoTextButtonBinding).actionButton.setOnClickListener(buttonListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * Each lookup throws NullPointerException naming the missing ID, so a layout without any of
     * these five views fails when the binding is created instead of later.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TwoTextButtonBinding {
        val view = inflater.inflate(R.layout.fragment_ban, container, false)
        val animatedCross = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animated_cross)
        if (animatedCross == null) {
            throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.animated_cross)}"
            )
        }
        val bannedCause = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bannedCause)
        if (bannedCause == null) {
            throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.bannedCause)}"
            )
        }
        val dynamicMessage = ViewBindings.findChildViewById<TextView>(view, R.id.dynamicMessage)
        if (dynamicMessage == null) {
            throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.dynamicMessage)}"
            )
        }
        val proceedButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.proceedButton)
        if (proceedButton == null) {
            throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.proceedButton)}"
            )
        }
        val banReasonTxt = ViewBindings.findChildViewById<TextView>(view, R.id.banReasonTxt)
        if (banReasonTxt == null) {
            throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.banReasonTxt)}"
            )
        }
        // animatedCross and bannedCause are only checked for presence; the root must be a
        // FrameLayout or the cast throws ClassCastException.
        return TwoTextButtonBinding(view as FrameLayout, dynamicMessage, proceedButton, banReasonTxt)
    }
}
