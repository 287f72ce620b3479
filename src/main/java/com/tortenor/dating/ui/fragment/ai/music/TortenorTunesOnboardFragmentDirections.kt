/*
 * Empty holder; nothing to create or call.
 */
package com.tortenor.dating.ui.fragment.ai.music

class TortenorTunesOnboardFragmentDirections private constructor() {
    companion object {
    }
}
