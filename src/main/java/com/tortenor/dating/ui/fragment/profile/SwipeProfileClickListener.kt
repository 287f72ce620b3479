/*
 * Handles the like button on a single profile screen, branching on fragmentType into swipeProfile,
 * likeProfile and selectiveProfile paths. The swipeProfile path animates the toolbar icon. It then
 * keeps daily like and popup counters in shared preferences, and these decide between opening a
 * super-like bottom sheet, opening a no-likes sheet, or sending the right swipe and removing the
 * card. The likeProfile and selectiveProfile paths lower their own counters, send the right swipe
 * with their source label and navigate away with a bundle flagged delete. Every path that sends a
 * right swipe also shows the match popup when the profile's hasLike is true.
 */
package com.tortenor.dating.ui.fragment.profile

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.binding.ToolbarScreenBinding
import app.core.AppInitializer.Companion.getProfileImageAt
import app.tasks4.DeferredCallbackRunnable
import com.facebook.appevents.AppEventsLogger
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.ui.helper.PopUpHelper
import com.tortenor.dating.ui.helper.SuperLikeClickListener
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.WelroVio
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SwipeProfileClickListener(
    private val fragment: SingleSwipeProfileFragment,
    private val detailed: Detailed,
    private val user: User
) : (View) -> Unit {

    override fun invoke(it: View) {
        // superLikeLimit is a string: any value containing unlimited means no limit, and anything
        // else is parsed as a number.
        val rightSwipeLimit = fragment.superLikeLimit


        // This block and the next both run for swipeProfile, so the icon animation is started
        // first and its end action fires later.
        if (fragment.fragmentType.equals("swipeProfile")) {
            val extraIconTwo = (fragment.binding as ToolbarScreenBinding).extraIconTwo
            val myCustomDrawable = ContextCompat.getDrawable(
                fragment.requireContext(),
                R.drawable.circle_bg_white
            )
            extraIconTwo.background = myCustomDrawable
            extraIconTwo.setVisible()
            extraIconTwo.animate()
                .translationX(extraIconTwo.width.toFloat())
                .alpha(0f)
                .setDuration(300)
                .withEndAction(DeferredCallbackRunnable(fragment, 4))
                .start()
        }

        if (fragment.fragmentType.equals("swipeProfile")) {
            // Apart from the daily reset, these locals are never updated again, and the increments
            // below re-read preferences instead.
            var likeCount = TortenorApplication.prefs.sharedPreferences.getInt("likes_count_key", 0)
            var shownCount = TortenorApplication.prefs.sharedPreferences.getInt("popup_count_key", 0)
            var lastPopupDate = TortenorApplication.prefs.sharedPreferences.getString("last_popup_date_key", "")
            // Today's date is formatted as yyyy-MM-dd in the device's default time zone. When it
            // differs from the stored date, both counters drop to 0 and today is stored, so the
            // counts start over each calendar day.
            val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            if (lastPopupDate != currentDate) {
                TortenorApplication.prefs.saveInt(0, "likes_count_key")
                TortenorApplication.prefs.saveInt(0, "popup_count_key")
                TortenorApplication.prefs.saveString("last_popup_date_key", currentDate)
                likeCount = 0
                shownCount = 0
            }

            // True when superLikeLimit contains unlimited or parses to a positive number. For
            // example, 5 gives true, while 0 or a non-numeric value gives false. The result is
            // only handed to the sheet's button listener.
            val swiptleft = if (rightSwipeLimit.contains("unlimited")) {
                true
            } else {
                val leftSwipe = rightSwipeLimit.toIntOrNull() ?: 0
                leftSwipe > 0
            }

            val shownPopupCount = TortenorApplication.prefs.sharedPreferences.getInt("popup_count_key", 0)
            // Every 10th like shows the super-like sheet, at most 3 times a day
            if (likeCount > 0 && likeCount % 10 == 0 && shownCount < 3) {
                // Worked case: stored likes of 20 and popups of 1 give 20 % 10 == 0 and 1 < 3, so
                // the sheet opens and the counters become 21 and 2. The next tap then reads 21 and
                // takes the else branch. After a daily reset the count is 0, which never opens the
                // sheet.
                TortenorApplication.prefs.saveInt(
                    TortenorApplication.prefs.sharedPreferences.getInt("likes_count_key", 0) + 1,
                    "likes_count_key"
                )

                val context = fragment.requireContext()
                val helper = PopUpHelper(context, fragment)
                val activity = fragment.requireActivity()
                val phonePeViewModel = PhonePeViewModel()
                val userViewModel = fragment.userViewModel
                val uid = fragment.uid
                val profileUid = detailed.uid!!
                val fragmentType = fragment.fragmentType
                val sharedViewModel = fragment.sharedViewModel
                // This is passed to SuperLikeClickListener along with the view models and ids.
                // This branch itself sends no right swipe and removes no card.
                val dismissCallback = SingleSwipeProfileFragmentSuperLikeRemoval(
                    fragment,
                    detailed
                )
                val dialog = BottomSheetDialog(context, 2132083061)
                val view = activity.layoutInflater.inflate(2131558804, null)
                dialog.setContentView(view)
                // The popup counter rises before the sheet is shown, so a sheet the user dismisses
                // still counts as shown.
                TortenorApplication.prefs.saveInt(
                    TortenorApplication.prefs.sharedPreferences.getInt("popup_count_key", 0) + 1,
                    "popup_count_key"
                )
                Analytics().logEvent("superlike_alert_bottomsheet")
                // BottomSheetBehavior.from needs the parent that the dialog wraps the content view
                // in, so this call must come after setContentView.
                val behavior = BottomSheetBehavior.from(view.parent as View)
                behavior.setPeekHeight(-1)
                dialog.findViewById<AppCompatButton>(2131364212)?.setOnClickListener(
                    SuperLikeClickListener(
                        dialog,
                        swiptleft,
                        helper,
                        userViewModel,
                        detailed,
                        uid,
                        profileUid,
                        sharedViewModel,
                        fragmentType,
                        activity,
                        dismissCallback,
                        phonePeViewModel
                    )
                )
                dialog.show()

            } else {
                // Every tap that skips the sheet raises the stored like count, including taps that
                // stop at the no-likes sheet below.
                TortenorApplication.prefs.saveInt(
                    TortenorApplication.prefs.sharedPreferences.getInt("likes_count_key", 0) + 1,
                    "likes_count_key"
                )

                if (!fragment.likeLimit.contains("unlimited")) {
                    // likeLimit uses the same format as superLikeLimit. A value that does not
                    // parse counts as 0 and is treated as out of likes.
                    val leftSwipeLimit = fragment.likeLimit.toIntOrNull() ?: 0
                    if (leftSwipeLimit <= 0) {
                        // Out of likes: offer more, except to women looking for men
                        if (!(user.gender.lowercase(Locale.ROOT).equals("female") && user.genderPreference.lowercase(
                                Locale.ROOT
                            ).equals("male"))
                        ) {
                            val helper = MtPopupHelper(
                                fragment.uid,
                                fragment.requireContext(),
                                fragment,
                                fragment.requireActivity()
                            )
                            helper.showNoLikeSheet(
                                fragment.nextProfileImages,
                                fragment.phonePeViewModel!!
                            )
                            // Returning here skips the swipe entirely: no right swipe is sent, the
                            // card stays, and no swipe analytics are logged.
                            return
                        }
                    }
                }

                // The mtState likes counter is lowered only when gender is not female and
                // preference is not male. A male user preferring female is counted, while a male
                // user preferring male is skipped.
                if (!user.gender.lowercase(Locale.ROOT).equals("female") && !user.genderPreference.lowercase(
                        Locale.ROOT
                    ).equals("male")
                ) {
                    val mtLiveDat = fragment.userViewModel.mtState
                    val mtData = mtLiveDat.value
                    if (mtData != null) {
                        // The held object is changed in place and posted back, so observers of
                        // mtState are notified; postValue delivers on the main thread later.
                        mtData.decrementLikes()
                        mtLiveDat.postValue(mtData)
                    } else {
                        Timber.w("mtData was null, decrementLikes() skipped")
                    }
                }
                // Proceed with swipe logic

                val positionToRemove = fragment.arguments?.getInt("positionToRemove")
                // As with the reject path, null means the fragment has no arguments. An absent key
                // passes 0 to removeItem.
                if (positionToRemove != null) {
                    Timber.tag("positiontoremove")
                    Timber.d(positionToRemove.toString())
                    fragment.sharedViewModel.adapter?.removeItem(positionToRemove)
                    fragment.mainProfileViewModel!!.removeProfileById(detailed.uid!!)
                }
                fragment.userViewModel.sendRightSwipe(
                    fragment.uid,
                    detailed.uid!!,
                    "swipe",
                    false,
                    ""
                )
                var firebaseAnalytics = Analytics()
                firebaseAnalytics.logEvent("right_swipe_icon")
                val activity = fragment.requireActivity()
                WelroVio(activity)
                AppEventsLogger.newLogger(activity).logEvent("fb_right_swipe")

                // hasLike!! throws when the field is null. When it is true, the first profile
                // image, cast to String, goes to the match popup along with the display name.
                if (detailed.hasLike!!) {
                    val profileImage = getProfileImageAt(detailed, 0)
                    val name = detailed.displayName!!
                    val userId = detailed.uid
                    SingleSwipeProfileFragment.showRatingAndMatchPopup(
                        fragment,
                        profileImage as String,
                        name,
                        userId!!
                    )
                }

            }
        } else if (fragment.fragmentType.equals("likeProfile")) {

            // Only non-female users have decrementUnlockLike called here, and unlike the swipe
            // path, the preference is not checked.
            if (!user.gender.lowercase(Locale.ROOT).equals("female")) {
                val mtLiveDat = fragment.userViewModel
                mtLiveDat.decrementUnlockLike()

            }

            fragment.userViewModel.sendRightSwipe(fragment.uid, detailed.uid!!, "like", false, "")
            // requireArguments throws without arguments. The page and both scroll positions are
            // copied into the result bundle, with 0 for any scroll position that is missing.
            val bundle = Bundle().apply {
                putString("page", fragment.requireArguments().getString("page"))
                putInt(
                    "scrollPositionLike",
                    fragment.requireArguments().getInt("scrollPositionLike")
                )
                putInt(
                    "scrollPositionSuperLike",
                    fragment.requireArguments().getInt("scrollPositionSuperLike")
                )
            }

            if (detailed.hasLike!!) {
                SingleSwipeProfileFragment.showRatingAndMatchPopup(
                    fragment,
                    getProfileImageAt(detailed, 0) as String,
                    detailed.displayName!!,
                    detailed.uid!!
                )
            }
            fragment.userViewModel.getLikeCount(fragment.uid)
            var firebaseAnalytics = Analytics()
            firebaseAnalytics.logEvent("like_back")

            bundle.putBoolean("delete", true)
            fragment.navigateTo(fragment.backDestinationId, bundle)
        } else if (fragment.fragmentType.equals("selectiveProfile")) {
            // decrementSelective runs before the swipe is sent. The bundle sent back carries only
            // selective_index and delete, with no page.
            fragment.userViewModel.decrementSelective()
            fragment.userViewModel.sendRightSwipe(fragment.uid, detailed.uid!!, "selective", false, "")
            if (detailed.hasLike!!) {
                SingleSwipeProfileFragment.showRatingAndMatchPopup(
                    fragment,
                    getProfileImageAt(detailed, 0) as String,
                    detailed.displayName!!,
                    detailed.uid!!
                )
            }
            var firebaseAnalytics = Analytics()
            firebaseAnalytics.logEvent("selective_like")
            val bundle = Bundle().apply {
                putInt(
                    "selective_index",
                    fragment.requireArguments().getInt("selective_index")
                )
            }
            bundle.putBoolean("delete", true)
            fragment.navigateTo(fragment.selectiveDestinationId, bundle)
        }

    }
}
