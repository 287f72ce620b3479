/*
 * Runs one of three UI actions on target, picked by taskType when run() is called: 0 opens the
 * keyboard for a View, 1 moves a SplashScreenFragment on to the intro graph, and 2 hides a
 * MatchListFragment's quote row. Each code casts target to its own type, so a mismatched pair
 * throws ClassCastException, and any other code does nothing.
 */
package app.tasks6

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.SplashScreenFragment
import com.tortenor.dating.ui.fragment.chat.MatchListFragment

class TaskRunnable(val target: Any, val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                // Shows the soft keyboard for the target view
                val v = target as View
                ContextCompat.getSystemService(v.context, InputMethodManager::class.java)!!.showSoftInput(v, 1)
            }
            1 -> {
                val fragment = target as SplashScreenFragment
                if (!fragment.isAdded()) return
                val currentDestination = fragment.findNavController().currentDestination
                // Navigates only while the controller is still on the splash destination, so a
                // late run cannot pull the user back once they have moved on.
                if (currentDestination != null && currentDestination.id == R.id.splashScreenFragment) {
                    fragment.navigateTo(R.id.intro_graph, null)
                }
            }
            2 -> {
                val fragment = target as MatchListFragment
                val binding = fragment.binding!!
                // Hides the quote row once it has faded out. 8 is View.GONE.
                binding.quoteLayout.setVisibility(8)
            }
        }
    }

}
