/*
 * Dispatches a click to one of four actions by type, casting target, arg1 and arg2 for each
 * branch. Type 1 passes an item and its adapter position to the adapter's item callback, and type
 * 2 only dismisses the bottom sheet in arg2. Type 0 switches MainActivity to the match tab. Any
 * other type logs a block attempt and shows the block popup from the single swipe profile
 * fragment.
 */
package com.tortenor.dating.ui.activity

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.NavOptions
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.ui.adapter.IdealPartnerAdapter
import com.tortenor.dating.ui.fragment.chat.MessageListFragment
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment
import com.tortenor.dating.ui.helper.PopUpHelper
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.disableClick
import com.tortenor.dating.utils.enableClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.transition.Transition
import androidx.transition.TransitionManager
import kotlin.jvm.internal.Ref

class ProfileActionClickListener(
    private val target: Any,
    private val arg1: Any?,
    private val arg2: Any?,
    private val type: Int
    ) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            1 -> {
                (target as IdealPartnerAdapter).apply {
                    onItemClick?.invoke(
                        arg1 as Detailed, (arg2 as IdealPartnerAdapter.PersonaViewHolder).bindingAdapterPosition)
                }
            }

            2 -> {
                (target as MessageListFragment).apply {
                    (arg2 as BottomSheetDialog).apply {
                        dismiss()
                    }
                }
            }
            0 -> {
                (target as MainActivity).apply {
                    enableClick(chatButton)
                    disableClick(matchButton)
                    // Starting the delayed transition before applyTo makes the highlight move
                    // under the match button animate; a null arg1 uses the default transition.
                    TransitionManager.beginDelayedTransition(
                        chatMatchTransitionCl,
                        (arg1 as Transition?)
                    )
                    // Move the highlight under the match button
                    ConstraintSet().apply {
                        clone(chatMatchTransitionCl)
                        connect(highlightView.id, ConstraintSet.START, matchButton.id, ConstraintSet.START)
                        connect(highlightView.id, ConstraintSet.END, matchButton.id, ConstraintSet.END)
                        applyTo(chatMatchTransitionCl)
                    }
                    mainNavController.navigate(R.id.matchListFragment, null, arg2 as NavOptions?)
                }

            }else -> {
                (target as SingleSwipeProfileFragment).apply {
                    // The event is logged on every click, even when the fragment is detached and
                    // no popup appears.
                    Analytics().logEvent("block_attempt")
                    // For personaProfile, both uids come from the fragment (myUid, partnerUid);
                    // otherwise the fragment's uid is used, and the partner uid is taken from the
                    // Detailed in arg2.
                    if (fragmentType == "personaProfile") {
                        // isAdded guards requireContext and requireParentFragment, which throw if
                        // the fragment is detached.
                        if (isAdded) {
                            // arg1 is a Ref.ObjectRef, so element is read at click time and
                            // reflects any value stored after the listener was built.
                            PopUpHelper(requireContext(), requireParentFragment()).showBlockPopup(
                                myUid,
                                partnerUid, userViewModel, mainProfileViewModel!!,
                                (arg1 as Ref.ObjectRef<String>).element
                            )
                        }
                    } else {
                        if (isAdded) {
                            PopUpHelper(requireContext(), requireParentFragment()).showBlockPopup(
                                uid,
                                (arg2 as Detailed).uid!!, userViewModel, mainProfileViewModel!!,
                                (arg1 as Ref.ObjectRef<String>).element
                            )
                        }

                    }
                }

            }
        }

    }
}
