/*
 * Calls the supplied lambda with the match and position captured at construction and ignores the
 * clicked view, so a null view is accepted.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.response.FiiMatch

class FiiMatchClickListener(private val clickListener: (FiiMatch, Int) -> Unit, private val fiiMatch: FiiMatch, private val position: Int) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        clickListener(fiiMatch, position)
    }
}
