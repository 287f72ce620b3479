/*
 * Saves the selected language to preferences and, after a short delay, passes a bundle holding
 * that language to a deferred action.
 */
package com.tortenor.dating.ui.fragment.registration

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.tasks.DeferredActionRunnable

class LanguageSelectClickListener(private val fragment: LanguageSelectionFragment, view: View) : View.OnClickListener {
    override fun onClick(v: View) {
        val result = Bundle()
        result.putString("language", fragment.selectedLanguage)

        // Both writes go to the same "Settings" file in private mode 0. Each is a separate
        // asynchronous apply().
        fragment.requireActivity().getSharedPreferences("Settings", 0).edit().putString("LanguageChange", "yes").apply()
        fragment.requireActivity().getSharedPreferences("Settings", 0).edit().putString("Language", fragment.selectedLanguage).apply()
        // The delayed post is made only while the fragment is attached. The runnable receives the
        // fragment and the result bundle after 200 ms.
        if (fragment.isAdded) {
            Handler(Looper.getMainLooper()).postDelayed(DeferredActionRunnable(2, fragment, result), 200)
        }
    }

}
