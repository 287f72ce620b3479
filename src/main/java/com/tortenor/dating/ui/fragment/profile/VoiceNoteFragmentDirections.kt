package com.tortenor.dating.ui.fragment.profile

/**
 * Holds no navigation actions: the private constructor blocks instances, and the companion is
 * empty.
 */
class VoiceNoteFragmentDirections private constructor() {
    companion object
}
