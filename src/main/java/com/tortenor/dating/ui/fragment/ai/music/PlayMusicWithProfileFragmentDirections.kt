/*
 * Empty holder; private constructor and empty companion.
 */
package com.tortenor.dating.ui.fragment.ai.music

class PlayMusicWithProfileFragmentDirections private constructor() {
    companion object {
    }
}
