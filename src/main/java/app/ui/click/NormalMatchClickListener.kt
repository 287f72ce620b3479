/*
 * Turns a click on a match row into a call to the stored callback, passing the match and its
 * position.
 */
package app.ui.click

import android.view.View
import com.tortenor.dating.data.model.response.NormalMatch

class NormalMatchClickListener(
    private val clickListener: (NormalMatch, Int) -> Unit,
    private val normalMatch: NormalMatch,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        clickListener(normalMatch, position)
    }
}
