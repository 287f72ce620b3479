/*
 * Handles a tap on a left-side text row by selecting its message, then passing the holder's item
 * view to attachLongClick.
 */
package unnamed

import android.view.View
import com.tortenor.dating.data.model.chat.Message

class TextLeftClickListener(
    private val adapter: MessageAdapter,
    private val message: Message,
    private val holder: MessageAdapter.TextLeftViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.onMessageSelect(message)
        MessageAdapter.attachLongClick(adapter, holder.itemView, message)
    }
}
