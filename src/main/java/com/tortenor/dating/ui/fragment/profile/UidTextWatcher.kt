/*
 * On every text change, asks the view model to load a quote thumbnail for the fragment's uid,
 * passing the current text as the URL.
 */
package com.tortenor.dating.ui.fragment.profile

import android.text.Editable
import android.text.TextWatcher

class UidTextWatcher(
    private val fragment: EditProfileFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.userViewModel.loadQuoteThumbnail(
            uid = fragment.uid,
            url = s.toString()
        )
    }
}
