package com.tortenor.dating.ui.fragment.profile

import android.content.ClipboardManager
import android.view.View
import app.binding.EditProfileBinding

/** Watches the input field for changes when it gains focus while the clipboard holds data. */
class ClipboardFocusListener(
    private val clipboard: ClipboardManager,
    private val fragment: EditProfileFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                val clipData = clipboard.primaryClip
                // A null clip short-circuits to null, so getItemAt is reached only when a clip
                // exists. The watcher is added only while the clipboard holds an item.
                if (clipData?.getItemAt(0) != null) {
                    val b = fragment.binding as EditProfileBinding
                    b.inputField.addTextChangedListener(UidTextWatcher(fragment))
                }
            }
        }
    }
