/*
 * Handles two kinds of click by type. Type 0 closes a bottom sheet passed in as payload. Any other
 * type opens the block popup from a SingleSwipeProfileFragment, using the Detailed payload and a
 * String held in param. The casts on fragment, param and payload all depend on type, so the caller
 * must supply matching objects, or the click throws ClassCastException.
 */
package com.tortenor.dating.ui.fragment.chat

import android.view.View
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment
import com.tortenor.dating.ui.helper.PopUpHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

/**
 * ProfilePopUpClickListener - Click listener for message and profile actions
 * 
 * Types:
 * 0 = dismisses the message bottom sheet dialog
 * other = shows the profile popup for SingleSwipeProfileFragment
 */
class ProfilePopUpClickListener(
    val fragment: BaseFragment<*>,
    val param: Any?,
    val payload: Any,
    val type: Int
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        when (type) {
            // Type 0: Dismiss message dialog
            0 -> {
                val dialog = payload as BottomSheetDialog
                dialog.dismiss()
            }
            
            // Other types: show popup for SingleSwipeProfileFragment
            else -> {
                val s = fragment as SingleSwipeProfileFragment
                // The ref's element is read at click time, so the popup receives whatever value
                // the ref holds then.
                val fragmentTypeRef = param as Ref.ObjectRef<String>
                val data = payload as Detailed
                
                // For personaProfile, the popup gets the fragment's own myUid and partnerUid pair.
                // Otherwise it gets the fragment's uid paired with the profile's uid from the
                // payload.
                if (s.fragmentType == "personaProfile") {
                    // Checking isAdded keeps requireContext and requireParentFragment from
                    // throwing after the fragment has been detached.
                    if (s.isAdded) {
                        val popUpHelper = PopUpHelper(s.requireContext(), s.requireParentFragment())
                        // mainProfileViewModel must be set by now; if it is null, the !! throws.
                        popUpHelper.showBlockPopup(
                            s.myUid, s.partnerUid, 
                            s.userViewModel, s.mainProfileViewModel!!, 
                            fragmentTypeRef.element
                        )
                    }
                } else {
                    if (s.isAdded) {
                        val popUpHelper = PopUpHelper(s.requireContext(), s.requireParentFragment())
                        // The Detailed payload must carry a non-null uid, or this throws.
                        popUpHelper.showBlockPopup(
                            s.uid, data.uid!!, 
                            s.userViewModel, s.mainProfileViewModel!!, 
                            fragmentTypeRef.element
                        )
                    }
                }
            }
        }
    }
}
