/*
 * Empty holder: no actions, private constructor.
 */
package com.tortenor.dating.ui.fragment.ai.music

class TortenorMusicHomeFragmentDirections private constructor() {
    companion object {
    }
}
