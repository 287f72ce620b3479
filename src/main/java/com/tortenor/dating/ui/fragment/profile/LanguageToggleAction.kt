/*
 * Flips a language's membership in the shared list, removing it if present and otherwise appending
 * it.
 */
package com.tortenor.dating.ui.fragment.profile

class LanguageToggleAction(
    private val list: ArrayList<String>
) : Function2<String, Boolean, Unit> {
    override fun invoke(language: String, isChecked: Boolean) {
        if (list.contains(language)) list.remove(language)
        else list.add(language)
    }
}
