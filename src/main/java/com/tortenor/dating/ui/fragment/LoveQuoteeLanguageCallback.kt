/*
 * Reloads the fragment's love quotes in the chosen language, then dismisses the fragment's
 * language bottom sheet.
 */
package com.tortenor.dating.ui.fragment

public class LoveQuoteeLanguageCallback(private val fragment: LoveQuoteeSelectionFragment) : (String, Int) -> Unit {
    override fun invoke(hintLanguage: String, index: Int) {
        fragment.userViewModel.getLoveQuotee(hintLanguage)
        fragment.bottomSheet.dismiss()
    }
}
