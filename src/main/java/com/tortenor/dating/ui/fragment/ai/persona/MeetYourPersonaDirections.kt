/*
 * Declares an empty class whose companion object has no members.
 */
package com.tortenor.dating.ui.fragment.ai.persona

class MeetYourPersonaDirections {
    companion object
}
