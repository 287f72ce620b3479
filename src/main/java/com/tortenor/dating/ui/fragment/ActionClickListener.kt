/*
 * Runs one of several screen-specific click actions, chosen by the actionId fixed at construction,
 * and casts target to whatever type that branch needs. Any id not listed dismisses target as a
 * Dialog. Each id must be paired with a target of the matching type, or the cast throws
 * ClassCastException.
 */
package com.tortenor.dating.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.binding.EditProfileBinding
import app.binding.ResultsBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithLyricsFragment
import com.tortenor.dating.ui.fragment.ai.persona.WhatUserPersonaLikeFragment
import com.tortenor.dating.ui.fragment.profile.EditProfileFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.setGone

/**
 * target is typed as View.OnCreateContextMenuListener, an interface that both androidx Fragment
 * and android.app.Dialog implement, so this one field can hold either kind of object.
 */
class ActionClickListener(
    private val target: View.OnCreateContextMenuListener,
    private val actionId:Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> (target as PassionEditFragment).removePassionChip(target.binding.titleText)
            1 -> {
                val depressionUrl = (target as SettingsFragment).resources.getString(R.string.frequently_asked_question_link)
                // Builds a mailto URI with an empty subject and a URL-encoded body made of the
                // contact text, the frequently_asked_question_link string, uid, email and display
                // name. user must be non-null here or the !! throws.
                val uriText = "mailto:?subject=&body=" + Uri.encode((target).getString(R.string.contact_text) + "\n " + depressionUrl +
                        " \n\tAndroid\n\t " + (target).uid +
                        " \n\t Email: " + (target).user!!.email +
                        "  \n\t Name: " + (target).user!!.displayName +
                        "  \n\n") + "&to=support@mail.example"


                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse(uriText)
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here")

                // resolveActivity returns null when no app handles ACTION_SENDTO, so the analytics
                // event and startActivity run only when an email app exists. Otherwise a toast is
                // shown instead.
                if (emailIntent.resolveActivity(target.requireContext().getPackageManager()) != null) {
                    Analytics().logEvent("user_contact_us")
                    target.startActivity(emailIntent)
                } else {
                    Toast.makeText(target.requireContext(), "No Email client found", Toast.LENGTH_LONG).show();
                }

            }
            2 -> {
                target as PlayMusicWithLyricsFragment
                // The flag is flipped before the call, so setControlIcon receives the new repeat
                // state.
                target.isRepeating = !target.isRepeating
                target.setControlIcon(2, target.isRepeating)
            }
            3 -> (target as WhatUserPersonaLikeFragment).navigateTo(R.id.action_whatUserPersonaLikeFragment_to_aiVoice, null)
            4 -> {
                (target as EditProfileFragment).userViewModel.updateMusicLink(uid = target.uid,musicLink = "")
                (target).binding.videoThumbnail.setGone()
                val phraseAppropriatly = target.resources.getString(R.string.enter_music_link)
                (target).binding.musicLinkEdittext.setHint(phraseAppropriatly)
                (target).binding.editDeleteMusicTv.setGone()
                (target).binding.musicLinkEdittext.setText("")
            }
            5 -> (target as PassionFragment).togglePassion(v as TextView, 2132018705)
            else -> (target as Dialog).dismiss()
        }
    }

}
