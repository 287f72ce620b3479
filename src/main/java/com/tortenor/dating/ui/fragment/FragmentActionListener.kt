/*
 * Routes a click to one of several fragment actions chosen by the integer action code. Each branch
 * casts the stored fragment to the concrete type it expects, so pairing a code with the wrong
 * fragment throws ClassCastException on click. Codes without their own branch fall through to the
 * PassionFragment toggle.
 */
package com.tortenor.dating.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.binding.ResultsBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithLyricsFragment
import com.tortenor.dating.ui.fragment.ai.persona.UserPersonaStyleFragment
import com.tortenor.dating.ui.fragment.profile.EditProfileFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment

class FragmentActionListener(
    val fragment: BaseFragment<*>,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val frag = (fragment as LanguageSettingsFragment)
                frag.sharedViewModel.setVisible(true)
                frag.languageSettingsViewModel.setLanguage(
                    frag.uid, frag.selectedLanguage
                )
            }

            1 -> {
                (fragment as PassionEditFragment).removePassionChip((fragment.binding as ResultsBinding).captionText2)
            }

            2 -> {
                // This local shadows the fragment property within this branch.
                val fragment = (fragment as SettingsFragment)
                val intent = Intent(fragment.requireActivity(), WebViewActivity::class.java)
                // WebViewActivity receives the page to open through the link extra.
                intent.putExtra("link","https://dating.example")
                fragment.startActivity(intent)
            }

            3 -> {
                val frag = (fragment as PlayMusicWithLyricsFragment)
                // Flips the play state first, so setControlIcon receives the new value.
                frag.isPrepared = !frag.isPrepared
                frag.setControlIcon(1, frag.isPrepared)
            }
            4 -> {
                (fragment as UserPersonaStyleFragment).navigateTo(R.id.action_userPersonaStyleFragment_to_previewChatFragment,null)
            }
            5->{
                (fragment as EditProfileFragment).navigateTo(R.id.editPassionsFragment, null)
            }

            else -> {
                (fragment as PassionFragment)
                    .togglePassion(
                        v as TextView,
                        2132017929
                    )
            }


        }
    }
}
