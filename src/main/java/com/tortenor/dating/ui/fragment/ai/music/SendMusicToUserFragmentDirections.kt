/*
 * Holds nothing; its private constructor blocks instances.
 */
package com.tortenor.dating.ui.fragment.ai.music

class SendMusicToUserFragmentDirections private constructor() {
    companion object {
    }
}
