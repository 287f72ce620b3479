/*
 * Routes a click to one of three actions according to type, casting the untyped target, arg1 and
 * arg2 to what that branch expects; a mismatched argument throws ClassCastException. Type 1
 * forwards an item and its adapter position to the adapter's action callback. Type 0 switches
 * MainActivity to the chats tab with an animated highlight. Any other value copies a message to
 * the clipboard and closes its bottom sheet.
 */
package com.tortenor.dating.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.NavOptions
import com.tortenor.dating.R
import com.tortenor.dating.data.model.chat.Message
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.ui.adapter.IdealPartnerAdapter
import com.tortenor.dating.ui.fragment.chat.MessageListFragment
import com.tortenor.dating.utils.disableClick
import com.tortenor.dating.utils.enableClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.transition.Transition
import androidx.transition.TransitionManager

class MultiActionClickListener(
    private val target: Any,
    private val arg1: Any?,
    private val arg2: Any?,
    private val type:Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type)
        {
            1 ->{
                (target as IdealPartnerAdapter).apply {
                    // bindingAdapterPosition is read at click time rather than when the listener
                    // was built; nothing happens if onActionClick is null.
                    onActionClick?.invoke(arg1 as Detailed,(arg2 as IdealPartnerAdapter.PersonaViewHolder).bindingAdapterPosition)
                }
            }
            0 -> {
                (target as MainActivity).apply {
                    disableClick(chatButton)
                    enableClick(matchButton)
                    // beginDelayedTransition must run before the ConstraintSet is applied, so the
                    // constraint change below is animated with arg1, or with the default
                    // transition when arg1 is null.
                    TransitionManager.beginDelayedTransition(
                        chatMatchTransitionCl,
                        (arg1 as Transition?)
                    )
                    // Move the highlight under the chat button
                    ConstraintSet().apply {
                        clone(chatMatchTransitionCl)
                        connect(highlightView.id, ConstraintSet.START, chatButton.id, ConstraintSet.START)
                        connect(highlightView.id, ConstraintSet.END, chatButton.id, ConstraintSet.END)
                        applyTo(chatMatchTransitionCl)
                    }
                    mainNavController.navigate(R.id.chatsFragment, null, arg2 as NavOptions?)
                }
            }
            else ->{
                (target as MessageListFragment).apply {
                    val clipboard =
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("message", (arg1 as Message).text)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(
                        context,
                        "Message copied",
                        Toast.LENGTH_SHORT
                    ).show()
                    (arg2 as BottomSheetDialog).apply {
                        // The dismiss comes after the copy and the toast, so the sheet closes only
                        // once the text is on the clipboard.
                        dismiss()
                    }
                }
            }



        }

    }

}
