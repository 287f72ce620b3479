/*
 * Cancels account deletion by sending the deletion fragment to the user profile destination, then
 * dismissing the confirmation dialog.
 */
package com.tortenor.dating.ui.fragment

import android.app.Dialog
import android.view.View
import com.tortenor.dating.R

class DeleteAccountCancelClickListener(
    private val fragment: DeleteAccountFragment,
    private val dialog: Dialog
): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.navigateTo(R.id.userProfileFragment, null)
        dialog.dismiss()
    }
}
