/*
 * Applies a non-null Mt record to the profile screen; a null record changes nothing. It merges
 * free and paid counts into display strings and copies flags and boost fields onto the fragment,
 * where other code can read them. It then hides quick cards, restyles the stats area and sets
 * counter text. Finally it turns click handling on only for counters that read zero, and calls
 * rebuildDots last.
 */
package com.tortenor.dating.ui.fragment.profile

import androidx.core.content.ContextCompat
import com.tortenor.dating.data.local.Entities.Mt
import com.tortenor.dating.utils.Util
import com.tortenor.dating.utils.disableClick
import com.tortenor.dating.utils.enableClick
import com.tortenor.dating.utils.setGone

internal class MtDataCallback(
    private val fragment: ProfileFragment,
) : Function1<Mt?, Unit> {
    override fun invoke(mt: Mt?) {
        if (mt != null) {
            // Each sumQuotas result is a string, compared with "unlimited" and "0" below. Every
            // free and paid field read here must be non-null, or the !! throws before any view is
            // touched.
            val superLimit = Util.sumQuotas(mt.freeSuperLike!!, mt.paidSuperLike!!)
            val likeLimit = Util.sumQuotas(mt.freeLike!!, mt.paidLike!!)
            val rewindLimit = Util.sumQuotas(mt.freeRewind!!, mt.paidRewind!!)
            val unlockLikeLimit = Util.sumQuotas(mt.freeUnlockLike!!, mt.paidUnlockLike!!)
            Util.sumQuotas(mt.freeTortenorSelective!!, mt.paidTortenorSelective!!)
            fragment.flagOne = mt.B1
            fragment.flagTwo = mt.B2
            fragment.flagThree = mt.B3
            fragment.boostEnd = mt.boostEnd!!
            // An empty boostEnd starts no countdown; any other value goes to the shared view model
            // unchanged.
            if (fragment.boostEnd != "") fragment.sharedViewModel.startCountdown(fragment.boostEnd)
            if (unlockLikeLimit == "unlimited") {
                setGone(fragment.binding.quickCards.unlockLikesCard)
            }
            if (superLimit == "unlimited") {
                setGone(fragment.binding.quickCards.superlikeCard)
            }
            if (likeLimit == "unlimited") {
                setGone(fragment.binding.quickCards.rightSwipeCard)
            }
            // Both fields are lowercased first, so "Female" and "MALE" match. For that pairing the
            // two like cards are hidden whatever their limits are.
            if (fragment.user.gender.lowercase() == "female" && fragment.user.genderPreference.lowercase() == "male") {
                setGone(fragment.binding.quickCards.unlockLikesCard)
                setGone(fragment.binding.quickCards.rightSwipeCard)
            }
            // Across this check and the block below, all three flags are read with !!. Each must
            // be non-null, or this throws.
            if (fragment.flagOne!! || fragment.flagTwo!! || fragment.flagThree!!) {
                fragment.binding.apply {
                    statsLayout.setBackgroundResource(2131232701)
                    deliveredText.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131100643))
                    loadingBar.progressDrawable = fragment.resources.getDrawable(2131231838)
                    heightText.setBackgroundResource(2131232866)
                    val statusTextVal = statusText
                    // When several flags are true, each later assignment overwrites the earlier
                    // one, so the text for flagThree wins over flagTwo's, and flagTwo's over
                    // flagOne's.
                    if (fragment.flagOne!!) statusTextVal.text =
                        fragment.getString(2132017438)
                    if (fragment.flagTwo!!) statusTextVal.text =
                        fragment.getString(2132017442)
                    if (fragment.flagThree!!) statusTextVal.text =
                        fragment.getString(2132017480)
                    sentText.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131100643))
                    replyText.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131100643))
                }
            }
            fragment.boostCount = mt.boostCount!!
            fragment.boostLimit = mt.flashCount!!
            // This is the sum of the two stored counts. For example, 0 and 2 give 2, which is
            // above zero and hides the boost card.
            val boostItem = fragment.boostCount.toInt() + fragment.boostLimit.toInt()
            if (boostItem > 0) {
                setGone(fragment.binding.quickCards.boostCard)
            }
            // A boost of "1" or "2" hides the card whatever the counts are. The card stays visible
            // only when both checks fail.
            if (mt.boost == "1" || mt.boost == "2") {
                setGone(fragment.binding.quickCards.boostCard)
            }
            fragment.binding.apply {
                cityText.text = likeLimit
                actionText.text = superLimit
                ageText.text = rewindLimit
                viewsText.text = mt.loveQuote.toString()
                // AI music shows the free and paid sum, so 1 free and 2 paid display "3".
                matchesText.text = (mt.freeAiMusic + mt.paidAiMusic).toString()
            }
            // A layout is clickable only when its counter is "0"; "unlimited" and positive values
            // disable it. The layouts are the views whose click offers that credit; rewinds, which
            // no view offers, have one of their own.
            if (superLimit == "0") {
                fragment.binding.apply {
                    enableClick(quickCards.superlikeCard)
                }
            } else {
                fragment.binding.apply {
                    disableClick(quickCards.superlikeCard)
                }
            }
            if (rewindLimit == "0") {
                fragment.binding.apply {
                    enableClick(rewindCard)
                }
            } else {
                fragment.binding.apply {
                    disableClick(rewindCard)
                }
            }
            // The check compares loveQuote's string form, the same form shown in viewsText. This
            // one counter controls three views.
            if (mt.loveQuote.toString() == "0") {
                fragment.binding.apply {
                    enableClick(mtPackCard)
                    enableClick(astroProfileCard)
                    enableClick(quickCards.loveQuotesCard)
                }
            } else {
                fragment.binding.apply {
                    disableClick(mtPackCard)
                    disableClick(astroProfileCard)
                    disableClick(quickCards.loveQuotesCard)
                }
            }
            // This is a numeric comparison of the same sum shown in matchesText, unlike the string
            // checks above.
            if ((mt.freeAiMusic + mt.paidAiMusic) == 0) {
                fragment.binding.apply {
                    enableClick(modeSelectorCard)
                }
            } else {
                fragment.binding.apply {
                    disableClick(modeSelectorCard)
                }
            }
            // Runs after every visibility change above, so rebuildDots sees the final set of
            // hidden cards.
            fragment.rebuildDots()
        }
    }
}
