package com.tortenor.dating.ui.fragment.profile

import android.view.KeyEvent
import android.view.View

/** Marks text changes as enabled on any key event. */
class EditProfileKeyListener(
    private val fragment: EditProfileFragment
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            fragment.textChangeEnabled = true
            // Returning false lets the key still reach the field as input.
            return false
        }
    }
