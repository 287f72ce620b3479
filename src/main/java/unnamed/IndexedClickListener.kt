package unnamed

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Click listener with an index that picks the action for the screen that set it.
 */
class IndexedClickListener(val fragment: Fragment, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            1 -> {
                // OtherGenderFragment: leaves the list without a choice through the back callback
                // the screen registered, which navigates back with index -1.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
