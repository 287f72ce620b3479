/*
 * Shows a looping loading animation while deciding where to send the user first. onCreate reads
 * the stored user id from preferences, builds an activity-scoped UserViewModel and asks it for app
 * settings; onViewCreated then picks the route. With a stored id it fetches the user from the
 * network and, when the LiveData delivers one, goes to the auth host, login/register, feed or
 * first-details screen. Without an id it waits two seconds and opens login/register. Every
 * navigation first checks that the fragment is still added.
 */
package com.tortenor.dating.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.AnimatedOverlayBinding
import com.airbnb.lottie.LottieAnimationView
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.UserViewModel
import timber.log.Timber

class SplashScreenFragment :
    BaseFragment<AnimatedOverlayBinding>() {
    /**
     * Stays empty when no id is stored, which sends onViewCreated down the delayed login path.
     */
    var userId = ""

    lateinit var viewModelFactory: ViewModelFactory<UserViewModel>
    lateinit var userViewModel: UserViewModel
    lateinit var userRepository: UserRepository
    lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "uid" entry falls back to an empty string.
        userId = TortenorApplication.prefs.prefs.getString("uid", "").toString()
        userRepository = UserRepository(AppDatabase.invoke(requireContext()))

        viewModelFactory = ViewModelFactory {
            UserViewModel(
                userRepository
            )
        }

        // Scoping to the activity shares one UserViewModel with the activity's other fragments;
        // the factory runs only when none exists yet.
        userViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[UserViewModel::class.java]


        userViewModel.getAppSetting()
    }

    override fun onResume() {
        super.onResume()

        Timber.tag("splash11").d("resume")

        (binding as AnimatedOverlayBinding).loadingAnimation.playAnimation()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AnimatedOverlayBinding {
        // Inflates the splash layout and binds its required Lottie animation view
        val view = inflater.inflate(2131558569, container, false)
        // The lookup throws with the resource name when the layout lacks the view, so a layout
        // mismatch fails at inflation rather than later.
        val loadingAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362237)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362237))
        // The layout root must be a ConstraintLayout or this cast throws.
        return AnimatedOverlayBinding(view as ConstraintLayout, loadingAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Writes "LanguageChange" as "yes" into the "Settings" preferences each time the view is
        // created.
        requireActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putString("LanguageChange", "yes").apply()

        (binding as AnimatedOverlayBinding).loadingAnimation.playAnimation()
        if (!(userId.isEmpty() || userId.isEmpty())) {
            userViewModel.getUserNetwork(userId)

            // Observing with viewLifecycleOwner drops the observer when the view is destroyed;
            // since the ViewModel outlives the view, a user it already holds is delivered again on
            // the next observe.
            userViewModel.userNetwork.observe(viewLifecycleOwner){
                // A null result stops the animation and leaves the screen on the splash with no
                // navigation.
                if (it!=null){
                    user =it.user

                    Timber.tag("splash---------->").d("network")

                    (binding as AnimatedOverlayBinding).loadingAnimation.cancelAnimation()

                    // The local copy gives the when below one stable value to read.
                    val user = user

                    // The notification action is only logged here and doesn't affect the route.
                    if (arguments != null) {
                        val action = requireArguments().getString("notification_action")
                        Timber.tag("notification_splash").d(action.toString())
                    }
                        // Navigation only happens while the splash screen is still the current destination
                        when {
                            // Branch order decides the route: a banned user goes to the auth host
                            // even with an empty uid or a profile image set.
                            user!!.isBanned -> {
                                if (isAdded) {
                                    // A repeated emission after leaving the splash would fire an
                                    // action the new destination doesn't define, which
                                    // NavController rejects with an exception.
                                    if (findNavController().currentDestination?.id == 2131364160) {
                                        navigateTo(R.id.action_splashScreenFragment_to_authHostFragment, null)
                                    }
                                }
                            }

                            // An empty uid from the network sends the user to login/register.
                            user.uid.isEmpty() -> {
                                if (isAdded) {
                                    if (findNavController().currentDestination?.id == 2131364160) {
                                        navigateTo(R.id.action_splashScreenFragment_to_loginRegisterFragment, null)
                                    }
                                }

                                // This return only leaves the observer lambda, the same outcome as
                                // falling through to its end.
                                return@observe
                            }

                            // This branch and the next are opposites, so for a non-banned user
                            // with a uid exactly one of them runs.
                            !user.profileImage.isEmpty() -> {
                                if (isAdded) {
                                    if (findNavController().currentDestination?.id == 2131364160) {
                                        Timber.tag("splash called").d("...")
                                        navigateTo(R.id.action_splashScreenFragment_to_feed_graph, null)
                                    }
                                }
                            }

                            user.profileImage.isEmpty() -> {
                                if (isAdded) {
                                    if (findNavController().currentDestination?.id == 2131364160) {
                                        navigateTo(R.id.action_splashScreenFragment_to_UserDetailsAddFirstFragment, null)
                                    }

                                }

                                return@observe
                            }
                        }


                }else{
                    (binding as AnimatedOverlayBinding).loadingAnimation.cancelAnimation()
                }
            }
        }else{
            // The delayed post runs on the main thread; isAdded is checked when it fires because
            // the fragment may be gone after the 2000 ms wait.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isAdded) {
                    navigateTo(R.id.action_splashScreenFragment_to_loginRegisterFragment, null)
                }
            }, 2000)
        }

    }
}
