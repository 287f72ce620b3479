/*
 * Routes a click to one of two actions chosen by kind, casting the stored adapter and payload to
 * the types that action needs, so each kind must be paired with matching types.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.data.model.chat.Message
import com.tortenor.dating.ui.adapter.SongFilterAdapter
import com.tortenor.dating.ui.fragment.ai.music.ViewAllSongFragment

class ChoiceClickListener(
    private val target: RecyclerView.Adapter<*>,
    private val payload: Any?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // kind 0 forwards a message click; any other kind resets the song filter
        when (kind) {
            // The view is forced non-null here.
            0 -> (target as MessageAdapter).onReactionClick(payload as Message, view!!)
            else -> {
                val adapter = target as SongFilterAdapter
                val fragment = payload as ViewAllSongFragment
                // Setting selectedId to -1 before notifyDataSetChanged makes every row rebind
                // unselected.
                adapter.selectedId = -1
                adapter.notifyDataSetChanged()
                fragment.isFiltered = false
                fragment.selectedFilter = "all"
            }
        }
    }
}
