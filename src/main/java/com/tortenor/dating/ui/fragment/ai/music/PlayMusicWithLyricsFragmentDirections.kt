/*
 * Empty holder with no actions; the constructor is private.
 */
package com.tortenor.dating.ui.fragment.ai.music

class PlayMusicWithLyricsFragmentDirections private constructor() {
    companion object {
    }
}
