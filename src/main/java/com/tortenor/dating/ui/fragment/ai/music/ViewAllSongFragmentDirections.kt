/*
 * No actions; private constructor, empty companion.
 */
package com.tortenor.dating.ui.fragment.ai.music

class ViewAllSongFragmentDirections private constructor() {
    companion object {
    }
}
