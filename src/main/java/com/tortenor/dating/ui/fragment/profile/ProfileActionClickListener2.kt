/*
 * Handles three unrelated clicks selected by mode, casting fragment and payload for that mode.
 * Mode 0 opens add-music from EditProfileFragment and dismisses a bottom sheet, and any mode other
 * than 0 or 1 toggles a music chip during registration. Mode 1 is the love-quote gift on
 * SingleSwipeProfileFragment. Depending on fragmentType and the remaining loveQuote count, it
 * either shows MtPopupHelper's premium dialog or builds a Bundle from the swiped profile and the
 * fragment's own arguments. That Bundle goes to one of two send-love-quote screens, picked by a
 * flag in the lovequote SharedPreferences file.
 */
package com.tortenor.dating.ui.fragment.profile

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core.EventLogger
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.registration.UserDetailsMoreForRegistrationFragment
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.GlobalData
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber

class ProfileActionClickListener2(
    private val fragment: BaseFragment<*>,
    private val payload: Any,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Navigation happens before the sheet is dismissed, both on the same click, and no
                // arguments travel with the add-music action.
                val editProfileFragment = fragment as EditProfileFragment
                val dialog = payload as BottomSheetDialog

                editProfileFragment.navigateTo(R.id.action_edit_profile_to_add_music,null)
                dialog.dismiss()
            }
            1 -> {
                val singleSwipeProfileFragment = fragment as SingleSwipeProfileFragment
                val swipeData = payload as Detailed

                // Logged on every mode-1 click before any fragmentType check, so it also counts
                // clicks that end in the premium dialog or in no action.
                EventLogger.logEvent("love_quote_sent_attempt")
                // Only selectiveProfile, swipeProfile and flutrrtunesProfile lead anywhere; any
                // other fragmentType stops after the attempt event.
                if (singleSwipeProfileFragment.fragmentType == "selectiveProfile") {
                    // The premium dialog needs both a count of 0 or less and an empty
                    // selective-limit string. loveQuote 0 with a non-empty limit, or loveQuote 2
                    // with an empty one, goes to the send screen instead.
                    if (singleSwipeProfileFragment.loveQuote <= 0 && singleSwipeProfileFragment.tortenorSelectiveLimit == "") {
                        Analytics().logEvent("tortenor_select_blurr_click")
                        Analytics().logEvent("love_quote_gift_click_no_mt")
                        // The helper is built on each click from the fragment's uid, context and
                        // activity, so requireContext and requireActivity throw if the fragment is
                        // detached.
                        val mtPopupHelper = MtPopupHelper(
                            singleSwipeProfileFragment.uid,
                            singleSwipeProfileFragment.requireContext(),
                            singleSwipeProfileFragment,
                            singleSwipeProfileFragment.requireActivity()
                        )
                        // The second argument is asserted non-null, so the fragment's view model
                        // must be set before this path runs or the click throws.
                        mtPopupHelper.showPremiumDialog(
                            GlobalData.getMtDataModelQuote(),
                            singleSwipeProfileFragment.phonePeViewModel!!
                        )
                    } else {
                        Analytics().logEvent("love_quote_gift_click")
                        // Arguments for the send screen: the target uid and display name come from
                        // the swiped profile, while page, data and positionToRemove are copied
                        // from this fragment's own arguments.
                        val sendQuote = Bundle()
                        sendQuote.putString("senduidquote", swipeData.uid)
                        sendQuote.putString("fragmentType", singleSwipeProfileFragment.fragmentType)
                        sendQuote.putString(
                            "page",
                            singleSwipeProfileFragment.requireArguments().getString("page")
                        )
                        sendQuote.putParcelable(
                            "data",
                            singleSwipeProfileFragment.requireArguments()
                                .getParcelable("data")
                        )
                        // getInt yields 0 when positionToRemove is absent, and requireArguments
                        // throws if the fragment has no arguments at all.
                        sendQuote.putInt(
                            "positionToRemove",
                            singleSwipeProfileFragment.requireArguments()
                                .getInt("positionToRemove")
                        )
                        sendQuote.putString("name", swipeData.displayName)
                        // Timber.tag sets a one-time tag for the very next log call, so it must
                        // stay directly before Timber.d.
                        Timber.tag("name==1=>")
                        Timber.d(swipeData.displayName)
                        val sharedPreferences: SharedPreferences =
                            singleSwipeProfileFragment.requireActivity()
                                .getSharedPreferences("lovequote", Context.MODE_PRIVATE)
                        // This listener only reads loveQuoteSendOnce. A missing key defaults to an
                        // empty string, which selects the first-time screen, and any non-empty
                        // value selects the second-time one.
                        val name = sharedPreferences.getString("loveQuoteSendOnce", "")
                        if (name == "") {
                            singleSwipeProfileFragment.navigateTo(
                                R.id.action_swipeProfileFragment_to_sendLoveQuoteFragment,
                                sendQuote
                            )
                        } else {
                            singleSwipeProfileFragment.navigateTo(
                                R.id.action_swipeProfileFragment_to_sendLoveQuoteFragmentSecondTime,
                                sendQuote
                            )
                        }
                    }
                } else if (singleSwipeProfileFragment.fragmentType == "swipeProfile" && singleSwipeProfileFragment.loveQuote <= 0) {
                    // Reached for swipeProfile with 0 or fewer quotes left; unlike
                    // selectiveProfile, no limit string can skip the dialog here.
                    Analytics().logEvent("love_quote_gift_click_no_mt")
                    val mtPopupHelper = MtPopupHelper(
                        singleSwipeProfileFragment.uid,
                        singleSwipeProfileFragment.requireContext(),
                        singleSwipeProfileFragment,
                        singleSwipeProfileFragment.requireActivity()
                    )
                    mtPopupHelper.showPremiumDialog(
                        GlobalData.getMtDataModelQuote(),
                        singleSwipeProfileFragment.phonePeViewModel!!
                    )
                } else if (singleSwipeProfileFragment.fragmentType == "swipeProfile" && singleSwipeProfileFragment.loveQuote >= 1) {

                    // A count of 1 or more on swipeProfile builds the same Bundle as the
                    // selectiveProfile send branch and picks the destination the same way.
                    Analytics().logEvent("love_quote_gift_click")
                    val sendQuote = Bundle()
                    sendQuote.putString("senduidquote", swipeData.uid)
                    sendQuote.putString("fragmentType", singleSwipeProfileFragment.fragmentType)
                    sendQuote.putString(
                        "page",
                        singleSwipeProfileFragment.requireArguments().getString("page")
                    )
                    sendQuote.putParcelable(
                        "data",
                        singleSwipeProfileFragment.requireArguments().getParcelable("data")
                    )
                    sendQuote.putInt(
                        "positionToRemove",
                        singleSwipeProfileFragment.requireArguments().getInt("positionToRemove")
                    )
                    sendQuote.putString("name", swipeData.displayName)
                    Timber.tag("name==1=>")
                    Timber.d(swipeData.displayName)
                    val sharedPreferences: SharedPreferences =
                        singleSwipeProfileFragment.requireActivity()
                            .getSharedPreferences("lovequote", Context.MODE_PRIVATE)
                    val name = sharedPreferences.getString("loveQuoteSendOnce", "")
                    if (name == "") {
                        singleSwipeProfileFragment.navigateTo(
                            R.id.action_swipeProfileFragment_to_sendLoveQuoteFragment,
                            sendQuote
                        )
                    } else {
                        singleSwipeProfileFragment.navigateTo(
                            R.id.action_swipeProfileFragment_to_sendLoveQuoteFragmentSecondTime,
                            sendQuote
                        )
                    }

                } else if (singleSwipeProfileFragment.fragmentType == "flutrrtunesProfile" && singleSwipeProfileFragment.loveQuote <= 0) {
                    // flutrrtunesProfile follows the swipeProfile rules, so 0 or fewer quotes
                    // shows the premium dialog.
                    Analytics().logEvent("love_quote_gift_click_no_mt")
                    val mtPopupHelper = MtPopupHelper(
                        singleSwipeProfileFragment.uid,
                        singleSwipeProfileFragment.requireContext(),
                        singleSwipeProfileFragment,
                        singleSwipeProfileFragment.requireActivity()
                    )
                    mtPopupHelper.showPremiumDialog(
                        GlobalData.getMtDataModelQuote(),
                        singleSwipeProfileFragment.phonePeViewModel!!
                    )
                } else if (singleSwipeProfileFragment.fragmentType == "flutrrtunesProfile" && singleSwipeProfileFragment.loveQuote >= 1) {
                    // This Bundle carries the keys the other send branches set, and also copies
                    // nextProfileImages and swipeProfile from the fragment's arguments.
                    Analytics().logEvent("love_quote_gift_click")
                    val sendQuote = Bundle()
                    sendQuote.putString("fragmentType", "swipeProfile")
                    sendQuote.putStringArrayList(
                        "nextProfileImages",
                        singleSwipeProfileFragment.requireArguments()
                            .getStringArrayList("nextProfileImages")
                    )
                    sendQuote.putParcelable(
                        "swipeProfile",
                        singleSwipeProfileFragment.requireArguments().getParcelable("swipeProfile")
                    )

                    sendQuote.putInt(
                        "positionToRemove",
                        singleSwipeProfileFragment.requireArguments().getInt("positionToRemove")
                    )
                    sendQuote.putString("senduidquote", swipeData.uid)
                    sendQuote.putString("fragmentType", singleSwipeProfileFragment.fragmentType)
                    sendQuote.putString(
                        "page",
                        singleSwipeProfileFragment.requireArguments().getString("page")
                    )
                    sendQuote.putParcelable(
                        "data",
                        singleSwipeProfileFragment.requireArguments().getParcelable("data")
                    )
                    sendQuote.putInt(
                        "positionToRemove",
                        singleSwipeProfileFragment.requireArguments().getInt("positionToRemove")
                    )
                    sendQuote.putString("name", swipeData.displayName)
                    Timber.tag("name==1=>")
                    Timber.d(swipeData.displayName)
                    val sharedPreferences: SharedPreferences =
                        singleSwipeProfileFragment.requireActivity()
                            .getSharedPreferences("lovequote", Context.MODE_PRIVATE)
                    // The destinations are the same pair as in the other send branches, chosen by
                    // the same preference.
                    val name = sharedPreferences.getString("loveQuoteSendOnce", "")
                    if (name == "") {
                        singleSwipeProfileFragment.navigateTo(
                            R.id.action_swipeProfileFragment_to_sendLoveQuoteFragment,
                            sendQuote
                        )
                    } else {
                        singleSwipeProfileFragment.navigateTo(
                            R.id.action_swipeProfileFragment_to_sendLoveQuoteFragmentSecondTime,
                            sendQuote
                        )

                    }

                }
            }
            else -> {
                // Reached for any mode other than 0 or 1, such as 2 or -1.
                val userDetailsFragment = fragment as UserDetailsMoreForRegistrationFragment
                val textView = payload as TextView

                userDetailsFragment.toggleChip(
                    textView,
                    userDetailsFragment.selectedMusic
                )
                // Runs after the toggle, so any state it reads already reflects this chip's
                // change.
                userDetailsFragment.updateContinueButton()
            }
        }
    }
}
