/*
 * A view callback that does nothing, for slots that require a handler.
 */
package com.tortenor.dating.ui.fragment.profile

import android.view.View

object NoOpViewAction : Function1<View, Unit> {
    override fun invoke(p1: View) {}
}
