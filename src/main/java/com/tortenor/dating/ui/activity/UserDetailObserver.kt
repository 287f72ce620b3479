package com.tortenor.dating.ui.activity

import com.tortenor.dating.R
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.ui.fragment.SplashScreenFragment

internal class UserDetailObserver(private val activity: MainActivity) : (Any?) -> Unit {
    /** Set once the user's data has been handed on: the stored data and the fetched one are one open. */
    private var opened = false

    override fun invoke(result: Any?) {
        if (opened && result is UserDetailResult) return
        // The reminders it queues wait for the screen after the splash (home asks for the data again):
        // queued on the splash, they would go with it.
        val shown = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.fragments?.firstOrNull()
        if (shown is SplashScreenFragment && result is UserDetailResult) return
        when (result) {
            is UserDetailResult.localDb -> {
                if (result.user.profileImage != null) {
                    val imgUrl = result.user.profileImage?.getOrNull(0) ?: ""

                    opened = true
                    MainActivity.handleUserData(
                        activity,
                        imgUrl,
                        result.user.profileStrength,
                        result.user.quiz,
                        result.user.selfieVerify,
                        result.user.gender,
                        result.user.genderPreference,
                        result.user.profileImage
                    )
                }
            }

            is UserDetailResult.fromNetwork -> {
                if (result.response.user.profileImage != null) {
                    val imgUrl = result.response.user.profileImage?.getOrNull(0) ?: ""

                    opened = true
                    MainActivity.handleUserData(
                        activity,
                        imgUrl,
                        result.response.user.profileStrength,
                        result.response.user.quiz,
                        result.response.user.selfieVerify,
                        result.response.user.gender,
                        result.response.user.genderPreference,
                        result.response.user.profileImage
                    )
                }
            }

            else -> {
                activity.userViewModel.getUser(activity.uid)
            }
        }
    }
}
