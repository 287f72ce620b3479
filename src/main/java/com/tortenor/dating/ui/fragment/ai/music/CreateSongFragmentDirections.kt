/*
 * Empty holder: private constructor, empty companion, nothing to call.
 */
package com.tortenor.dating.ui.fragment.ai.music

class CreateSongFragmentDirections private constructor() {
    companion object {
    }
}
