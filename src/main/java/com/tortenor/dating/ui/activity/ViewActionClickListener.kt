/*
 * Handles seven click actions, chosen by case, across dialogs, bottom sheets and several
 * fragments. arg1 is typed as View.OnCreateContextMenuListener because Dialog and Fragment both
 * implement it, and each branch casts it back. The largest branch steps through personality
 * questions. On the last question it starts persona creation with a 30-second progress animation
 * and a spinning icon. Any case number above 5 takes the last branch and expects a
 * BottomSheetDialog.
 */
package com.tortenor.dating.ui.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import com.tortenor.dating.R
import com.tortenor.dating.ui.adapter.PersonalityQuestionsAdapter
import com.tortenor.dating.ui.fragment.PassionEditFragment
import com.tortenor.dating.ui.fragment.SettingsFragment
import com.tortenor.dating.ui.fragment.WebViewActivity
import com.tortenor.dating.ui.fragment.ai.persona.DiscoverUserPersonalityFragment
import com.tortenor.dating.ui.fragment.ai.persona.ProgressAnimatorListener
import com.tortenor.dating.ui.fragment.profile.EditProfileFragment
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetDialog

class ViewActionClickListener (
    arg1: View.OnCreateContextMenuListener,
    case: Int
) : View.OnClickListener {
    private val case = case
    private val arg1 = arg1
    override fun onClick(v: View) {
        when (case) {
            0 -> {
                val dialog = arg1 as Dialog
                dialog.dismiss()
            }
            1 -> {
                val passionEditFragment = arg1 as PassionEditFragment
                // selectedPassionLabels is read at click time, so the labels the fragment holds
                // when the button is pressed are the ones sent.
                passionEditFragment.passionViewModel.updatePassion(passionEditFragment.selectedPassionLabels, passionEditFragment.userId)
            }

            2 -> {
                val arg2 = arg1 as SettingsFragment
                // isAdded guards startActivity, which needs the fragment to be attached to a host
                // activity.
                if (arg2.isAdded()) {
                    // Fails fast when the view model has not been set up yet
                    arg2.settingsViewModel
                    val intent = Intent(arg2.getActivity(), WebViewActivity::class.java)
                    intent.putExtra("link", "")
                    arg2.startActivity(intent)
                }
            }
            3 -> {
                val personalityFragment = arg1 as DiscoverUserPersonalityFragment
                val currentItem = personalityFragment.binding.pager.currentItem
                val adapter: PersonalityQuestionsAdapter = personalityFragment.questionsAdapter
                // With 5 questions the last index is 4, so a click on page 4 starts persona
                // creation and a click on page 2 just moves to page 3. questions must be non-null
                // here, or !! throws.
                if (currentItem == adapter.questions!!.size - 1) {
                    // This flag is set before anything else, so MainNavOrLifestyleClickListener
                    // shows its wait toast instead of navigating while the persona is created.
                    AppData.isFiiKickIn = true
                    // Running from 0 to 99 over 30000 ms gives about one step every 303 ms. The
                    // animator is stored in the fragment's animator field so the fragment can
                    // reach it after this click.
                    val valueAnimator = ValueAnimator.ofInt(0, 99)
                    valueAnimator.duration = 30000
                    valueAnimator.addUpdateListener(ProgressAnimatorListener(personalityFragment, valueAnimator))
                    personalityFragment.animator = valueAnimator
                    valueAnimator.start()
                    personalityFragment.viewModel.sendPersonaQuestions(personalityFragment.userId)
                    setVisible(personalityFragment.binding.contentRow)
                    setGone(personalityFragment.binding.cardView)
                    val ofFloat = ObjectAnimator.ofFloat(
                        personalityFragment.binding.iconImage,
                        "rotation",
                        *floatArrayOf(0f, 360f)
                    )
                    ofFloat.duration = 2000
                    // The icon turns once every 2000 ms at constant speed. It stops when the icon
                    // leaves the window and starts again when it returns.
                    ofFloat.repeatCount = ValueAnimator.INFINITE
                    ofFloat.repeatMode = ValueAnimator.RESTART
                    ofFloat.interpolator = LinearInterpolator()
                    personalityFragment.binding.iconImage.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(view: View) {
                            // A cancelled animator no longer counts as started, so a re-attach
                            // starts the turn over from 0 degrees.
                            if (!ofFloat.isStarted) ofFloat.start()
                        }

                        override fun onViewDetachedFromWindow(view: View) {
                            ofFloat.cancel()
                        }
                    })
                    // The attach callback fires only on later attaches, so this call starts the
                    // turn when the icon is already on screen.
                    ofFloat.start()
                } else {
                    personalityFragment.binding.pager.setCurrentItem(
                        1 + personalityFragment.binding.pager.currentItem
                    )
                    personalityFragment.binding.leftButton.setBackgroundResource(R.drawable.bg_blue_light)
                    personalityFragment.binding.leftButton.setClickable(false)
                }
            }

            4 -> {
                val editProfileFragment = arg1 as EditProfileFragment
                editProfileFragment.showLanguageKnownBottomSheet()
            }
            5 -> {
                val profileFragment = arg1 as ProfileFragment
                val analytics = Analytics()
                analytics.logEvent("event_click_my_coupon_profile")
                profileFragment.navigateTo(R.id.nav_profile_to_mycoupon, null)
            }
            else -> {
                // Every case number not matched above lands here, so arg1 must be a
                // BottomSheetDialog or the cast throws.
                val bottomSheetDialog = arg1 as BottomSheetDialog
                bottomSheetDialog.dismiss()
            }

        }
    }
}
