/*
 * Carries out one of two actions depending on mode, and the types of owner and extra change with
 * it. Mode 0 marks the DeleteOrFreezeSelectionFragment's result as "ok", sends a freeze for its
 * uid to both the settings and user view models, and dismisses the dialog held in extra. Other
 * modes navigate from the music home screen to the talent paywall. Each constructor call must pair
 * its arguments with the matching mode, or a cast throws.
 */
package com.tortenor.dating.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.music.TortenorMusicHomeFragment
import app.binding.MusicHomeBinding

class DeleteOrFreezeClickListener(
    private val owner: Any,
    private val extra: View.OnCreateContextMenuListener,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val fragment = owner as DeleteOrFreezeSelectionFragment
                val dialog =
                    extra as Dialog
                fragment.result = "ok"

                // Both view models get the same uid and true, so settings and user state are asked
                // for the same freeze.
                fragment.settingsViewModel.freezeAccount(fragment.uid, true)
                fragment.userViewModel.updateFreezeAccount(fragment.uid, true)
                dialog.dismiss()
            }
            else -> {
                // Any mode other than 0 expects a Bundle owner and a TortenorMusicHomeFragment. The
                // tag view's tag travels to the paywall under "tag".
                val bundle = owner as Bundle
                val fragment = extra as TortenorMusicHomeFragment
                val musicHomeBinding = fragment.binding as MusicHomeBinding
                bundle.putString("tag", musicHomeBinding.tagView.tag.toString())
                fragment.navigateTo(R.id.action_tortenorMusicHomeFragment_to_tortenorTalentPaywallFragment, bundle)
            }
        }
    }
}
