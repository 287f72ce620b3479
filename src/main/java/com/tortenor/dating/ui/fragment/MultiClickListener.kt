/*
 * Sends one click to one of several screens by casting target to the type that the action number
 * expects. Action 0 toggles the clicked passion view on PassionEditFragment, 1 backs out of
 * WebViewActivity, 2 leaves private chat mode and opens the match profile, 3 clears image slot 5
 * on AddImageFragment, and any other number toggles a fixed caption on PassionFragment. Each
 * instance is fixed to one action at construction. A target of the wrong type throws
 * ClassCastException at click time, not when the listener is created.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.binding.ResultsBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.chat.MessageListFragment
import com.tortenor.dating.ui.fragment.registration.AddImageFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment

// Handles clicks for several screens; the action index selects the target and what is done
public class MultiClickListener(private val target: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val passionEditFragment = target as PassionEditFragment
                // This requires the listener to sit on a TextView; the clicked view itself is the
                // one toggled.
                val passionTextView = view as TextView
                passionEditFragment.togglePassionView(passionTextView, 2132018709)
            }
            3 -> {
                val fragment = target as AddImageFragment
                fragment.clearImageSlot(5)
            }
            1 -> {
                val webViewActivity = target as WebViewActivity
                webViewActivity.onBackPressed()
            }

            2  -> {
                val fragment = target as MessageListFragment
                // Private mode is switched off for this chat before navigating; receiverUid is
                // taken from uid2.
                fragment.chatViewModel.setPrivateChatMode(fragment.chatId,false)
                val fragmentData = Bundle().apply {
                    putString("receiverPhoto", fragment.receiverPhoto)
                    putString("receiverName", fragment.receiverName)
                    putString("receiverAge", fragment.receiverAge)
                    putString("receiverUid", fragment.uid2)
                    putString("fragmentType", "matchProfile")
                }
                fragment.navigateTo(R.id.action_messageListFragment_to_matchProfileFragment, fragmentData)
            }
            else -> {
                val passionFragment = target as PassionFragment
                // Unlike action 0, this toggles captionText4 from the binding whatever view was
                // clicked, so the binding must be a ResultsBinding.
                val passionTextView = (passionFragment.binding as ResultsBinding).captionText4
                // The screen wires this view to the same toggle with R.string.to_help.
                passionFragment.togglePassion(passionTextView, R.string.to_help)
            }
        }
    }
}
