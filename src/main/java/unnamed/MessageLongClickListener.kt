/*
 * Forwards a long press on a message view to the adapter and returns true, so the press counts as
 * consumed.
 */
package unnamed

import android.view.View
import com.tortenor.dating.data.model.chat.Message

class MessageLongClickListener(
    private val adapter: MessageAdapter,
    private val message: Message
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        adapter.onMessageLongClick(message, view)
        return true
    }
}
