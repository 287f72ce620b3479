package com.tortenor.dating.ui.fragment.profile

import android.content.ClipboardManager
import android.view.MotionEvent
import android.view.View
import app.binding.EditProfileBinding

/** Compares the clipboard text with the input field on touch down; never consumes the event. */
class ClipboardTouchListener(
    private val clipboard: ClipboardManager,
    private val fragment: EditProfileFragment
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                val clipData = clipboard.primaryClip
                val pasteData = clipData?.getItemAt(0)
                // Items without text, such as a URI or intent item, skip the comparison.
                if (pasteData != null && pasteData.text != null) {
                    val link = pasteData.text.toString()
                    val b = fragment.binding as EditProfileBinding
                    val input = b.inputField.text.toString()
                    if (input == link) {
                        return false
                    }
                }
            }

            // Every path returns false, so the field keeps handling focus and cursor placement
            // itself.
            return false
        }
    }
