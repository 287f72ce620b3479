/*
 * Kind 0 puts the music home tag label's tag into the given bundle and opens the song list; any
 * other kind forwards the given conversation to the adapter's onConversationClick. The first and
 * second arguments are cast per kind, so their pairing must match.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.os.Bundle
import android.view.View
import app.binding.MusicHomeBinding
import com.tortenor.dating.R
import com.tortenor.dating.data.model.chat.Conversation
import com.tortenor.dating.ui.adapter.chat.ConversationListAdapter

class MusicTagClickListener(val kind: Int, val first: Any, val second: Any): View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (second as TortenorMusicHomeFragment).run {
                    (first as Bundle).run {
                        // The bundle passed in is mutated and then reused as the navigation
                        // arguments.
                        putString("tag", (binding as MusicHomeBinding).tagLabel.tag.toString())
                        navigateTo(R.id.action_musicHomeFragment_to_viewAllSongFragment, this)
                    }
                }
            }
            else -> {
                (first as ConversationListAdapter).run { onConversationClick(second as Conversation) }
            }
        }
    }
}
