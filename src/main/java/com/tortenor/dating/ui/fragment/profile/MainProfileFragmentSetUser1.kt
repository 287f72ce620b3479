/*
 * Handles a user detail result loaded from the local database or from the network by storing the
 * user on the fragment, recording their gender in AppData and setting up the profile layouts. Both
 * branches run the same steps and differ only in where the user comes from. For an account that is
 * not frozen, it hides the content layout and passes the user to handleUserLocation. For a frozen
 * one, it hides the frozen and banned layouts, shows the content layout and fills the frozen
 * message with the display name. A null result changes nothing.
 */
package com.tortenor.dating.ui.fragment.profile

import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment.Companion.handleUserLocation
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import app.binding.MainProfileBinding
import timber.log.Timber

internal class MainProfileFragmentSetUser1(
  private val fragment: MainProfileFragment
) : Function1<UserDetailResult?, Unit> {
  override fun invoke(result: UserDetailResult?) {
    when(result) {
      is UserDetailResult.localDb -> {
        // The user must be stored first, because the checks below read fragment.user rather than
        // result.
        fragment.user = result.user
        // AppData keeps the gender outside the fragment, and every non-null result overwrites it.
        AppData.userGender = result.user.gender
        if (!fragment.user.freezeAccount) {
          (fragment.binding as MainProfileBinding).contentLayout.setGone()
          Timber.tag("callLocation")
          Timber.d("call")
          fragment.handleUserLocation(fragment.user)
        } else if (fragment.user.freezeAccount) {
          (fragment.binding as MainProfileBinding).frozenLayout.setGone()
          (fragment.binding as MainProfileBinding).bannedLayout.setGone()
          (fragment.binding as MainProfileBinding).contentLayout.setVisible()
          (fragment.binding as MainProfileBinding).frozenMessage.text =
              fragment.resources.getString(2132018060, fragment.user.displayName)
        } else if (fragment.user.isBanned){
          (fragment.binding as MainProfileBinding).frozenLayout.setGone()
          (fragment.binding as MainProfileBinding).bannedLayout.setGone()
          (fragment.binding as MainProfileBinding).contentLayout.setGone()
        }
      }
      is UserDetailResult.fromNetwork -> {
        // Here the user is nested inside the network response rather than held directly on the
        // result.
        fragment.user = result.response.user
        AppData.userGender = result.response.user.gender
        if (!fragment.user.freezeAccount) {
          (fragment.binding as MainProfileBinding).contentLayout.setGone()
          Timber.tag("callLocation")
          Timber.d("call")
          fragment.handleUserLocation(fragment.user)
        } else if (fragment.user.freezeAccount) {
          (fragment.binding as MainProfileBinding).frozenLayout.setGone()
          (fragment.binding as MainProfileBinding).bannedLayout.setGone()
          (fragment.binding as MainProfileBinding).contentLayout.setVisible()
          
          (fragment.binding as MainProfileBinding).frozenMessage.text =
              fragment.resources.getString(2132018060, fragment.user.displayName)
        } else if (fragment.user.isBanned){
          (fragment.binding as MainProfileBinding).frozenLayout.setGone()
          (fragment.binding as MainProfileBinding).bannedLayout.setGone()
          (fragment.binding as MainProfileBinding).contentLayout.setGone()
        }
      }
      null -> {}
    }
  }
}
