package com.tortenor.dating.ui.fragment.profile

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** Submits the entered text to the view model when the "done" action fires. */
class ProfileEditorActionListener(
    private val fragment: EditProfileFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Only the done action is consumed; other actions return false and keep their default
            // handling.
            return if (actionId == EditorInfo.IME_ACTION_DONE) {
                fragment.userViewModel.loadQuoteThumbnail(fragment.uid, v.text.toString())
                true
            } else {
                false
            }
        }
    }
